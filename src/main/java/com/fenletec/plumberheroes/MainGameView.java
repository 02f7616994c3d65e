/*
 * Runs the game screen on a SurfaceView: a thread started when the surface is created keeps the
 * screen updating, onDraw picks the home page, level list or puzzle from shared static flags, and
 * onTouchEvent routes input by the same flags. In play, tempGameMatrix holds a piece code for each
 * cell of a 6 by 9 grid, taps rotate pieces and spend moves, and each frame gamePlay spreads a
 * connected marker (51) through virtualGameMatrix, starting from the fixed pieces. The marker
 * reaching a cell coded 1 completes the level, and running out of moves first fails it. gameLevel
 * seeds the marker, and resetGameLevel clears both matrices before reloading.
 */
package com.fenletec.plumberheroes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MainGameView extends SurfaceView implements SurfaceHolder.Callback {

	public static SurfaceHolder mSurfaceHolder;
	/**
	 * Display size in pixels, read in the constructor, and the grid's top offset scaled from 45
	 * design units by Splash_scale.
	 */
	public static float screenH, screenW, topgap;
	/**
	 * leftgap is the grid's left offset in pixels; leftmove counts the rotations the player has
	 * left, drops by one per tap and fails the level at zero unless the path is already complete.
	 */
	public static int leftgap, leftmove;
	static MainGameMatrix gm = new MainGameMatrix();
	/**
	 * row_count and col_count size the three matrices below when the class loads, so changing them
	 * later would not resize those arrays.
	 */
	static int levelno = 1, row_count = 6, col_count = 9, downX = 0, downY = 0,
			downcurrent_row, downcurrent_col, upX = 0, upY = 0, movex = 0,
			movey;
	/**
	 * Screen flags shared with the other screen classes; onDraw tests home page, then level page,
	 * then play, so an earlier flag hides a later one, while isexitpage draws on top of whichever
	 * screen is shown and takes touches before all of them.
	 */
	static boolean goToNextLevel = false, isexitpage = false,
			backbuttonpress = false, isReset = false, ishomepage = false,
			resetGameLevel = false, isPlayingMode = false,
			isPageLevel = false, islevelCompleted = false,
			isLevelFailed = false, isNextBtnPressed = false,
			isMenuBtnPressed = false, isRetryBtnPressed = false, soundoff = false;

	// temp game matrix of current game state
	public static int tempGameMatrix[][] = new int[row_count][col_count];
	public static int mainGameMatrix[][] = new int[row_count][col_count];

	// reference matrix for setting the value of particular block(int temp
	// array) for creating path
	public static int virtualGameMatrix[][] = new int[row_count][col_count];

	static Context ctx;
	Thread_class thread;

	// Objects of Different States
	GameCompleted lc = new GameCompleted();
	LevelPage lp = new LevelPage();
	HomeScreen hp = new HomeScreen();
	Dialog_out deo = new Dialog_out();
	DrawTime dt = new DrawTime();
	private GameFailed lf = new GameFailed();
	private float left, top;
	private Rect playrect;
	private int selectednumber;
	// play mode variables
	private boolean check = false;
	/**
	 * Frames drawn since the level was completed or failed; the result overlay waits for 50 or 20
	 * of them.
	 */
	private int counter = 0;
	/**
	 * spritestart is raised at the end of a frame when the path reaches a cell coded 1 and
	 * consumed at the start of the next; spritestart1 keeps the still red lines drawn until then;
	 * filltank starts the rising water.
	 */
	private boolean spritestart = false, spritestart1 = true, filltank = false;
	/**
	 * Height in pixels of the tank's filled part, grown each frame up to two thirds of the tank
	 * bitmap height.
	 */
	private int xmove = 0;
	/**
	 * Limits the result sound to one play per attempt; resetGameLevel clears it.
	 */
	private boolean soundsimple;
	/**
	 * Angle of the spinning red lines, which resetGameLevel does not clear.
	 */
	public float degree;
	
	// screen touch enabling disabling
	private boolean touchenable = true;

	/**
	 * Registers for surface callbacks so the drawing thread can be started in surfaceCreated, and
	 * makes the home page the first screen.
	 */
	public MainGameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// register our interest in hearing about changes to our surface
		ctx = context;

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		setFocusable(true); // make sure we get key events
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		screenW = metrics.widthPixels;
		screenH = metrics.heightPixels;

		ishomepage = true;
		// Grid origin from the scaled design point (140, 45), the same spot where the starting
		// corner is drawn.
		topgap = Splash_scale.h_f(45);
		leftgap = (int) Splash_scale.w_f(140);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// A new thread is made each time the surface is created, because a Java Thread cannot be
		// started twice and surfaceDestroyed waits for the old one to end.
		thread = new Thread_class(this.getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	protected void onDraw(Canvas canvas2) {
		super.onDraw(canvas2);
		// Any exception is logged and the rest of that frame is skipped rather than ending the
		// drawing loop.
		try {
			if (ishomepage)
				hp.homepagedraw(canvas2);
			else if (isPageLevel)
				lp.Level_Canvas(canvas2);

			else if (isPlayingMode) {
				// A pending reset is applied here, before gamePlay, so the matrices are cleared
				// and reloaded before the frame that reads them.
				if (resetGameLevel) {
					resetGameLevel();
					resetGameLevel = false;
				}
				gamePlay(canvas2);
			}
			if (isexitpage)
				deo.dialog_Canvas(canvas2);
		} catch (Exception e) {
			Log.e("MainGameView", "frame failed", e);
		}
	}

	// play state
	public void gamePlay(Canvas canvas2) {
		// Drawn in layers: backgrounds, grid pieces, the fixed inlet pieces and tank, then the
		// connectivity pass and the result overlay, so later layers cover earlier ones.
		canvas2.drawBitmap(
				ImageView.gamebg3,
				Splash_scale.w_f(0),
				Splash_scale.h_f(0),
				MainActivity.clear);

		canvas2.drawBitmap(
				ImageView.gamebg4,
				Splash_scale.w_f(135),
				Splash_scale.h_f(30),
				MainActivity.clear);

		// Cell (i, j) has its top-left at leftgap + j * matblockwidth, topgap + i *
		// matblockheight. For example, j = 2 sits two block widths right of leftgap. Value 1
		// draws nothing, 2 the fixed line, 3 to 6 the curves, and 7 and 8 the straight lines.
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				left = leftgap + j * ImageView.matblockwidth;
				top = topgap + i * ImageView.matblockheight;
				if (tempGameMatrix[i][j] == 1) {

				} else if (tempGameMatrix[i][j] == 2) {
					
					canvas2.drawBitmap(
							ImageView.fixedline,
							left,
							top, MainActivity.clear);
					
				} else {
					if (tempGameMatrix[i][j] == 3) {
						canvas2.drawBitmap(
								ImageView.curve[0],
								left,
								top, MainActivity.clear);
					} else if (tempGameMatrix[i][j] == 4) {
						canvas2.drawBitmap(
								ImageView.curve[1],
								left,
								top, MainActivity.clear);
					} else if (tempGameMatrix[i][j] == 5) {
						
						canvas2.drawBitmap(
								ImageView.curve[2],
								left,
								top, MainActivity.clear);
						
					} else if (tempGameMatrix[i][j] == 6) {
						canvas2.drawBitmap(
								ImageView.curve[3],
								left,
								top, MainActivity.clear);
						
					} else if (tempGameMatrix[i][j] == 7) {
						canvas2.drawBitmap(
								ImageView.line[1],
								left,
								top, MainActivity.clear);
					} else if (tempGameMatrix[i][j] == 8) {
						canvas2.drawBitmap(
								ImageView.line[0],
								left,
								top, MainActivity.clear);
						
					}
				}
			}
		}

		// Three fixed pieces left of the grid at the height of row 0, spaced 60 scaled units apart
		// and leading to the starting corner.
		canvas2.drawBitmap(
				ImageView.fixedline,
				Splash_scale.w_f(78),
				Splash_scale.h_f(45), MainActivity.clear);

		canvas2.drawBitmap(
				ImageView.fixedline,
				Splash_scale.w_f(18),
				Splash_scale.h_f(45), MainActivity.clear);

		canvas2.drawBitmap(
				ImageView.fixedline,
				Splash_scale.w_f(-42),
				Splash_scale.h_f(45), MainActivity.clear);

		// starting corner
		canvas2.drawBitmap(
				ImageView.single,
				Splash_scale.w_f(140),
				Splash_scale.h_f(45), MainActivity.clear);

		// tank
		canvas2.drawBitmap(
				ImageView.blanktank,
				Splash_scale.w_f(670),
				Splash_scale.h_f(340),
				MainActivity.clear);

		// end corner
		canvas2.drawBitmap(
				ImageView.single,
				Splash_scale.w_f(680),
				Splash_scale.h_f(285),
				MainActivity.clear);

		// Runs on the frame after the path reached a cell coded 1, and again on every later frame
		// while that cell stays marked, since the pass below raises spritestart each time; the
		// level is flagged complete and degree grows by 25 per frame, with the second red line
		// turned 20 degrees ahead of the first, each about its own centre.
		if (spritestart) {
			spritestart1 = false;
			islevelCompleted = true;
			spritestart = false;
			canvas2.save();

			degree = degree + 5;
			canvas2.rotate(
					degree,
					Splash_scale.w_f(80)
							+ ImageView.redline.getWidth()
							/ 2,
							(int) Splash_scale.h_f(42)
							+ ImageView.redline.getHeight()
							/ 2);

			canvas2.drawBitmap(
					ImageView.redline,
					(int) (Splash_scale.w_f(80)),
					(int) (Splash_scale.h_f(42)), MainActivity.clear);

			canvas2.restore();

			canvas2.save();

			canvas2.save();
			degree = degree + 20;
			canvas2.rotate(
					degree,
					Splash_scale.w_f(615)
							+ ImageView.redline.getWidth()
							/ 2,
							(int) Splash_scale.h_f(285)
							+ ImageView.redline.getHeight()
							/ 2);

			canvas2.drawBitmap(
					ImageView.redline,
					(int) (Splash_scale.w_f(615)),
					(int) (Splash_scale.h_f(285)), MainActivity.clear);

			canvas2.restore();

			canvas2.save();

			filltank = true;
		}

		// Until completion the red lines are drawn unrotated at the same two spots.
		if (spritestart1) {
			canvas2.drawBitmap(
					ImageView.redline,
					Splash_scale.w_f(80),
					Splash_scale.h_f(42), MainActivity.clear);

			canvas2.drawBitmap(
					ImageView.redline,
					Splash_scale.w_f(615),
					Splash_scale.h_f(285), MainActivity.clear);

		}
		if (filltank) {
			// water
			canvas2.drawBitmap(
					ImageView.water,
					Splash_scale.w_f(685),
					Splash_scale.h_f(345), MainActivity.clear);

			// With a 150 px tank bitmap and a 3 px step, xmove passes 99 and stops at 102 after 34
			// frames, overshooting the limit of 100 by less than one step.
			if (xmove < ImageView.bluetank.getHeight()/1.5)
				xmove += Splash_scale.h_f(3);
			// The top xmove rows of the blue tank go into a box whose bottom stays at scaled 500
			// and whose top rises with xmove, so the water seems to fill upward.
			canvas2.drawBitmap(
					ImageView.bluetank,
					new Rect(0, 0, ImageView.bluetank.getWidth(), xmove),
					new Rect(
							(int) (Splash_scale.w_f(670)), (int) (Splash_scale.h_f(500)) - xmove,
							(int) (Splash_scale.w_f(690)) + ImageView.bluetank
							.getWidth(), (int) (Splash_scale.h_f(500))),
							MainActivity.clear);
		}

		// for cutting
		canvas2.drawBitmap(
				ImageView.cut,
				Splash_scale.w_f(670),
				Splash_scale.h_f(280), MainActivity.clear);

		dt.drawTime(canvas2);
		// Connectivity pass: a piece gets 51 in virtualGameMatrix when the neighbours at both its
		// openings hold fitting codes and at least one of them already holds 51; a cell scanned
		// before its neighbour got the marker picks it up on the next frame. The second test of
		// each pair sets check when a marked piece faces a neighbour that does not fit.
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				// check for pattern for 8 line
				if ((j + 1) < col_count && j - 1 >= 0) {
					// For example 3, 8, 5 along a row with the 3 marked gives the 8 the marker,
					// since 3 is allowed on the left and 5 on the right.
					if (tempGameMatrix[i][j] == 8
							&& (tempGameMatrix[i][j + 1] == 2
									|| tempGameMatrix[i][j + 1] == 5
									|| tempGameMatrix[i][j + 1] == 6 || tempGameMatrix[i][j + 1] == 8)
									&& (tempGameMatrix[i][j - 1] == 3
									|| tempGameMatrix[i][j - 1] == 4 || tempGameMatrix[i][j - 1] == 8)) {
						if (virtualGameMatrix[i][j + 1] == 51
								|| virtualGameMatrix[i][j - 1] == 51) {
							virtualGameMatrix[i][j] = 51;
						}
					}
				}
				// check for pattern for 8 line
				if ((j + 1) < col_count && j - 1 >= 0) {
					if (tempGameMatrix[i][j] == 8
							&& (tempGameMatrix[i][j + 1] == 3
									|| tempGameMatrix[i][j + 1] == 4
									|| tempGameMatrix[i][j + 1] == 7
									|| tempGameMatrix[i][j + 1] == 9
									|| tempGameMatrix[i][j - 1] == 5
									|| tempGameMatrix[i][j - 1] == 6
									|| tempGameMatrix[i][j - 1] == 7 || tempGameMatrix[i][j - 1] == 9)) {

						// A marked 8 next to 3, 4, 7 or 9 on its right, or 5, 6, 7 or 9 on its
						// left, sets check, which clears the path below.
						if (virtualGameMatrix[i][j] == 51) {

							check = true;
						}

					}
				}
				// check for 7 line
				if (((i - 1 >= 0) && (i + 1) < row_count)) {
					// The cell above a vertical 7 may be a 1, which lets the marker reach a 1
					// through a straight.
					if (tempGameMatrix[i][j] == 7
							&& (tempGameMatrix[i - 1][j] == 1
									|| tempGameMatrix[i - 1][j] == 4
									|| tempGameMatrix[i - 1][j] == 5 || tempGameMatrix[i - 1][j] == 7)
									&& (tempGameMatrix[i + 1][j] == 3
									|| tempGameMatrix[i + 1][j] == 6 || tempGameMatrix[i + 1][j] == 7)) {
						if (virtualGameMatrix[i - 1][j] == 51
								|| virtualGameMatrix[i + 1][j] == 51) {
							virtualGameMatrix[i][j] = 51;
						}
					}
				}
				// check for 7 line
				if (((i - 1 >= 0) && (i + 1) < row_count)) {
					if (tempGameMatrix[i][j] == 7
							&& (tempGameMatrix[i - 1][j] == 3
									|| tempGameMatrix[i - 1][j] == 6
									|| tempGameMatrix[i - 1][j] == 8 || tempGameMatrix[i - 1][j] == 9
									|| tempGameMatrix[i + 1][j] == 4
									|| tempGameMatrix[i + 1][j] == 5 || tempGameMatrix[i + 1][j] == 8 || tempGameMatrix[i + 1][j] == 9)) {
						if (virtualGameMatrix[i][j] == 51) {
							check = true;
						}
					}
				}
				// check for 3 line
				if ((j + 1) < col_count && (i - 1) >= 0) {
					if (tempGameMatrix[i][j] == 3
							&& (tempGameMatrix[i][j + 1] == 2
									|| tempGameMatrix[i][j + 1] == 5
									|| tempGameMatrix[i][j + 1] == 6 || tempGameMatrix[i][j + 1] == 8)
									&& (tempGameMatrix[i - 1][j] == 1
									|| tempGameMatrix[i - 1][j] == 4 || tempGameMatrix[i - 1][j] == 5 || tempGameMatrix[i - 1][j] == 7)) {
						if (virtualGameMatrix[i - 1][j] == 51
								|| virtualGameMatrix[i][j + 1] == 51) {

							virtualGameMatrix[i][j] = 51;
						}
					}
				}
				// check for 3 line
				if ((j + 1) < col_count && (i - 1) >= 0) {
					if (tempGameMatrix[i][j] == 3
							&& (tempGameMatrix[i][j + 1] == 3
									|| tempGameMatrix[i][j + 1] == 4
									|| tempGameMatrix[i][j + 1] == 7
									|| tempGameMatrix[i][j + 1] == 9
									|| tempGameMatrix[i - 1][j] == 3
									|| tempGameMatrix[i - 1][j] == 6
									|| tempGameMatrix[i - 1][j] == 8 || tempGameMatrix[i - 1][j] == 9)) {

						if (virtualGameMatrix[i][j] == 51) {

							check = true;
						}

					}
				}

				// check for 4 lines
				if ((j + 1) < col_count && (i + 1) < row_count) {
					if (tempGameMatrix[i][j] == 4
							&& (tempGameMatrix[i][j + 1] == 2
									|| tempGameMatrix[i][j + 1] == 5
									|| tempGameMatrix[i][j + 1] == 6 || tempGameMatrix[i][j + 1] == 8)
									&& (tempGameMatrix[i + 1][j] == 3
									|| tempGameMatrix[i + 1][j] == 6 || tempGameMatrix[i + 1][j] == 7)) {

						if (virtualGameMatrix[i][j + 1] == 51
								|| virtualGameMatrix[i + 1][j] == 51) {
							virtualGameMatrix[i][j] = 51;
						}

					}
				}
				// check for 4 lines
				if ((j + 1) < col_count && (i + 1) < row_count) {
					if (tempGameMatrix[i][j] == 4
							&& (tempGameMatrix[i][j + 1] == 3
									|| tempGameMatrix[i][j + 1] == 4
									|| tempGameMatrix[i][j + 1] == 7
									|| tempGameMatrix[i][j + 1] == 9
									|| tempGameMatrix[i + 1][j] == 4
									|| tempGameMatrix[i + 1][j] == 5 || tempGameMatrix[i + 1][j] == 8 || tempGameMatrix[i + 1][j] == 9)) {

						if (virtualGameMatrix[i][j] == 51) {

							check = true;
						}
					}
				}

				// check for 5 lines
				if ((j - 1) >= 0 && (i + 1) < row_count) {
					if (tempGameMatrix[i][j] == 5
							&& (tempGameMatrix[i][j - 1] == 3
									|| tempGameMatrix[i][j - 1] == 4 || tempGameMatrix[i][j - 1] == 8)
									&& (tempGameMatrix[i + 1][j] == 3
									|| tempGameMatrix[i + 1][j] == 6 || tempGameMatrix[i + 1][j] == 7)) {

						if (virtualGameMatrix[i][j - 1] == 51
								|| virtualGameMatrix[i + 1][j] == 51) {

							virtualGameMatrix[i][j] = 51;
						}
					}

				}
				// check for 5 lines
				if ((j - 1) >= 0 && (i + 1) < row_count) {
					if (tempGameMatrix[i][j] == 5
							&& (tempGameMatrix[i][j - 1] == 5
									|| tempGameMatrix[i][j - 1] == 6
									|| tempGameMatrix[i][j - 1] == 7 || tempGameMatrix[i][j - 1] == 9
									|| tempGameMatrix[i + 1][j] == 4
									|| tempGameMatrix[i + 1][j] == 5 || tempGameMatrix[i + 1][j] == 8 || tempGameMatrix[i + 1][j] == 9)) {
						if (virtualGameMatrix[i][j] == 51) {

							check = true;
						}
					}
				}
				// check for 6 lines
				if (((j - 1) >= 0 && (i - 1) >= 0)) {
					if (tempGameMatrix[i][j] == 6
							&& (tempGameMatrix[i][j - 1] == 3
									|| tempGameMatrix[i][j - 1] == 4 || tempGameMatrix[i][j - 1] == 8)
									&& (tempGameMatrix[i - 1][j] == 1
									|| tempGameMatrix[i - 1][j] == 4 || tempGameMatrix[i - 1][j] == 5 || tempGameMatrix[i - 1][j] == 7)) {
						if (virtualGameMatrix[i - 1][j] == 51
								|| virtualGameMatrix[i][j - 1] == 51) {

							virtualGameMatrix[i][j] = 51;
						}
					}
				}
				// check for 6 lines
				if (((j - 1) >= 0 && (i - 1) >= 0)) {
					if (tempGameMatrix[i][j] == 6
							&& (tempGameMatrix[i][j - 1] == 5
									|| tempGameMatrix[i][j - 1] == 6
									|| tempGameMatrix[i][j - 1] == 7 || tempGameMatrix[i][j - 1] == 9
									|| tempGameMatrix[i - 1][j] == 3
									|| tempGameMatrix[i - 1][j] == 6 || tempGameMatrix[i - 1][j] == 8 || tempGameMatrix[i - 1][j] == 9)) {

						if (virtualGameMatrix[i][j] == 51) {

							check = true;
						}
					}
				}
				// check for 1 lines
				if (tempGameMatrix[i][j] == 1
						&& (tempGameMatrix[i + 1][j] == 3
								|| tempGameMatrix[i + 1][j] == 6 || tempGameMatrix[i + 1][j] == 7)) {
					if (virtualGameMatrix[i + 1][j] == 51) {

						virtualGameMatrix[i][j] = 51;
					}
				}
			}
		}
		// On a bad joint every marked cell becomes 99 except the fixed pieces, which keep 51, so
		// the marker spreads again from them on later frames.
		if (check) {
			for (int i = 0; i < row_count; i++) {
				for (int j = 0; j < col_count; j++) {
					if (virtualGameMatrix[i][j] == 51) {

						virtualGameMatrix[i][j] = 99;
						if (tempGameMatrix[i][j] == 2) {
							virtualGameMatrix[i][j] = 51;
						}
					}
				}
			}
			check = false;
		}
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				// The path counts as complete when any cell coded 1 carries the marker, and
				// further rotations are blocked.
				if (tempGameMatrix[i][j] == 1 && virtualGameMatrix[i][j] == 51) {

					spritestart = true;
					
					// disable screen touch
					touchenable = false;
				}
			}
		}

		// Failure needs no moves left and no completion pending, so a final move that completes
		// the path wins, because spritestart is already set earlier in this same frame.
		if (leftmove == 0) {
			if (islevelCompleted == false && spritestart == false) {
				isLevelFailed = true;

			}
		}

		// The overlay waits 50 frames after completion, or 20 after failure, so the animation
		// shows first; soundsimple keeps the sound to one play although this branch runs every
		// frame.
		if (islevelCompleted) {
			counter++;
			if (counter >= 50) {

				if (!soundsimple) {
					if (!soundoff) {
						Sound.stopSound(53);
						Sound.playSound(53);
					}
					soundsimple = true;
				}
				lc.onlevelcompleted(canvas2);

			}
		} else if (isLevelFailed) {

			counter++;
			if (counter >= 20) {

				if (!soundsimple) {
					if (!soundoff) {
						Sound.stopSound(56);
						Sound.playSound(56);
					}
					soundsimple = true;
				}

				lf.onlevelFailed(canvas2);

			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Covers the grid.
		playrect = new Rect(leftgap, (int) topgap,
				(int) (leftgap + ImageView.matblockwidth * col_count),
				(int) (topgap + ImageView.matblockheight * row_count));

		if (isexitpage) {
			deo.onTouchEvent(event);
		} else if (ishomepage) {
			hp.hometouch(event);
		} else if (isPageLevel) {
			lp.onTouchEvent(event);
		} else if (isPlayingMode) {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				downX = (int) event.getX();
				downY = (int) event.getY();
				if (playrect.contains(downX, downY)) {
					// Maps the press to a cell; with topgap 45, block height 60 and y 200, (200 -
					// 45) / 60 = 2.58 truncates to row 2.
					downcurrent_row = (int) ((downY - topgap) / ImageView.matblockheight);
					downcurrent_col = (int) ((downX - leftgap) / ImageView.matblockwidth);

					
					// ignore touches once the level is over or no moves are left
					if (islevelCompleted == false && isLevelFailed == false
						&& touchenable == true && leftmove > 0) {
						
						// check for backbutton press
						if ((downX >= screenW * 0.88 && downX <= screenW * 0.99
								+ Splash_scale.w_f(50))
								&& (downY >= screenH * 0.01 && downY <= screenH
										* 0.10 + Splash_scale.h_f(50))) {
							backbuttonpress = true;
						}

						// matrix array checking down touch
						selectednumber = tempGameMatrix[downcurrent_row][downcurrent_col];
						// if selectednumber between 3 and 8
						if (selectednumber >= 3 && selectednumber <= 8) {

							// Curves cycle 3, 4, 5, 6 and back to 3, and straights swap between 7
							// and 8; each rotation costs one move and plays sound id 54 unless
							// sound is off. Codes 1 and 2 cannot be rotated.
							if (selectednumber >= 3 && selectednumber <= 5
									|| selectednumber == 7)
								tempGameMatrix[downcurrent_row][downcurrent_col] = selectednumber + 1;
							else if (selectednumber == 6)
								tempGameMatrix[downcurrent_row][downcurrent_col] = 3;
							else if (selectednumber == 8)
								tempGameMatrix[downcurrent_row][downcurrent_col] = 7;

							// for playing
							if (!soundoff) {
								Sound.stopSound(54);
								Sound.playSound(54);
							}

							leftmove--;
						}
					}

				}
				// The result overlays get the press even outside the grid, since these calls sit
				// outside the playrect test.
				if (islevelCompleted) {
					lc.hometouch(downX, downY);
				} else if (isLevelFailed) {
					lf.hometouch(downX, downY);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:

				upX = (int) event.getX();
				upY = (int) event.getY();

				if (islevelCompleted) {
					lc.hometouchup(upX, upY);
					// goToNextLevel is cleared before nextLevel so each release advances the level
					// at most once.
					if (goToNextLevel) {
						goToNextLevel = false;
						nextLevel();
					}
				} else if (isLevelFailed) {
					lf.hometouchup(upX, upY);
				}
				reset();
				break;

			case MotionEvent.ACTION_CANCEL:

				break;
			}
		}
		return true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop and waits for the drawing thread to finish, retrying the join when
		// interrupted, so the thread has ended before this callback returns.
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	// load the matrix of the current level
	public void gameLevel() {
		// Level 101 wraps to 1 and also sets MainActivity.gameLevel back to 1.
		if (levelno == 101) {
			levelno = 1;
			MainActivity.gameLevel = 1;
		}
		gm.levelMatrix((short) levelno);

		// fixed pieces start out as part of the path
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				// Seeding 51 on every fixed piece gives the connectivity pass in gamePlay its
				// starting points.
				if (tempGameMatrix[i][j] == 2) {
					virtualGameMatrix[i][j] = 51;
				}
			}
		}
	}

	// for next level
	public static void nextLevel() {
		// Only moves the level counter; MainActivity.gameLevel rises by one when levelno passes
		// it. The board itself is not reloaded here.
		levelno++;
		if (levelno > MainActivity.gameLevel)
			MainActivity.gameLevel++;
	}

	// for same level
	private void resetGameLevel() {
		// Both matrices are zeroed before gameLevel reloads so no marker from the previous attempt
		// survives, and the animation, counter, sound and touch flags return to their starting
		// values.
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				tempGameMatrix[i][j] = 0;
				virtualGameMatrix[i][j] = 0;
			}
		}
		touchenable = true;
		counter = 0;
		spritestart = false;
		spritestart1 = true;
		filltank = false;
		soundsimple = false;
		gameLevel();
		xmove = 0;
		DrawTime.ispaused = false;
		islevelCompleted = false;
		isLevelFailed = false;
	}

	public void cleanUp() {
		// Leaves play for the home page while holding the lock on mSurfaceHolder.
		synchronized (mSurfaceHolder) {
			isPlayingMode = false;
			ishomepage = true;

		}

	}

	public void shutdown() {
		thread.setRunning(false);
	}

	// recreate the game thread
	public void startup() {
		// Only constructs a thread without starting it; surfaceCreated assigns and starts its own.
		thread = new Thread_class(this.getHolder(), this);
	}

	/**
	 * Clears the stored press and release points after each release.
	 */
	private void reset() {
		downX = 0;
		downY = 0;
		upX = 0;
		upY = 0;
	}
}
