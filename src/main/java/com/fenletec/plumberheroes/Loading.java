/*
 * Full-screen start activity that records the display size, loads all images and sounds on a
 * worker thread, then replaces itself with MainActivity.
 */
package com.fenletec.plumberheroes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class Loading extends Activity {
	
	/**
	 * 0 while ImageView.Load runs and 100 once it finishes; the worker thread reads it to decide
	 * whether to move on.
	 */
	protected static int imageloadingvalue = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.splash);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenW = metrics.widthPixels;
		screenH = metrics.heightPixels;
		imageloader();
	}
	
	/**
	 * Loads all images on a background thread, then starts the main activity.
	 */
	void imageloader() {
		try {	new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// The constructor does the whole load on this thread; if it throws, run ends
				// before the check.
				new ImageView(getApplicationContext(), Loading.this);
				if (imageloadingvalue == 100) {
					
					/* Here, thread will start the another activity. */
					Intent mainIntent = new Intent(Loading.this, MainActivity.class);
					Loading.this.startActivity(mainIntent);
					Loading.this.finish();
				}

			}
		}).start();} catch (Exception e) {
		}

		}
	
	/**
	 * Pixel size of the display, set in onCreate before loading starts.
	 */
	static int screenW, screenH;
	}
