/*
 * Checks, through the app, the rules the jobs rest on: how taps change pieces and spend moves, how
 * water fills along fitting pieces from the fixed pipe, which results unlock levels, wrapping
 * after level 100 and across level select pages, and which level saveState stores. Each test loads
 * a level with play and often replaces its cells with grid.
 */
package com.fenletec.plumberheroes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTestBase {

	@Test
	public void tapsTurnCurvesAndSwapLinesAndOnlyPipesCostMoves() {
		play(1);
		grid(8, "134567890", "000000000", "000000000", "000000000", "000000002", "000000000");
		for (int col = 1; col <= 6; col++)
			tapCell(0, col);
		tapCell(0, 3);
		// Curves turn 3 to 4, 4 to 5, 5 to 6 and 6 to 3, and the lines swap. The second tap on
		// (0,3) turns 6 to 3. Seven taps leave 8 - 7 = 1 move.
		assertArrayEquals(new int[] { 1, 4, 5, 3, 3, 8, 7, 9, 0 }, MainGameView.tempGameMatrix[0]);
		assertEquals(1, MainGameView.leftmove);
		frames(1);
		int pipe = ImageView.curve1.getPixel(30, 30);
		assertEquals(pipe, frame.getPixel(230, 100));
		assertNotEquals(pipe, frame.getPixel(230, 50));
		tapCell(0, 0);
		tapCell(0, 7);
		tapCell(0, 8);
		// Taps on the entry, on 9, on 0, on the fixed pipe and off the board at 60,300 spend no
		// move.
		tapCell(4, 8);
		tap(60, 300);
		assertEquals(1, MainGameView.leftmove);
		tapCell(0, 1);
		tapCell(0, 1);
		// The last move turns 4 into 5. At zero moves, the next tap changes nothing.
		assertEquals(5, MainGameView.tempGameMatrix[0][1]);
		assertEquals(0, MainGameView.leftmove);
	}

	@Test
	public void waterSpreadsThroughFittingPiecesOnlyAndABrokenPathEmpties() {
		play(1);
		// From the fixed pipe, lines at (4,7) and (4,6) lead left to a curve 4 at (4,5), which
		// does not fit, so no water passes it. Water shows as 51 in virtualGameMatrix.
		grid(5, "100000000", "000000000", "000000000", "000000000", "000004882", "000000000");
		frames(2);
		assertEquals(51, MainGameView.virtualGameMatrix[4][7]);
		assertEquals(51, MainGameView.virtualGameMatrix[4][6]);
		assertNotEquals(51, MainGameView.virtualGameMatrix[4][5]);
		// Turning (4,5) empties all but the fixed pipe on the next frame. Water then refills one
		// cell per frame.
		tapCell(4, 5);
		frames(1);
		assertNotEquals(51, MainGameView.virtualGameMatrix[4][6]);
		assertNotEquals(51, MainGameView.virtualGameMatrix[4][7]);
		assertEquals(51, MainGameView.virtualGameMatrix[4][8]);
		frames(1);
		assertEquals(51, MainGameView.virtualGameMatrix[4][7]);
		assertNotEquals(51, MainGameView.virtualGameMatrix[4][6]);
	}

	@Test
	public void homeFromAResultGoesHomeAndOnlyAWinAtTheTopUnlocks() {
		play(3);
		win();
		// 292,333 is the result's home button. play(3) set gameLevel to 3, and the win raises it
		// to 4.
		tap(292, 333);
		assertTrue(MainGameView.ishomepage && !MainGameView.isPlayingMode);
		assertEquals(4, MainActivity.gameLevel);
		// A win below the top level, or a failure forced by zero moves, leaves gameLevel at 4.
		play(2);
		win();
		tap(292, 333);
		assertEquals(4, MainActivity.gameLevel);
		play(2);
		MainGameView.leftmove = 0;
		untilOver();
		frames(20);
		tap(292, 333);
		assertTrue(MainGameView.ishomepage && !MainGameView.isPlayingMode && !MainGameView.isLevelFailed);
		assertEquals(4, MainActivity.gameLevel);
	}

	@Test
	public void nextAfterLevel100WrapsToLevel1() {
		play(100);
		win();
		tap(508, 333);
		frames(1);
		assertEquals(1, MainGameView.levelno);
		assertEquals(1, MainActivity.gameLevel);
		assertTrue(MainGameView.isPlayingMode && !MainGameView.islevelCompleted);
	}

	@Test
	public void levelSelectPagesWrapAndLockedSlotsStartNothing() {
		// Previous at 83,395 wraps to page 6, and next at 699,395 goes to 0 and then 1. On page 1,
		// slot 1 is level 17, and slot 2, level 18, is locked.
		MainActivity.gameLevel = 17;
		tap(400, 240);
		frames(1);
		tap(83, 395);
		assertEquals(6, LevelPage.page);
		tap(699, 395);
		tap(699, 395);
		assertEquals(1, LevelPage.page);
		tapSlot(2);
		assertTrue(MainGameView.isPageLevel && !MainGameView.isPlayingMode);
		tapSlot(1);
		assertTrue(MainGameView.isPlayingMode && !MainGameView.isPageLevel);
		assertEquals(17, MainGameView.levelno);
	}

	@Test
	public void saveStateKeepsThePlayedLevelWhenItIsHigher() {
		// The played level 4 is above gameLevel 2, so saveState stores 4, and getState reads it
		// back.
		MainActivity.gameLevel = 2;
		MainGameView.levelno = 4;
		main.get().saveState();
		MainActivity.gameLevel = 0;
		main.get().getState();
		assertEquals(4, MainActivity.gameLevel);
	}
}
