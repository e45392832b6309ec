/*
 * A screen that wraps an ItemSelectionList with a search box above it and runs in one of two
 * modes, fixed by whether a pick callback was given. In picker mode a row click hands the item to
 * the callback and returns to the parent. Otherwise the click stores selectedItem and loads its
 * library price into detailPriceBox, whose Save and Clear buttons write to ItemPriceLibrary. Each
 * text change in the search box re-filters the list, and the detail panel is redrawn every frame
 * from selectedItem and the library, so a saved price shows on the next frame.
 */
package com.quateza.client.gui;

import com.quateza.client.calc.ItemPriceLibrary;
import com.quateza.client.calc.NumberParsing;

import java.util.Locale;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.jspecify.annotations.Nullable;

/**
 * The item price library screen. With no pick callback it is standalone: click an
 * item, edit its price, and save to the library. With a pick callback it doubles
 * as an item picker and hands the chosen item back to the caller.
 */
@Environment(EnvType.CLIENT)
public class ItemLibraryScreen extends class_437 {

	/**
	 * Width of the detail panel; the price box, the Save and Clear buttons and the right-aligned
	 * price are placed from its left edge, with Clear ending at leftX + 218.
	 */
	private static final int DETAIL_BLOCK_WIDTH = 220;
	/**
	 * Height kept free below the list in library mode; picker mode keeps only 30 pixels, for its
	 * Done button.
	 */
	private static final int DETAIL_HEIGHT = 72;

	private final @Nullable class_437 parent;
	private final @Nullable Consumer<class_1792> pickCallback;

	private ItemSelectionList list;
	private class_342 searchBox;
	/**
	 * Stays null in picker mode, which is why the row handler checks it before filling it in.
	 */
	private @Nullable class_342 detailPriceBox;
	/**
	 * Null until a row is clicked; Save and Clear do nothing while it is null.
	 */
	private @Nullable class_1792 selectedItem;

	public ItemLibraryScreen(@Nullable class_437 parent) {
		this(parent, null);
	}

	public ItemLibraryScreen(@Nullable class_437 parent, @Nullable Consumer<class_1792> pickCallback) {
		super(class_2561.method_43470(pickCallback == null ? "Item Price Library" : "Pick an Item"));
		this.parent = parent;
		this.pickCallback = pickCallback;
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		boolean isPicker = this.pickCallback != null;
		int listBottomMargin = isPicker ? 30 : DETAIL_HEIGHT;

		this.searchBox = new class_342(this.field_22793, centerX - 120, 28, 240, 16, class_2561.method_43470("Search"));
		this.searchBox.method_1880(64);
		// The lambda reads list only when the text changes, so it is fine that list is created a
		// few lines below.
		this.searchBox.method_1863(query -> this.list.setFilter(query));
		this.method_37063(this.searchBox);
		this.method_48265(this.searchBox);

		// The list starts at y 52 with 24-pixel rows and takes the rest of the height minus the
		// bottom margin; on a 240-pixel-high screen in library mode that is 240 - 52 - 72 = 116
		// pixels.
		this.list = new ItemSelectionList(this.field_22787, this.field_22789, this.field_22790 - 52 - listBottomMargin, 52, 24, item -> {
			if (isPicker) {
				// pickCallback is non-null here because isPicker was taken from it; the item is
				// handed over before the screen returns to its parent.
				this.pickCallback.accept(item);
				this.method_25419();
			} else {
				this.selectedItem = item;
				if (this.detailPriceBox != null) {
					// An item with no library price shows an empty box rather than a zero.
					this.detailPriceBox.method_1852(ItemPriceLibrary.hasPrice(item)
							? String.valueOf(ItemPriceLibrary.getPrice(item)) : "");
				}
			}
		});
		this.method_37063(this.list);

		if (!isPicker) {
			int detailY = this.field_22790 - DETAIL_HEIGHT;
			int leftX = centerX - DETAIL_BLOCK_WIDTH / 2;
			this.detailPriceBox = new class_342(this.field_22793, leftX + 20, detailY + 19, 90, 16, class_2561.method_43470("Price"));
			this.detailPriceBox.method_1880(24);
			this.method_37063(this.detailPriceBox);
			this.method_37063(FlatButton.builder(class_2561.method_43470("Save"), b -> {
				if (this.selectedItem != null) {
					// Whenever parse returns null for the typed text, nothing is saved and the
					// stored price stays as it was.
					Double value = NumberParsing.parse(this.detailPriceBox.method_1882());
					if (value != null) {
						ItemPriceLibrary.setPrice(this.selectedItem, value);
					}
				}
			}).bounds(leftX + 114, detailY + 18, 50, 18).build());
			this.method_37063(FlatButton.builder(class_2561.method_43470("Clear"), b -> {
				if (this.selectedItem != null) {
					ItemPriceLibrary.clearPrice(this.selectedItem);
					// Empties the box too, so it no longer shows the removed price.
					this.detailPriceBox.method_1852("");
				}
			}).bounds(leftX + 168, detailY + 18, 50, 18).build());
			this.method_37063(FlatButton.builder(class_2561.method_43470("Done"), b -> this.method_25419())
					.bounds(centerX - 40, detailY + 44, 80, 18).build());
		} else {
			this.method_37063(FlatButton.builder(class_2561.method_43470("Done"), b -> this.method_25419())
					.bounds(centerX - 40, this.field_22790 - 24, 80, 18).build());
		}
	}

	@Override
	public void method_25419() {
		// Both modes go back to the parent given at construction; picker mode arrives here right
		// after handing over the item.
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

		ThemeRendering.donutIcon(guiGraphics, 20, 14, 8);
		guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, DonutTheme.accent());

		if (this.pickCallback == null) {
			int detailY = this.field_22790 - DETAIL_HEIGHT;
			int leftX = this.field_22789 / 2 - DETAIL_BLOCK_WIDTH / 2;
			// Draws a one-pixel divider across the panel width, four pixels above it, in the
			// secondary color at alpha 0x60.
			guiGraphics.method_25294(leftX, detailY - 4, leftX + DETAIL_BLOCK_WIDTH, detailY - 3,
					DonutTheme.withAlpha(DonutTheme.secondary(), 0x60));

			if (this.selectedItem != null) {
				guiGraphics.method_51445(new class_1799(this.selectedItem), leftX, detailY);
				guiGraphics.method_51439(this.field_22793, this.selectedItem.method_63680(), leftX + 20, detailY + 6, 0xFFFFFFFF, false);
				// Locale.US fixes the separators, so a price of 1234.5 always renders as
				// $1,234.50.
				String current = ItemPriceLibrary.hasPrice(this.selectedItem)
						? String.format(Locale.US, "$%,.2f", ItemPriceLibrary.getPrice(this.selectedItem)) : "not set";
				// Right-aligns the text by subtracting its width from the panel's right edge.
				guiGraphics.method_51433(this.field_22793, current,
						leftX + DETAIL_BLOCK_WIDTH - this.field_22793.method_1727(current), detailY + 6, 0xFFA0A0A0, false);
			} else {
				guiGraphics.method_51433(this.field_22793, "Click an item above to set its price", leftX, detailY + 6, 0xFFA0A0A0, false);
			}
		}
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
