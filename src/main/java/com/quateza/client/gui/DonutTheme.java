package com.quateza.client.gui;

import com.quateza.client.settings.CalcSettings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Resolves the active theme colors from the settings.
 */
@Environment(EnvType.CLIENT)
public final class DonutTheme {

	private DonutTheme() {
	}

	public static int accent() {
		return CalcSettings.getTheme().accent;
	}

	public static int secondary() {
		return CalcSettings.getTheme().secondary;
	}

	/** Re-tint an ARGB color to a different alpha (used for translucent fills). */
	public static int withAlpha(int argb, int alpha) {
		// Keeps the low 24 RGB bits and replaces the top byte: withAlpha(0xFF112233, 0xA0) gives
		// 0xA0112233.
		return (alpha << 24) | (argb & 0xFFFFFF);
	}
}
