/*
 * Shows the level-complete overlay and handles its home and next buttons. onlevelcompleted dims
 * the screen, draws the completion bitmap and sets up stroke and fill text paints. hometouch marks
 * which button was pressed. hometouchup clears that mark and decides the action from the release
 * point alone, unlocking the next level and setting MainGameView flags that the game loop reads.
 */
package com.fenletec.plumberheroes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class GameCompleted{
	
	Paint strokePaint=new Paint();
	Paint coverPaint=new Paint();
	Paint fillPaint=new Paint();
	boolean ishomeClick=false;
	boolean isnextClick=false;
	int px,py;
	private Rect rect,home,next;
	
	
	public void onlevelcompleted(Canvas c){
		coverPaint.setAntiAlias(true);
		coverPaint.setSubpixelText(true);
		coverPaint.setAlpha(200);
		rect=new Rect(0,0,(int)MainGameView.screenW,(int)MainGameView.screenH);
		c.drawRect(rect,coverPaint);
		c.drawBitmap(ImageView.levelcomplete1,Splash_scale.w_f(225),Splash_scale.h_f(50), MainActivity.clear);
		strokePaint.setAntiAlias(true);
		strokePaint.setSubpixelText(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3f);
		strokePaint.setTypeface(MainActivity.gameTypeface);
		fillPaint.setTypeface(MainActivity.gameTypeface);
		strokePaint.setColor(Color.BLACK);
		fillPaint.setAntiAlias(true);
		fillPaint.setSubpixelText(true);
		fillPaint.setColor(Color.WHITE);
		strokePaint.setTextSize(MainGameView.screenH/25);
		fillPaint.setTextSize(MainGameView.screenH/25);
	}
	
	
	
	

	public boolean hometouch(int downX, int downY) {
		// The buttons span 62% to 77% of height, with home at 32% to 41% of width and next at 59%
		// to 68%. On a 1920x1080 screen, home covers x 614 to 787 and y 669 to 831.
		home=new Rect((int)(0.32f*MainGameView.screenW),(int)(0.62f*MainGameView.screenH),(int)(0.41f*MainGameView.screenW),(int)(0.77f*MainGameView.screenH));
		next=new Rect((int)(0.59f*MainGameView.screenW),(int)(0.62f*MainGameView.screenH),(int)(0.67999995f*MainGameView.screenW),(int)(0.77f*MainGameView.screenH));
		if(home.contains(downX, downY)){
			ishomeClick=true;
		}
		else if(next.contains(downX, downY)){
			isnextClick=true;
		}
		return true;
	}
	
	public boolean hometouchup(int upX, int upY) {
		home=new Rect((int)(0.32f*MainGameView.screenW),(int)(0.62f*MainGameView.screenH),(int)(0.41f*MainGameView.screenW),(int)(0.77f*MainGameView.screenH));
		next=new Rect((int)(0.59f*MainGameView.screenW),(int)(0.62f*MainGameView.screenH),(int)(0.67999995f*MainGameView.screenW),(int)(0.77f*MainGameView.screenH));
		// Press marks are cleared on every release, whether or not the finger ends on a button.
		if(ishomeClick){
			ishomeClick=false;
		}
		else if(isnextClick){
			isnextClick=false;	
		}
		if(home.contains(upX, upY)){
			// One more level is unlocked only when the finished level is the highest unlocked one,
			// so replaying an earlier level leaves gameLevel unchanged.
			if(MainGameView.levelno==MainActivity.gameLevel){
			MainActivity.gameLevel+=1;
			}
			MainGameView.islevelCompleted=false;
			MainGameView.resetGameLevel=true;
			MainGameView.isPlayingMode=false;
			MainGameView.ishomepage=true;
			if(!MainGameView.soundoff){
				Sound.stopSound(52);
				Sound.playSound(52);
			}
		}
		else if(next.contains(upX, upY)){
			if(!MainGameView.soundoff){
				Sound.stopSound(52);
				Sound.playSound(52);
			}
			if(MainGameView.levelno==MainActivity.gameLevel){
				MainActivity.gameLevel+=1;
			}
			// An interstitial is shown after each even-numbered level, such as 2 or 4 but not 3.
			if(MainGameView.levelno%2==0){
				MainActivity.displayInterstitial();
			}
			MainGameView.islevelCompleted=false;
			MainGameView.resetGameLevel=true;
			MainGameView.goToNextLevel=true;
		}
		return true;
	}
	
}
