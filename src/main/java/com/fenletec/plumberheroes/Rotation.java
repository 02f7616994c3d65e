/*
 * Returns a rotated copy of a bitmap, built by applying a rotation matrix.
 */
package com.fenletec.plumberheroes;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Rotation {

	/**
	 * Returns the bitmap turned clockwise by degrees.
	 */
	public Bitmap getOrientedPhoto(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The new bitmap takes the turned bounds, so 90 degrees swaps width and height.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
