package com.fenletec.plumberheroes;

/**
 * Scales a length in the 800 x 480 design units to the screen size that Loading stored.
 */
public class Splash_scale {

	public static float w_f(float w) {
		return w * Loading.screenW / 800f;
	}

	public static float h_f(float h) {
		return h * Loading.screenH / 480f;
	}
}
