package com.fenletec.plumberheroes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/**
 * Starts the app under Robolectric, doing the host's part as Android would: launches Loading, lets
 * its loader thread finish, launches MainActivity from the intent that Loading sent, gives the shown
 * game view its surface, and writes what the view draws, the home screen, to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** Launches Loading and returns the intent that its loader thread sends when it is done. */
	static Intent handover() throws InterruptedException {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		Intent next = null;
		for (long end = System.currentTimeMillis() + 60000; next == null && System.currentTimeMillis() < end; Thread.sleep(20))
			next = shadowOf(loading).getNextStartedActivity();
		return next;
	}

	/** The game view that activity_main shows. */
	static MainGameView gameView(Activity activity) {
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (MainGameView) layout.getChildAt(0);
	}

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, handover()).setup().get();
		MainGameView view = gameView(main);
		FakeSurfaceHolder surface = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : surface.getCallbacks())
			callback.surfaceCreated(surface);

		Bitmap frame = Bitmap.createBitmap(Loading.screenW, Loading.screenH, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(frame));
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen written to " + png.getAbsolutePath());

		for (SurfaceHolder.Callback callback : surface.getCallbacks())
			callback.surfaceDestroyed(surface);
	}
}
