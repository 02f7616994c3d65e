/*
 * Hosts the game screen, keeps level progress in private preferences, shows banner and full-screen
 * ads, and maps hardware keys to game navigation. onCreate reads the saved level first, then
 * builds the game view, starts ad loading, and sets the full-screen and keep-screen-on flags, the
 * shared paint flags and the typeface. Pause and resume stop and restart the view and flip
 * isPauseClick. Navigation works by changing static flags on MainGameView rather than by calling
 * methods, and several fields here are static so other code can read them without an instance.
 */
package com.fenletec.plumberheroes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/*************************************************
 * Main activity

 *************************************************/
public class MainActivity extends Activity {

    // ----------------------------------
    // Variables
    // ----------------------------------

    MainGameView gameView;

    public static Context ctxContext;
    public static SensorManager sManager;
    /**
     * Set true in onPause and false in onResume.
     */
    static boolean isPauseClick;
    boolean Music = false;
    public static AudioManager audio;
    public static String RateUrl;
    /**
     * Keeps the level read by getState; stays 0, the static int default, when nothing has been
     * saved.
     */
    static int gameLevel;
    public static Typeface gameTypeface;
    /**
     * Static so the static displayInterstitial can reach it.
     */
    private static InterstitialAd interstitial;

    /**
     * Shared paint; anti-aliasing and bitmap filtering are switched on in onCreate.
     */
    public static Paint clear = new Paint();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, since it only needs this activity's preferences.
        getState();
        ctxContext = this;
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.activity_main);
        gameView = new MainGameView(this, null);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        showBannerAds();
        initFullAds();
        // Must follow initFullAds, which creates the ad object. Requesting a new ad on close means
        // the next displayInterstitial call can find one already loaded.
        interstitial
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        interstitial.loadAd(new AdRequest.Builder().build());

                    }
                });

        RateUrl = ("https://play.google.com/store/apps/details?id=")
                + getApplicationContext().getPackageName();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        clear.setAntiAlias(true);
        clear.setFilterBitmap(true);
        gameTypeface = Typeface.createFromAsset(this.getAssets(),
                "HoboStd.otf");
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameView.shutdown();
        Music = false;
        isPauseClick = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameView.startup();
        isPauseClick = false;
    }

    public void getState() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        if (sp.contains("currentLevel")) {
            // The level is stored as a string, so it is parsed back here; a non-numeric value
            // would throw NumberFormatException.
            gameLevel = Integer.parseInt(sp.getString("currentLevel", null));
        }
    }

    /**
     * Stores the larger of gameLevel and MainGameView.levelno, so saved progress never goes down:
     * gameLevel 5 with levelno 3 saves 5, and levelno 7 saves 7. Equal values take the else branch
     * and save the same number. commit writes synchronously.
     */
    public void saveState() {

        if (gameLevel > MainGameView.levelno) {
            SharedPreferences sp = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("currentLevel", String.valueOf(gameLevel));
            editor.commit();
        } else {
            SharedPreferences sp = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("currentLevel", String.valueOf(MainGameView.levelno));
            editor.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves before cleanUp and before the view reference is cleared.
        saveState();
        if (gameView != null)
            gameView.cleanUp();
        gameView = null;
    }

    public void exit() {
        saveState();
        try {
            System.exit(0);
            finalize();
        } catch (Throwable e) {

        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True means this activity consumed the key.
        boolean returnVal = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first event of a press acts; events from holding the key down go to the
                // default handling.
                if (event.getRepeatCount() == 0) {
                    // Home page: show or request the full-screen ad and mark the exit page. Level
                    // page: go back home. In play: open the level page, unless the level is
                    // already completed or failed, in which case Back does nothing but is still
                    // consumed.
                    if (MainGameView.ishomepage) {
                        displayInterstitial();
                        MainGameView.isexitpage = true;

                    } else if (MainGameView.isPageLevel) {
                        MainGameView.isPageLevel = false;
                        MainGameView.ishomepage = true;
                    } else {
                        if (!MainGameView.islevelCompleted && !MainGameView.isLevelFailed) {
                            MainGameView.isPageLevel = true;
                        }
                    }
                } else {
                    returnVal = super.onKeyDown(keyCode, event);
                }
                break;
            // Volume keys change the music stream with the system volume UI and are consumed.
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
            default:
                returnVal = super.onKeyDown(keyCode, event);
                break;
        }
        return returnVal;
    }

    private void showBannerAds() {

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * When no ad is ready this only starts loading one, so nothing is shown on this call.
     */
    public static void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();

        } else {
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();
            interstitial.loadAd(adRequest);

        }
    }

    private void initFullAds() {

        interstitial = new InterstitialAd(MainActivity.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);

    }

}
