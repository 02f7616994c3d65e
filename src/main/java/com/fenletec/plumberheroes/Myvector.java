/*
 * Holds a 2D float point or direction, optionally tagged with a grid row and column, with helpers
 * for direction, difference, distance and arrival tests.
 */
package com.fenletec.plumberheroes;

public class Myvector {

	public float X, Y;
	int speed;
	int row, col;

	public Myvector(float x, float y) {
		X = x;
		Y = y;

	}
	public Myvector(float x, float y , int randrow, int randcol) {
		X = x;
		Y = y;
		row = randrow;
		col = randcol;
	}

	/**
	 * Sets this vector to the unit direction from curr to fin times speed; (0,0) to (3,4) with
	 * speed 10 gives (6,8). Equal points give 0/0, which is NaN.
	 */
	public void Normalize(Myvector curr, Myvector fin, int speed) {
		X = (fin.X - curr.X)
				/ (float) Math.sqrt((fin.X - curr.X) * (fin.X - curr.X)
						+ (fin.Y - curr.Y) * (fin.Y - curr.Y)) * speed;
		Y = (fin.Y - curr.Y)
				/ (float) Math.sqrt((fin.X - curr.X) * (fin.X - curr.X)
						+ (fin.Y - curr.Y) * (fin.Y - curr.Y)) * speed;
	}

	public void Normalize() {
		float length = (float) Math.sqrt(X * X + Y * Y);
		X = X / length;
		Y = Y / length;
	}

	public void ReturnDiff(Myvector curr, Myvector fin) {
		X = fin.X - curr.X;
		Y = fin.Y - curr.Y;
	}

	public static float getDistance(Myvector curr, Myvector fin) {
		return (float) Math.sqrt((fin.X - curr.X) * (fin.X - curr.X)
				+ (fin.Y - curr.Y) * (fin.Y - curr.Y));
	}

	/**
	 * Arrival needs exact float equality on both coordinates.
	 */
	public static boolean isTargetReached(Myvector current, Myvector fin) {
		if (current.X == fin.X && current.Y == fin.Y)
			return true;
		return false;
	}
}
