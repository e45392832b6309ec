/*
 * A flat-styled button on class_339 whose colors are picked each frame from field_22763, the
 * toggled flag, hover state and the theme colors from DonutTheme. Buttons are built through the
 * nested Builder, which holds the bounds (150 by 20 at 0,0 unless bounds is called) and the
 * neutralHover flag and passes them to the private constructor. A click calls method_25354 with a
 * value from the client and then the OnPress callback with this button. Drawing fills the box,
 * outlines it and centers the label, using whatever state callers set, such as setToggledOn or
 * field_22763.
 */
package com.quateza.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * A small flat-styled button (dark fill, outlined border) whose colors follow
 * the active theme.
 */
@Environment(EnvType.CLIENT)
public class FlatButton extends class_339 {

	@Environment(EnvType.CLIENT)
	public interface OnPress {
		/**
		 * Receives the button that was pressed, so one handler can read or change that button.
		 */
		void onPress(FlatButton button);
	}

	private final OnPress onPress;
	/**
	 * Fixed at build time; swaps the accent hover tint for a grey fill with a secondary-colored
	 * border.
	 */
	private final boolean neutralHover;
	/**
	 * Starts false and is only changed through setToggledOn, so a caller that sets it must also
	 * clear it.
	 */
	private boolean toggledOn;

	private FlatButton(int x, int y, int width, int height, class_2561 message, OnPress onPress, boolean neutralHover) {
		super(x, y, width, height, message);
		this.onPress = onPress;
		this.neutralHover = neutralHover;
	}

	public static Builder builder(class_2561 message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	/** Keeps a toggle button highlighted while it represents the "on" state. */
	public void setToggledOn(boolean toggledOn) {
		this.toggledOn = toggledOn;
	}

	@Override
	public void method_25348(class_11909 event, boolean doubleClick) {
		// Runs before onPress, so anything the callback does, such as opening another screen,
		// happens after this call.
		this.method_25354(class_310.method_1551().method_1483());
		this.onPress.onPress(this);
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		int left = this.method_46426();
		int top = this.method_46427();
		int right = left + this.method_25368();
		int bottom = top + this.method_25364();

		int fill;
		int border;
		int text;
		// Branches are tested in order: field_22763 being false wins over toggledOn, toggledOn
		// wins over hover, and neutral hover is checked before accent hover. A button with
		// field_22763 false therefore stays grey even when toggled or hovered.
		if (!this.field_22763) {
			fill = 0xB0202020;
			border = 0xFF444444;
			text = 0xFF808080;
		} else if (this.toggledOn) {
			// withAlpha keeps the accent's RGB and replaces only the alpha, so an accent of
			// 0xFF3366CC becomes a fill of 0xA03366CC.
			fill = DonutTheme.withAlpha(DonutTheme.accent(), 0xA0);
			border = DonutTheme.accent();
			text = 0xFFFFFFFF;
		} else if (this.method_49606() && this.neutralHover) {
			fill = 0x50888888;
			border = DonutTheme.secondary();
			text = 0xFFFFFFFF;
		} else if (this.method_49606()) {
			fill = DonutTheme.withAlpha(DonutTheme.accent(), 0x60);
			border = DonutTheme.accent();
			text = 0xFFFFFFFF;
		} else {
			fill = 0xC0202020;
			// The idle state is the only one whose border is translucent: the secondary color at
			// alpha 0xA0.
			border = DonutTheme.withAlpha(DonutTheme.secondary(), 0xA0);
			text = 0xFFE0E0E0;
		}
		guiGraphics.method_25294(left, top, right, bottom, fill);
		ThemeRendering.outline(guiGraphics, left, top, right, bottom, border);

		class_327 font = class_310.method_1551().field_1772;
		// The x passed is the horizontal midpoint, and the y assumes 8-pixel-tall text: for a
		// height of 20 the text starts at top + (20 - 8) / 2 = top + 6.
		guiGraphics.method_27534(font, this.method_25369(), left + this.method_25368() / 2,
				top + (this.method_25364() - 8) / 2, text);
	}

	@Override
	protected void method_47399(class_6382 narrationElementOutput) {
		this.method_37021(narrationElementOutput);
	}

	/** Staged construction to keep call sites readable. */
	@Environment(EnvType.CLIENT)
	public static final class Builder {

		private final class_2561 message;
		private final OnPress onPress;
		private int x;
		private int y;
		/**
		 * Used when bounds is never called; x and y then stay 0.
		 */
		private int width = 150;
		private int height = 20;
		private boolean neutralHover;

		private Builder(class_2561 message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		/**
		 * Sets all four values together, with no check on their sizes.
		 */
		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		/** Uses a neutral grey fill on hover instead of the accent tint (for dropdown options). */
		public Builder neutralHover() {
			this.neutralHover = true;
			return this;
		}

		public FlatButton build() {
			// Each call makes a new button, so one builder can produce several buttons sharing one
			// callback.
			return new FlatButton(this.x, this.y, this.width, this.height, this.message, this.onPress, this.neutralHover);
		}
	}
}
