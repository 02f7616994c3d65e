package com.fenletec.plumberheroes;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Game loop: while running, each pass locks the holder's canvas, has the view draw a frame on it
 * and posts it.
 */
public class Thread_class extends Thread {

	private SurfaceHolder surfaceHolder;
	private MainGameView gameView;
	private volatile boolean running = false;

	public Thread_class(SurfaceHolder holder, MainGameView view) {
		surfaceHolder = holder;
		gameView = view;
		// cleanUp synchronizes on it
		MainGameView.mSurfaceHolder = holder;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas == null)
				continue;
			try {
				synchronized (surfaceHolder) {
					gameView.onDraw(canvas);
				}
			} finally {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
