package com.fenletec.plumberheroes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as Android would (800 x 480, robolectric.properties) and drives its game view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {

	ActivityController<MainActivity> main;
	MainGameView view;
	final Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(frame);

	@Before
	public void launch() throws Exception {
		MainGameView.levelno = 1;
		MainActivity.gameLevel = 0;
		LevelPage.page = 0;
		MainGameView.soundoff = MainGameView.isexitpage = MainGameView.isPageLevel = MainGameView.isPlayingMode = false;
		MainGameView.islevelCompleted = MainGameView.isLevelFailed = MainGameView.resetGameLevel = false;
		main = start();
	}

	/** Loading's loader thread, then MainActivity from the intent that Loading sent. */
	ActivityController<MainActivity> start() throws Exception {
		Intent next = Start.handover();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		view = Start.gameView(controller.get());
		return controller;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++)
			view.draw(canvas);
	}

	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tapCell(int row, int col) {
		tap(170 + 60 * col, 75 + 60 * row);
	}

	/** Slot n (0 to 14) of the shown level select page. */
	void tapSlot(int n) {
		tap(157 + 116.7f * (n % 5), 123 + 108 * (n / 5));
	}

	void key(int code) {
		main.get().onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** Plays level as the level select does, and draws the frame that loads it. */
	void play(int level) {
		MainGameView.levelno = level;
		MainActivity.gameLevel = Math.max(MainActivity.gameLevel, level);
		MainGameView.ishomepage = false;
		MainGameView.isPlayingMode = MainGameView.resetGameLevel = true;
		frames(1);
	}

	/** Replaces the loaded level's cells; the fixed pipes start filled, as gameLevel sets them. */
	void grid(int moves, String... rows) {
		MainGameView.leftmove = moves;
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 9; j++) {
				MainGameView.tempGameMatrix[i][j] = rows[i].charAt(j) - '0';
				MainGameView.virtualGameMatrix[i][j] = rows[i].charAt(j) == '2' ? 51 : 0;
			}
	}

	/** A level one tap from a closed path: turning (1,0) from 6 to 3 closes it. */
	void oneTapFromWin(int moves) {
		grid(moves, "100000000", "688888850", "000000070", "000000070", "000000032", "000000000");
	}

	/** Frames until the level is completed or failed. */
	void untilOver() {
		for (int i = 0; i < 200 && !MainGameView.islevelCompleted && !MainGameView.isLevelFailed; i++)
			frames(1);
	}

	/** Closes a path in the level being played, and draws until the complete overlay shows. */
	void win() {
		oneTapFromWin(2);
		tapCell(1, 0);
		untilOver();
		frames(50);
	}

	/** True when the frame shows art's pixel x, y where art is drawn at left, top. */
	boolean shows(Bitmap art, int left, int top, int x, int y) {
		return frame.getPixel(left + x, top + y) == art.getPixel(x, y);
	}
}
