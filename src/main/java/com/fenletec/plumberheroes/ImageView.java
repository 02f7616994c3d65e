/*
 * Decodes each game bitmap and resizes it into public static fields that other screens draw from,
 * then sets up sounds. The constructor stores the context in the static ctx and calls Load at
 * once, so building an instance does all the work on the caller's thread; Loading does this on a
 * worker thread. Load sets Loading.imageloadingvalue to 0 first and to 100 only as its last step,
 * so 100 means every bitmap and the sound setup finished without throwing. Pipe pieces get one
 * pre-turned copy per angle, so drawing code can pick an orientation by array index.
 */
package com.fenletec.plumberheroes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageView {

	static Context ctx;
	/**
	 * Shared by all instances; used only to turn the line and curve sources in Load.
	 */
	static Rotation rotator = new Rotation();
	/**
	 * Angle in degrees passed to getOrientedPhoto on the current loop pass; after Load it is left
	 * at 270, the angle of the last pass.
	 */
	public static int ro1;
	/**
	 * Size of one grid cell in pixels: the 60-unit size passed through Splash_scale.w_f for the
	 * width and h_f for the height. Each turned pipe piece is scaled to exactly this size.
	 */
	public static float matblockwidth;
	public static float matblockheight;

	public static Bitmap gamebg, gamebg2, gamebg3, gamebg4;
	public static Bitmap single, redline;
	public static Bitmap line1, curve1;
	public static Bitmap bluetank, blanktank,water,cut;
	public static Bitmap deepline1, deepcurve1;
	public static Bitmap finalgoal1;
	/**
	 * Index k holds the piece turned by k quarter turns. Load fills only line[0] and line[1] and
	 * curve[0] to curve[3]; the other slots stay null, so callers must not read them.
	 */
	public static Bitmap[] line = new Bitmap[5];
	public static Bitmap[] curve = new Bitmap[5];
	public static Bitmap[] deepline = new Bitmap[5];
	public static Bitmap[] deepcurve = new Bitmap[5];
	public static Bitmap[] goal = new Bitmap[5];
	public static Bitmap[] finalgoal = new Bitmap[5];

	public static Bitmap right, left;
	public static Bitmap soundon, soundoff;
	public static Bitmap starbox;
	public static Bitmap flower, star,star1;
	public static Bitmap moreapps, play;
	public static Bitmap levelcomplete1, levelfailed;
	public static Bitmap fixedline;
	public static Bitmap glow1, glow;
	public static Bitmap levellock,unlock_level;
	public static Bitmap exit;

	Loading splash;

	public ImageView(Context context, Loading loading) {
		// ctx is static, so the context of the most recently built instance is the one Load reads;
		// it has to be set before Load runs.
		ctx = context;
		this.splash = loading;
		Load();

	}

	/**
	 * Blocks until every resource is decoded and scaled, so it belongs off the UI thread, as
	 * Loading runs it. Each size goes through Splash_scale.w_f for the width and h_f for the
	 * height.
	 */
	public void Load() {

		// Reset first, so a repeated load reports unfinished until it completes.
		Loading.imageloadingvalue = 0;
		matblockwidth = Splash_scale.w_f(60);
		matblockheight = Splash_scale.h_f(60);



		line1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.line);
		curve1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.curve);
	
		
		// The switch picks the angle from i: 0, 90, 180, then 270 degrees, so curve[i] holds i
		// quarter turns. Passes 2 and 3 build curves only, and the default branch is never taken.
		for (int i = 0; i < 4; i++) {
			switch (i) {
			case 0:
				ro1 = 0;
				line[i] = rotator.getOrientedPhoto(line1, ro1);
				// The source is rotated before it is scaled. That way every orientation ends up
				// exactly matblockwidth by matblockheight, even when the two scaled sides differ.
				line[i] = Bitmap.createScaledBitmap(line[i], (int) matblockwidth, (int) matblockheight, true);
				curve[i] = rotator.getOrientedPhoto(curve1, ro1);
				curve[i] = Bitmap.createScaledBitmap(curve[i], (int) matblockwidth, (int) matblockheight, true);
				break;
			case 1:
				ro1 = 90;
				line[i] = rotator.getOrientedPhoto(line1, ro1);
				line[i] = Bitmap.createScaledBitmap(line[i], (int) matblockwidth, (int) matblockheight, true);
				curve[i] = rotator.getOrientedPhoto(curve1, ro1);
				curve[i] = Bitmap.createScaledBitmap(curve[i], (int) matblockwidth, (int) matblockheight, true);
				
				break;
			case 2:
				ro1 = 180;
				 
				curve[i] = rotator.getOrientedPhoto(curve1, ro1);
				curve[i] = Bitmap.createScaledBitmap(curve[i], (int) matblockwidth, (int) matblockheight, true);
				break;
			case 3:
				ro1 = 270;
				
				curve[i] = rotator.getOrientedPhoto(curve1, ro1);
				curve[i] = Bitmap.createScaledBitmap(curve[i], (int) matblockwidth, (int) matblockheight, true);
				break;
			default:
			}
		}

		// From here each bitmap is decoded and then replaced by a scaled copy at a fixed size. The
		// level icons and both arrows are all 70 by 70, which LevelPage relies on when it sizes
		// both arrow hit boxes from left.
		unlock_level = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.unlock);
		unlock_level = Bitmap.createScaledBitmap(unlock_level, (int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		fixedline = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.fixedline);
		fixedline = Bitmap.createScaledBitmap(fixedline, (int) Splash_scale.w_f(60), (int) Splash_scale.h_f(60), true);

		levellock = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levellock);
		levellock = Bitmap.createScaledBitmap(levellock, (int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		flower = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.flower);
		flower = Bitmap.createScaledBitmap(flower, (int) Splash_scale.w_f(110), (int) Splash_scale.h_f(110), true);

		left = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.left);
		left = Bitmap.createScaledBitmap(left, (int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70),true);

		right = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.right);
		right = Bitmap.createScaledBitmap(right, (int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		moreapps = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.moreapps);
		moreapps = Bitmap.createScaledBitmap(moreapps, (int) Splash_scale.w_f(80), (int) Splash_scale.h_f(80), true);

		play = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.play);
		play = Bitmap.createScaledBitmap(play, (int) Splash_scale.w_f(210), (int) Splash_scale.h_f(80), true);

		levelcomplete1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelcomplete1);
		levelcomplete1 = Bitmap.createScaledBitmap(levelcomplete1, (int) Splash_scale.w_f(350), (int) Splash_scale.h_f(350), true);

		// gamebg, gamebg2 and gamebg3 are scaled to 800 by 480 units; gamebg4 is smaller at 545 by
		// 380.
		gamebg = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg);
		gamebg = Bitmap.createScaledBitmap(gamebg, (int) Splash_scale.w_f(800), (int) Splash_scale.h_f(480), true);

		single = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.single);
		single = Bitmap.createScaledBitmap(single, (int) Splash_scale.w_f(60), (int) Splash_scale.h_f(60), true);
		redline = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.redline);
		redline = Bitmap.createScaledBitmap(redline, (int) Splash_scale.w_f(60), (int) Splash_scale.h_f(60), true);

		gamebg2 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg2);
		gamebg2 = Bitmap.createScaledBitmap(gamebg2, (int) Splash_scale.w_f(800), (int) Splash_scale.h_f(480), true);
		
		
		gamebg3 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg3);
		gamebg3 = Bitmap.createScaledBitmap(gamebg3, (int) Splash_scale.w_f(800), (int) Splash_scale.h_f(480), true);
		
		gamebg4 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg4);
		gamebg4 = Bitmap.createScaledBitmap(gamebg4, (int) Splash_scale.w_f(545), (int) Splash_scale.h_f(380), true);

		
		soundon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundon);
		soundon = Bitmap.createScaledBitmap(soundon, (int) Splash_scale.w_f(80), (int) Splash_scale.h_f(80), true);

		soundoff = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundoff);
		soundoff = Bitmap.createScaledBitmap(soundoff, (int) Splash_scale.w_f(80), (int) Splash_scale.h_f(80), true);

		levelfailed = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelfailed);
		levelfailed = Bitmap.createScaledBitmap(levelfailed, (int) Splash_scale.w_f(350), (int) Splash_scale.h_f(350), true);

		exit = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.exit);
		exit = Bitmap.createScaledBitmap(exit, (int) Splash_scale.w_f(350), (int) Splash_scale.h_f(350), true);
		
		bluetank = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bluetank);
		bluetank = Bitmap.createScaledBitmap(bluetank, (int) Splash_scale.w_f(95), (int) Splash_scale.h_f(160), true);
		
		blanktank = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.blanktank);
		blanktank = Bitmap.createScaledBitmap(blanktank, (int) Splash_scale.w_f(110), (int) Splash_scale.h_f(170), true);
		
		water = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.water);
		water = Bitmap.createScaledBitmap(water, (int) Splash_scale.w_f(50), (int) Splash_scale.h_f(170), true);
		
		cut = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.cut);
		cut = Bitmap.createScaledBitmap(cut, (int) Splash_scale.w_f(110), (int) Splash_scale.h_f(170), true);
		

		// Initialise sounds
		Sound.getInstance();
		// Sound setup runs in this order: getInstance, then initSounds with the stored context,
		// then loadSounds. Because it is inside Load, the loading screen also waits for the
		// sounds.
		Sound.initSounds(ctx);
		Sound.loadSounds();
		// Set last, so Loading starts the next screen only if everything above ran without an
		// exception; if any step throws, the value stays 0.
		Loading.imageloadingvalue = 100;
		
	}

}
