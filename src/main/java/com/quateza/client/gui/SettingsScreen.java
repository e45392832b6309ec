/*
 * A screen holding two dropdowns, one for the money display mode and one for the theme, plus a
 * Done button. Which dropdown is open is fixed per instance: toggling or choosing an option opens
 * a new SettingsScreen with the new OpenMenu value, so the layout is rebuilt from scratch each
 * time. buildDropdown adds the toggle and, when it is open, a grid of option buttons, then returns
 * the next y so the second dropdown goes below the first. The option that matches the current
 * setting gets field_22763 set to false and so draws in FlatButton's grey style.
 */
package com.quateza.client.gui;

import com.quateza.client.settings.CalcSettings;
import com.quateza.client.settings.CalcThemeStyle;
import com.quateza.client.settings.MoneyDisplayMode;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.jspecify.annotations.Nullable;

/**
 * Settings for the money display mode and theme colors.
 */
@Environment(EnvType.CLIENT)
public class SettingsScreen extends class_437 {

	@Environment(EnvType.CLIENT)
	private enum OpenMenu {
		/**
		 * A single value means at most one dropdown is open at a time.
		 */
		NONE, MONEY, THEME
	}

	private final @Nullable class_437 parent;
	private final OpenMenu openMenu;

	public SettingsScreen(@Nullable class_437 parent) {
		this(parent, OpenMenu.NONE);
	}

	private SettingsScreen(@Nullable class_437 parent, OpenMenu openMenu) {
		super(class_2561.method_43470("Profit Calculator Settings"));
		this.parent = parent;
		this.openMenu = openMenu;
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int y = 40;

		y = buildDropdown(y, centerX, 220,
				"Money Display: " + CalcSettings.getMoneyDisplayMode().label, OpenMenu.MONEY,
				MoneyDisplayMode.values(), mode -> mode.label,
				mode -> CalcSettings.getMoneyDisplayMode() == mode,
				mode -> {
					CalcSettings.setMoneyDisplayMode(mode);
					// Opening a new screen with NONE closes the menu and rebuilds the toggle label
					// with the newly chosen mode.
					this.field_22787.method_1507(new SettingsScreen(this.parent, OpenMenu.NONE));
				}, 2);

		// Adds a 10-pixel gap between the two dropdowns.
		y += 10;

		y = buildDropdown(y, centerX, 180,
				"Theme: " + CalcSettings.getTheme().label, OpenMenu.THEME,
				CalcThemeStyle.values(), style -> style.label,
				style -> CalcSettings.getTheme() == style,
				style -> {
					CalcSettings.setTheme(style);
					this.field_22787.method_1507(new SettingsScreen(this.parent, OpenMenu.NONE));
				}, 3);

		this.method_37063(FlatButton.builder(class_2561.method_43470("Done"), b -> this.method_25419())
				.bounds(centerX - 65, this.field_22790 - 28, 130, 20).build());
	}

	/** Add a flat dropdown toggle and, when open, its option grid. Returns the next free y. */
	private <T> int buildDropdown(int y, int centerX, int toggleWidth, String toggleLabel, OpenMenu menu,
			T[] options, Function<T, String> labelOf, Predicate<T> isSelected, Consumer<T> onSelect, int columns) {
		boolean open = this.openMenu == menu;
		// The label ends with an up-pointing triangle when open and a down-pointing one when
		// closed; clicking opens a screen with the opposite state.
		this.method_37063(FlatButton.builder(class_2561.method_43470(toggleLabel + (open ? " \u25B4" : " \u25BE")),
				b -> this.field_22787.method_1507(new SettingsScreen(this.parent, open ? OpenMenu.NONE : menu)))
				.bounds(centerX - toggleWidth / 2, y, toggleWidth, 20).build());
		// The 20-pixel toggle plus a 2-pixel gap.
		y += 22;

		if (open) {
			// Rounds up so a partial last row still gets placed: 5 options in 3 columns give 2
			// rows.
			int rows = (int) Math.ceil(options.length / (double) columns);
			// The grid is at most 300 wide and keeps 10 pixels free on each side of narrow
			// screens.
			int gridWidth = Math.min(this.field_22789 - 20, 300);
			// Leaves 4-pixel gaps between columns: at width 300 with 3 columns each cell is (300 -
			// 8) / 3 = 97 pixels.
			int cellWidth = (gridWidth - (columns - 1) * 4) / columns;
			int startX = centerX - gridWidth / 2;
			int index = 0;
			for (int r = 0; r < rows; r++) {
				int x = startX;
				// The index check ends a short last row early, so 5 options in 3 columns put 2
				// buttons in the second row.
				for (int c = 0; c < columns && index < options.length; c++, index++) {
					T option = options[index];
					FlatButton button = FlatButton.builder(class_2561.method_43470(labelOf.apply(option)),
							b -> onSelect.accept(option)).bounds(x, y, cellWidth, 18).neutralHover().build();
					button.field_22763 = !isSelected.test(option);
					this.method_37063(button);
					x += cellWidth + 4;
				}
				// Each row advances 21 pixels, for 18-pixel buttons plus a 3-pixel gap.
				y += 21;
			}
		}
		return y;
	}

	@Override
	public void method_25419() {
		// Returns to the parent given at construction, whichever dropdown state this instance had.
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

		ThemeRendering.donutIcon(guiGraphics, 20, 14, 8);
		guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, DonutTheme.accent());
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
