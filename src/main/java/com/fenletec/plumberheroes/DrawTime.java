/*
 * Draws the top heads-up text from MainGameView statics on every call: the remaining move count
 * and the current level number. Each string is drawn twice at the same point, first with a black
 * stroke paint and then with a yellow fill paint, so the yellow text gets a black outline. The
 * static timing fields are neither read nor written by drawTime.
 */
package com.fenletec.plumberheroes;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawTime {

	public DrawTime() {

	}

	Paint paint1 = new Paint();
	Paint paint2 = new Paint();
	public static long start_main = 0;
	public static long start_paused_time = 0;
	public static long total_time = 0;
	public static long minut = 0;
	public static long hour = 0;
	public static long total_gap = 0;
	static boolean ispaused = false;
	
	public float left, top;

	public void drawTime(Canvas c) {
		// Text size is first set to a twenty-second of screen width and then overwritten below
		// with a thirtieth, so the smaller size is what gets drawn. For a 1080-pixel-wide screen
		// that is 36 pixels.
		paint1.setTextSize(MainGameView.screenW / 22);
		paint1.setAntiAlias(true);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setSubpixelText(true);
		paint1.setTypeface(MainActivity.gameTypeface);
		paint1.setStrokeWidth(6);
		paint1.setColor(MainGameView.ctx.getResources().getColor(R.color.black));
		paint2.setTextSize(MainGameView.screenW / 22);
		paint2.setTypeface(MainActivity.gameTypeface);
		paint2.setAntiAlias(true);
		paint2.setSubpixelText(true);
		paint2.setColor(MainGameView.ctx.getResources().getColor(R.color.yellow));
		
		paint1.setTextSize(MainGameView.screenW / 30);
		paint2.setTextSize(MainGameView.screenW / 30);
		
		// Labels sit at 5% of screen height, with moves at 65% and 75% of width and the level at
		// 20% and 29%.
		c.drawText("Moves  ", (int) (MainGameView.screenW * 0.65),(float) (MainGameView.screenH * 0.05), paint1);
		c.drawText("Moves  ", (int) (MainGameView.screenW * 0.65),(float) (MainGameView.screenH * 0.05), paint2);
		c.drawText("  " + MainGameView.leftmove, (int) (MainGameView.screenW * 0.75),(float) (MainGameView.screenH * 0.05), paint1);
		c.drawText("  " + MainGameView.leftmove, (int) (MainGameView.screenW * 0.75),(float) (MainGameView.screenH * 0.05), paint2);
		
		c.drawText("Level ", (int) (MainGameView.screenW * 0.2),(float) (MainGameView.screenH * 0.05), paint1);
		c.drawText("Level ", (int) (MainGameView.screenW * 0.2),(float) (MainGameView.screenH * 0.05), paint2);
		
		c.drawText(" " + MainGameView.levelno, (int) (MainGameView.screenW * 0.29),(float) (MainGameView.screenH * 0.05), paint1);
		c.drawText(" " + MainGameView.levelno, (int) (MainGameView.screenW * 0.29),(float) (MainGameView.screenH * 0.05), paint2);
		
	}
}
