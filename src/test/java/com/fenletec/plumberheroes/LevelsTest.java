/*
 * Plays all 100 levels through the app, winning each one with the fewest taps that solve finds,
 * and checks that no two levels share a layout. solve searches states of (cell, side the water
 * enters by). It starts in the cell left of the fixed pipe and ends at the entry. taps prices each
 * change of pipe value, and the recorded predecessors give the cells and tap counts to replay.
 */
package com.fenletec.plumberheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class LevelsTest extends GameTestBase {

	// up, right, down, left
	static final int[][] STEP = { { -1, 0 }, { 0, 1 }, { 1, 0 }, { 0, -1 } };
	// the two openings of cell values 3 to 8
	static final int[][] OPEN = { {}, {}, {}, { 1, 0 }, { 1, 2 }, { 3, 2 }, { 3, 0 }, { 0, 2 }, { 3, 1 } };

	static int taps(int from, int to) {
		return from >= 7 ? (from == to ? 0 : 1) : (to - from + 4) % 4;
	}

	/**
	 * Fewest taps, cell by cell ({row, col, taps}), that turn a path from the fixed pipe at (4,8) to
	 * the entry at (0,0): Dijkstra over (cell, side the water comes in by).
	 */
	static int[][] solve(int[][] g) {
		int[][][] best = new int[6][9][4];
		int[][][] from = new int[6][9][4];
		for (int[][] a : best)
			for (int[] b : a)
				Arrays.fill(b, Integer.MAX_VALUE);
		// Water leaves the fixed pipe at (4,8) going left, so it enters (4,7) by its right side,
		// 1.
		best[4][7][1] = 0;
		boolean[][][] done = new boolean[6][9][4];
		while (true) {
			int r = -1, c = -1, in = -1;
			for (int i = 0; i < 6; i++)
				for (int j = 0; j < 9; j++)
					for (int e = 0; e < 4; e++)
						if (!done[i][j][e] && best[i][j][e] != Integer.MAX_VALUE && (r < 0 || best[i][j][e] < best[r][c][in])) {
							r = i; c = j; in = e;
						}
			if (r < 0)
				return null;
			done[r][c][in] = true;
			if (r == 0 && c == 0)
				break;
			int v = g[r][c];
			for (int to = 3; v >= 3 && v <= 8 && to <= 8; to++) {
				// out is the opening of value to other than in, or -1 when to has no opening on
				// side in.
				int out = OPEN[to][0] == in ? OPEN[to][1] : OPEN[to][1] == in ? OPEN[to][0] : -1;
				int nr = r + STEP[Math.max(out, 0)][0], nc = c + STEP[Math.max(out, 0)][1];
				// Curves only become curves and lines only become lines. The path may not leave
				// the board or re-enter the fixed pipe, and it reaches the entry only by moving
				// up, so it arrives there with in = 2.
				if (out < 0 || (v >= 7) != (to >= 7) || nr < 0 || nr > 5 || nc < 0 || nc > 8 || (nr == 4 && nc == 8)
						|| (nr == 0 && nc == 0 && out != 0))
					continue;
				int cost = best[r][c][in] + taps(v, to), back = (out + 2) % 4;
				if (cost < best[nr][nc][back]) {
					best[nr][nc][back] = cost;
					// Packs the predecessor state and the chosen value. For example, (4,7), side
					// 1, value 5 gives ((43 * 4 + 1) * 8) + 2 = 1386. Then 1386 / 32 = 43 is the
					// cell, 1386 / 8 % 4 = 1 is the side, and 1386 % 8 + 3 = 5 is the value.
					from[nr][nc][back] = ((r * 9 + c) * 4 + in) * 8 + to - 3;
				}
			}
		}
		int[][] path = new int[54][];
		int n = 0;
		// Walks back from the entry, reached from below, to the start state of (4,7) side 1.
		for (int r = 0, c = 0, in = 2; r != 4 || c != 7 || in != 1;) {
			int f = from[r][c][in], cell = f / 32;
			path[n++] = new int[] { cell / 9, cell % 9, taps(g[cell / 9][cell % 9], f % 8 + 3) };
			r = cell / 9; c = cell % 9; in = f / 8 % 4;
		}
		return Arrays.copyOf(path, n);
	}

	@Test
	public void everyLevelCanBeWonWithinItsMoves() {
		Set<String> seen = new HashSet<>();
		for (int level = 1; level <= 100; level++) {
			play(level);
			assertTrue("level " + level + " repeats another", seen.add(Arrays.deepToString(MainGameView.tempGameMatrix)));
			int[][] path = solve(MainGameView.tempGameMatrix);
			int fewest = 0;
			for (int[] p : path)
				fewest += p[2];
			// The fewest taps must be strictly less than the moves the level gives.
			assertTrue("level " + level, fewest > 0 && fewest < MainGameView.leftmove);
			for (int[] p : path)
				for (int t = 0; t < p[2]; t++) {
					tapCell(p[0], p[1]);
					frames(1);
				}
			untilOver();
			assertTrue("level " + level, MainGameView.islevelCompleted);
			assertFalse(MainGameView.isLevelFailed);
		}
		assertEquals(100, seen.size());
	}
}
