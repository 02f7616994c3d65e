/*
 * Drives the whole app through GameTestBase, where each test starts from Loading's handover to
 * MainActivity with levels and flags reset. Tests then tap, press keys or draw frames, and check
 * the game state held in static fields, Robolectric's record of SoundPool plays, and single pixels
 * of the drawn frame against the art bitmaps. Because the state is static, tests set gameLevel,
 * levelno or soundoff directly before they act. Frames come from calling the view's draw, except
 * in the tests that run Thread_class, where the loop thread draws them.
 */
package com.fenletec.plumberheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/** One test for each job of the game, through the app as it joins itself. */
public class JobsTest extends GameTestBase {

	@Test
	public void launchLoadsArtAndSoundsThenShowsHome() {
		assertEquals(100, Loading.imageloadingvalue);
		assertTrue(main.get().gameView != null && MainGameView.ishomepage);
		frames(1);
		// shows checks one pixel: the play art, drawn at 280,200, must match the frame at its own
		// pixel 10,40.
		assertTrue(shows(ImageView.play, 280, 200, 10, 40));
		assertTrue(shows(ImageView.soundon, 1, 400, 40, 10));
	}

	@Test
	public void homePlayOpensLevelSelectAtTheHighestLevelAndSoundIconToggles() {
		// 40,440 falls on the sound icon drawn at 1,400. The first tap turns sound off, so no
		// click plays. The second tap turns sound back on and clicks.
		tap(40, 440);
		frames(1);
		assertTrue(MainGameView.soundoff);
		assertTrue(shows(ImageView.soundoff, 1, 400, 40, 10));
		assertFalse(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.click));
		tap(40, 440);
		assertFalse(MainGameView.soundoff);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.click));
		// Level select opens at the highest unlocked level, so setting gameLevel to 5 before the
		// centre tap makes levelno 5.
		MainActivity.gameLevel = 5;
		tap(400, 240);
		assertTrue(MainGameView.isPageLevel && !MainGameView.ishomepage);
		assertEquals(5, MainGameView.levelno);
	}

	@Test
	public void levelSelectSlotPlaysItsLevel() {
		MainActivity.gameLevel = 3;
		tap(400, 240);
		frames(1);
		// With gameLevel 3, slot 0 at 122,88 shows the unlocked art, while slot 3 at 472,88 (three
		// slots of about 116.7 to the right) is locked.
		assertTrue(shows(ImageView.unlock_level, 122, 88, 5, 5));
		assertTrue(shows(ImageView.levellock, 472, 88, 5, 5));
		// Taps 157 + 2 * 116.7 = 390.4, 123, the third slot of page 0, which is level 3.
		tapSlot(2);
		frames(1);
		assertTrue(MainGameView.isPlayingMode && !MainGameView.isPageLevel);
		assertEquals(3, MainGameView.levelno);
		assertEquals(1, MainGameView.tempGameMatrix[0][0]);
	}

	@Test
	public void tapTurnsAPipeOfTheLoadedLevelAndCostsAMove() {
		play(1);
		// tapCell(1,1) taps 230,135, because cells are 60 pixels apart from 170,75.
		assertEquals(2, MainGameView.tempGameMatrix[4][8]);
		int moves = MainGameView.leftmove, piece = MainGameView.tempGameMatrix[1][1];
		assertTrue(piece >= 3 && piece <= 8);
		tapCell(1, 1);
		assertNotEquals(piece, MainGameView.tempGameMatrix[1][1]);
		assertEquals(moves - 1, MainGameView.leftmove);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.rotate));
	}

	@Test
	public void closedPathFillsTheTankThenNextPlaysTheNextLevel() {
		play(1);
		// Swaps in a grid with 2 moves, in which turning (1,0) closes the path.
		oneTapFromWin(2);
		tapCell(1, 0);
		untilOver();
		frames(10);
		// About 10 frames after the path closes, the tank art at 670,470 shows at its pixel 47,0.
		assertTrue(shows(ImageView.bluetank, 670, 470, 47, 0));
		frames(40);
		assertTrue(shows(ImageView.levelcomplete1, 225, 50, 175, 200));
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.levelcomplete));
		// 508,333 is the overlay's next button. Next raises gameLevel to 2, because level 1 was
		// the highest.
		tap(508, 333);
		frames(1);
		assertEquals(2, MainGameView.levelno);
		assertEquals(2, MainActivity.gameLevel);
		assertFalse(MainGameView.islevelCompleted);
	}

	@Test
	public void lastMoveWithoutAPathFailsThenNextRetriesTheLevelAfresh() {
		play(1);
		int moves = MainGameView.leftmove;
		// Cells before the swap, compared after the retry to show that the level reloads from its
		// own layout rather than keeping the swapped grid.
		String cells = Arrays.deepToString(MainGameView.tempGameMatrix);
		// One move left, and tapping (1,1) instead of (1,0) spends it without closing the path.
		oneTapFromWin(1);
		tapCell(1, 1);
		untilOver();
		frames(20);
		assertTrue(MainGameView.isLevelFailed);
		assertTrue(shows(ImageView.levelfailed, 225, 50, 175, 200));
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.levelfailed));
		tap(508, 333);
		frames(1);
		assertFalse(MainGameView.isLevelFailed);
		assertEquals(1, MainGameView.levelno);
		assertEquals(moves, MainGameView.leftmove);
		assertEquals(cells, Arrays.deepToString(MainGameView.tempGameMatrix));
	}

	@Test
	public void backKeyStepsBackFromPlayToLevelSelectToHomeToExit() {
		play(1);
		win();
		// Back on a completed level leaves isPageLevel false, while back during play opens level
		// select.
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(MainGameView.isPageLevel);
		play(1);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(MainGameView.isPageLevel);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(MainGameView.ishomepage && !MainGameView.isPageLevel);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(MainGameView.isexitpage);
	}

	@Test
	public void exitDialogNoGoesHomeYesSavesAndExits() {
		key(KeyEvent.KEYCODE_BACK);
		frames(1);
		// The exit dialog's No button is at 510,335 and its Yes button at 295,335.
		assertTrue(shows(ImageView.exit, 225, 50, 175, 200));
		tap(510, 335);
		assertTrue(!MainGameView.isexitpage && MainGameView.ishomepage);
		key(KeyEvent.KEYCODE_BACK);
		MainActivity.gameLevel = 6;
		// Yes calls System.exit. This manager turns that call into a SecurityException instead of
		// ending the test JVM, and permits every other check, including its own removal.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			tap(295, 335);
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(main.get().isFinishing());
		// Yes stores gameLevel as a string under currentLevel in the activity's private
		// preferences.
		assertEquals("6", main.get().getPreferences(Context.MODE_PRIVATE).getString("currentLevel", null));
	}

	@Test
	public void progressSavedOnDestroyIsReadBackOnTheNextStart() throws Exception {
		MainActivity.gameLevel = 7;
		// Destroying saves gameLevel, and start() runs Loading and a fresh MainActivity, which
		// reads it back.
		main.pause().stop().destroy();
		MainActivity.gameLevel = 0;
		start();
		assertEquals(7, MainActivity.gameLevel);
	}

	@Test
	public void volumeKeysRaiseAndLowerTheMusicStream() {
		AudioManager audio = (AudioManager) main.get().getSystemService(Context.AUDIO_SERVICE);
		// Each volume key moves the music stream by one step from 5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void pauseStopsTheGameLoopAndResumePreparesANewOne() throws Exception {
		MainGameView gameView = main.get().gameView;
		// Creating the surface by hand makes the view start its loop thread. Pause must end that
		// thread within 5 seconds, and resume must leave a new thread that has not started.
		gameView.surfaceCreated(gameView.getHolder());
		Thread_class loop = gameView.thread;
		main.pause();
		loop.join(5000);
		assertFalse(loop.isAlive());
		main.resume();
		assertNotSame(loop, gameView.thread);
		assertEquals(Thread.State.NEW, gameView.thread.getState());
	}

	@Test
	public void soundOffSilencesTheGame() {
		play(1);
		// 5 moves, so the taps below do not end the level.
		oneTapFromWin(5);
		MainGameView.soundoff = true;
		tapCell(1, 1);
		assertFalse(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.rotate));
		MainGameView.soundoff = false;
		tapCell(1, 1);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.rotate));
	}

	@Test
	public void gameLoopDrawsFramesOnItsSurfaceWhileRunning() throws Exception {
		AtomicInteger posted = new AtomicInteger();
		// Locks the shared frame bitmap and counts posts, so the loop draws into frame without a
		// real surface.
		SurfaceHolder surface = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return new Canvas(frame);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				posted.incrementAndGet();
			}
		};
		Thread_class loop = new Thread_class(surface, view);
		loop.setRunning(true);
		loop.start();
		// Waits up to 10 seconds for at least 3 posted frames.
		for (long end = System.currentTimeMillis() + 10000; posted.get() < 3 && System.currentTimeMillis() < end;)
			Thread.sleep(10);
		loop.setRunning(false);
		loop.join(5000);
		assertFalse(loop.isAlive());
		assertTrue(posted.get() >= 3);
		assertTrue(shows(ImageView.play, 280, 200, 10, 40));
	}

	@Test
	public void myvectorScalesADirectionToASpeedAndReachesItsTarget() {
		Myvector origin = new Myvector(0, 0), target = new Myvector(3, 4), step = new Myvector(0, 0);
		// Normalize(origin, target, 2) gives a step of length 2 toward the target: (3,4) / 5 * 2 =
		// (1.2, 1.6).
		step.Normalize(origin, target, 2);
		assertEquals(1.2f, step.X, 1e-5f);
		assertEquals(1.6f, step.Y, 1e-5f);
		assertEquals(5f, Myvector.getDistance(origin, target), 1e-5f);
		assertTrue(Myvector.isTargetReached(new Myvector(3, 4), target));
		// Being 0.01 off counts as not reached.
		assertFalse(Myvector.isTargetReached(new Myvector(3, 4.01f), target));
		Myvector unit = new Myvector(3, 4);
		unit.Normalize();
		assertEquals(0.8f, unit.Y, 1e-5f);
	}
}
