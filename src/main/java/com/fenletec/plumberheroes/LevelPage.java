/*
 * Draws the level select screen and turns taps into page changes or a level start. Each page is a
 * 7 by 10 grid in which only cells with an odd row and an odd column hold a slot, giving 3 rows of
 * 5. Pages 0 to 5 show 15 levels each and page 6 keeps rows 1 and 3, so levels run from 1 to 100.
 * Level_Canvas must run before any touch is handled, because Get_Level hit-tests with the slot
 * size that Level_Canvas stores in width and height. A press on an arrow is recorded on
 * ACTION_DOWN and acted on at ACTION_UP.
 */
package com.fenletec.plumberheroes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Level select screen. page is the index of the shown page, 0 to 6, and each page shows up to
 * 15 level slots.
 */
public class LevelPage {


	private int degree;
	float screenW, screenH, lx, ly, topgap, width, height;
	Rect left, right;
	boolean leftclick = false, rightclick = false;
	/**
	 * Static, so the chosen page survives leaving and re-entering this screen; it stays between 0
	 * and 6 because the arrows wrap.
	 */
	public static int page = 0;
	Paint withoutStroke = new Paint();
	/**
	 * Number of the next slot to label while drawing; reset to page*15 at the start of each frame.
	 */
	int lcounter = 0;
	int flagNext = 0, flagBack = 0;

	Rotation rotationBuffer = new Rotation();
	
	Paint paint = new Paint();
	Rotation iconRotator= new Rotation();
	
	/**
	 * Raises MainActivity.gameLevel to MainGameView.levelno when that is higher, so the unlocked
	 * count never drops here. It then sets up the white number paint at a sixteenth of the screen
	 * height, once per frame.
	 */
	public void getLevelNo(){
		
		if(MainGameView.levelno>=MainActivity.gameLevel){
			MainActivity.gameLevel=MainGameView.levelno;
		}
		
		
		withoutStroke.setTextSize(MainGameView.screenH / 16.0F);
		withoutStroke.setAntiAlias(true);
		withoutStroke.setSubpixelText(true);
		withoutStroke.setTypeface(MainActivity.gameTypeface);
		withoutStroke.setColor(Color.WHITE);
		
	}

	public void Level_Canvas(Canvas canvas) {
		getLevelNo();
		topgap = Splash_scale.h_f(200);
		// The first label on page 2 is 31: lcounter starts at 30, and each unlocked slot prints
		// lcounter+1 and then adds one.
		lcounter = page * 15;
		canvas.drawBitmap(ImageView.gamebg3, 0, 0, null);

		canvas.drawBitmap(ImageView.gamebg2, 0, 0, null);
		width = ImageView.unlock_level.getWidth();
		height = ImageView.unlock_level.getHeight();
		// With i and j both odd, slots sit at rows 1, 3 and 5 and columns 1, 3, 5, 7 and 9. A
		// slot's left edge is width/1.1 + j*width/1.2 and its top is height/2 + i*height/1.3; with
		// a 70-pixel icon, column 1 starts at about 63.6 + 58.3 = 121.9.
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 10; j++) {

				if (i % 2 != 0 && j % 2 != 0) {
					if (page <= 5) {
						// A slot is unlocked while its number lcounter+1 is at most gameLevel.
						// Locked slots do not advance lcounter, but once one slot is locked every
						// later one is too, so the numbering still holds.
						if (lcounter < MainActivity.gameLevel) {

							canvas.drawBitmap(ImageView.unlock_level, (float) (width / 1.1) + (float) (j * (width / 1.2)),
									(int) (height / 2) + (int) (i * (height / 1.3)), MainActivity.clear);

							// One-digit labels are centred on width/0.72 and longer labels on
							// width/0.73, minus half the measured text width.
							if ((lcounter + 1) < 10) {

								canvas.drawText(String.valueOf(lcounter + 1), (float) ((int) (width / 0.72) + j * (width / 1.19)- withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2.0F),  
										(int) (3.0*(height / 1.3))/2 + (int) (i * (height / 1.29)), withoutStroke);
								lcounter = lcounter + 1;
							} else {
								canvas.drawText(String.valueOf(lcounter + 1), (float) ((int) (width / 0.73) + j * (width / 1.19)- withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2.0F), 
										(int) (3.0*(height / 1.3))/2 + (int) (i * (height / 1.29)), withoutStroke);
								lcounter = lcounter + 1;

							}

						} else {

							canvas.drawBitmap(ImageView.levellock, (float) (width / 1.1) + (float) (j * (width / 1.2)),
									(int) (height / 2) + (int) (i * (height / 1.3)), MainActivity.clear);

						}
					}
					// The last page only has the first row of levels
					if (i % 2 != 0 && j % 2 != 0 && page == 6 && i < 4) {

						if (lcounter < MainActivity.gameLevel) {

							canvas.drawBitmap(ImageView.unlock_level, (float) (width / 1.1) + (float) (j * (width / 1.2)),
									(int) (height / 2) + (int) (i * (height / 1.3)), MainActivity.clear);

							if ((lcounter + 1) < 10) {

								canvas.drawText(String.valueOf(lcounter + 1), (float) ((int)(width / 0.72)+ j * (width / 1.19)- withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2.0F),  
										(int) (3.0*(height / 1.3))/2 + (int) (i * (height / 1.29)), withoutStroke);
								
								lcounter = lcounter + 1;
							} else {
								canvas.drawText(String.valueOf(lcounter + 1), (float) ((int)(width / 0.73)+ j * (width / 1.19)- withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2.0F), 
										(int) (3.0*(height / 1.3))/2+ (int) (i * (height / 1.29)), withoutStroke);
								
								lcounter = lcounter + 1;

							}
						} else {

							canvas.drawBitmap(ImageView.levellock, (float) (width / 1.1) + (float) (j * (width / 1.2)),
									(int) (height / 2) + (int) (i * (height / 1.3)), MainActivity.clear);

						}

					}

				}
			}
		}
		
		
		// The page number is shown one-based, centred at 86% of the screen height.
		canvas.drawText(String.valueOf(page + 1), (float) (MainGameView.screenW / 2.0F - withoutStroke.measureText(String.valueOf(page + 1))/ 2.0F), (float)(MainGameView.screenH*0.86), withoutStroke);
		
		
		// These positions match the rectangles built in rectangle(), so each arrow is hit where it
		// is drawn.
		canvas.drawBitmap(iconRotator.getOrientedPhoto(ImageView.left, 0), (int) (0.06*MainGameView.screenW), (int) (0.75*MainGameView.screenH), MainActivity.clear);
		canvas.drawBitmap(iconRotator.getOrientedPhoto(ImageView.right, 0), (int) (0.83* MainGameView.screenW), (int) (0.75*MainGameView.screenH), MainActivity.clear);
		

	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lx = (int) (event.getX());
			ly = (int) (event.getY());
			rectangle();
			// Only the press decides which arrow is armed; on ACTION_UP the page turns whenever a
			// flag is set, wherever the finger lifts.
			if (left.contains((int) lx, (int) ly)) {
				leftclick = true;
			} else if (right.contains((int) lx, (int) ly)) {
				rightclick = true;
			}

			break;
		case MotionEvent.ACTION_UP:
			lx = (int) (event.getX());
			ly = (int) (event.getY());
			// Slots are hit-tested on release, before the page turns, so a tap starts a level from
			// the page that was drawn.
			Get_Level();
			if (leftclick) {
				// Wraps: left from page 0 goes to page 6, and right from page 6 goes to page 0.
				if (page == 0) {
					page = 6;
				} else {
					page--;
				}
				leftclick = false;
				/* Logics OF Sound */
				if (MainGameView.soundoff == false) {
					// Stopping first makes a quick repeat tap restart the sound.
					Sound.stopSound(52);
					Sound.playSound(52);
				}
			} else if (rightclick) {
				if (page == 6) {
					page = 0;
				} else {
					page++;
				}
				rightclick = false;
				/* Logics OF Sound */
				if (MainGameView.soundoff == false) {

					Sound.stopSound(52);
					Sound.playSound(52);
				}
			}

			break;
		default:
			
			break;
		}
		return true;
	}

	public void rectangle() {
		left = new Rect((int) (MainGameView.screenW * 0.06), (int) (MainGameView.screenH * 0.75), (int) (MainGameView.screenW * 0.06)+ ImageView.left.getWidth(), (int) (MainGameView.screenH * 0.75)+ ImageView.left.getHeight());
		// Both boxes take left's size; Load scales both arrows to 70 by 70, so they match.
		right = new Rect((int) (MainGameView.screenW * 0.83), (int) (MainGameView.screenH * 0.75), (int) (MainGameView.screenW * 0.83)+ ImageView.left.getWidth(), (int) (MainGameView.screenH * 0.75)+ ImageView.left.getHeight());
	}

	/**
	 * Walks the same 15 slot positions as Level_Canvas. On page 6 the third row counts on as 101
	 * to 105, which is locked unless gameLevel reaches those numbers.
	 */
	private void Get_Level() {
		// Numbering matches Level_Canvas: the first slot of the page is level page*15+1, and each
		// slot that is not hit advances the count.
		int levelcount = (page * 15) + 1;

		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 10; j++) {

				if (i % 2 != 0 && j % 2 != 0) {

					// Example: on page 2, a tap on the third slot of the first row (i=1, j=5)
					// comes after two misses, so levelcount is 31 + 2 = 33.
					if (lx >= (float) (width / 1.1) + (float) (j * (width / 1.2))
							&& lx <= (float) (width / 1.1) + (float) (j * (width / 1.2))
									+ ImageView.unlock_level.getWidth()
							&& ly >= (int) (height / 2) + (int) (i * (height / 1.3))
							&& ly <= (int) (height / 2) + (int) (i * (height / 1.3)
									+ ImageView.unlock_level.getHeight())
							&& levelcount <= MainActivity.gameLevel) {
						// A hit on an unlocked slot sets the level and switches screens through
						// the MainGameView flags.
						MainGameView.levelno = levelcount;
						MainGameView.isPageLevel = false;
						MainGameView.isPlayingMode = true;
						MainGameView.resetGameLevel = true;
						if (MainGameView.soundoff == false) {

							Sound.stopSound(52);
							Sound.playSound(52);
						}
						// Zeroing the touch point keeps later slots from matching the same tap.
						lx = 0;
						ly = 0;
						levelcount = 0;
						lcounter =0;
					} else {
						levelcount++;
					}
				}

			}
		}

	}

}
