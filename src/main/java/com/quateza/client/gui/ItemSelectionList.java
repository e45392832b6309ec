/*
 * A scrollable list on class_4280 holding one row per registry item except class_1802.field_8162,
 * sorted by display name without regard to case. That sorted list is built once into a static
 * cache shared by every instance; setFilter clears the rows and re-adds those whose lowercased
 * name contains the trimmed, lowercased query. Each ItemEntry draws its icon, name and a price
 * read from ItemPriceLibrary on every render, so price changes show without rebuilding rows. A
 * click on a row passes its item to the onPick consumer given to the list.
 */
package com.quateza.client.gui;

import com.quateza.client.calc.ItemPriceLibrary;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4280;
import net.minecraft.class_7923;

import org.jspecify.annotations.Nullable;

/**
 * Scrollable, filterable list of every registered item, with the current price
 * displayed on each row. Clicking a row fires {@code onPick}.
 */
@Environment(EnvType.CLIENT)
public class ItemSelectionList extends class_4280<ItemSelectionList.ItemEntry> {

	@Environment(EnvType.CLIENT)
	public final class ItemEntry extends class_4280.class_4281<ItemEntry> {

		final class_1792 item;
		/**
		 * Every entry gets the same consumer, taken from the list's field when setFilter builds
		 * the rows.
		 */
		private final Consumer<class_1792> onPick;

		ItemEntry(class_1792 item, Consumer<class_1792> onPick) {
			this.item = item;
			this.onPick = onPick;
		}

		@Override
		public void method_25343(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
			int x = this.method_73380();
			int y = this.method_73382();
			int width = this.method_73387();
			int height = this.method_73384();

			if (hovered) {
				guiGraphics.method_25294(x, y, x + width, y + height, 0x40FFFFFF);
			}

			// Centers the 16-pixel icon vertically: in a 24-pixel row it sits 4 pixels below the
			// top.
			guiGraphics.method_51445(new class_1799(this.item), x + 2, y + (height - 16) / 2);

			class_327 font = class_310.method_1551().field_1772;
			boolean hasPrice = ItemPriceLibrary.hasPrice(this.item);
			String priceText = hasPrice
					? String.format(Locale.US, "$%,.2f", ItemPriceLibrary.getPrice(this.item)) : "Not set";
			// Green for a stored price, grey for the "Not set" text.
			int priceColor = hasPrice ? 0xFF55FF7A : 0xFF808080;

			// Centers 8-pixel text in the row; for a height of 24 that is y + 8.
			int textY = y + (height - 8) / 2;
			guiGraphics.method_51439(font, this.item.method_63680(), x + 22, textY, 0xFFFFFFFF, false);
			// Right-aligns the price 4 pixels inside the row's right edge by subtracting the text
			// width.
			guiGraphics.method_51433(font, priceText, x + width - 4 - font.method_1727(priceText), textY, priceColor, false);
		}

		@Override
		public boolean method_25402(class_11909 event, boolean doubleClick) {
			this.onPick.accept(this.item);
			// Returns true so the click counts as handled once the item has been passed on.
			return true;
		}

		@Override
		public class_2561 method_37006() {
			return this.item.method_63680();
		}
	}

	/** Built lazily on first use. */
	private static List<class_1792> allItemsCache;

	/**
	 * Kept so that entries created by later setFilter calls get the same consumer.
	 */
	private final Consumer<class_1792> onPick;

	public ItemSelectionList(class_310 minecraft, int width, int height, int y0, int itemHeight, Consumer<class_1792> onPick) {
		super(minecraft, width, height, y0, itemHeight);
		this.onPick = onPick;
		// An empty query fills the list with every cached item before the first search.
		this.setFilter("");
	}

	private static List<class_1792> allItems() {
		if (allItemsCache == null) {
			// Filled once and never cleared, so every later call and every instance reuses this
			// order of display names.
			allItemsCache = class_7923.field_41178.method_10220()
					.filter(item -> item != class_1802.field_8162)
					.sorted(Comparator.comparing((class_1792 item) -> item.method_63680().getString(), String.CASE_INSENSITIVE_ORDER))
					.toList();
		}
		return allItemsCache;
	}

	/** Rebuild the rows, keeping only items whose name contains the query (case-insensitive). */
	public void setFilter(String query) {
		// Removes all current rows first, so repeated filtering never leaves duplicates.
		this.method_25339();
		// A query of only spaces counts as empty and keeps every item; Locale.ROOT keeps
		// lowercasing independent of the player's locale.
		String needle = query.trim().toLowerCase(Locale.ROOT);
		for (class_1792 item : allItems()) {
			// Substring match: the query "ingot" keeps both "Iron Ingot" and "Gold Ingot".
			if (needle.isEmpty() || item.method_63680().getString().toLowerCase(Locale.ROOT).contains(needle)) {
				this.method_25321(new ItemEntry(item, this.onPick));
			}
		}
	}

	/** Draws the selection border in the theme accent color. */
	@Override
	protected void method_44398(class_332 guiGraphics, ItemEntry entry, int borderColor) {
		// Ignores the color passed in and always uses the current accent.
		super.method_44398(guiGraphics, entry, DonutTheme.accent());
	}

	@Override
	protected void method_57713(class_332 guiGraphics) {
		// Intentionally draws no list background.
	}

	@Override
	public @Nullable class_364 method_25399() {
		return super.method_25336();
	}
}
