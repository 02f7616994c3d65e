/*
 * Shows the level-failed overlay and handles its home and next buttons with the same layout and
 * press/release logic as the completion screen, but without unlocking levels. onlevelFailed dims
 * the screen and draws the failure bitmap. hometouch records the pressed button, and hometouchup
 * clears it and acts on where the finger is released. Home leaves play for the home page, while
 * next only clears the failure flag and sets resetGameLevel.
 */
package com.fenletec.plumberheroes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class GameFailed{

	Paint coverPaint=new Paint();Paint paint=new Paint();
	boolean ishomeClick=false;
	boolean isnextClick=false;
	private Rect rect,home,next;
	
	public void onlevelFailed(Canvas c){
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(MainGameView.screenH/12);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		coverPaint.setAntiAlias(true);
		coverPaint.setSubpixelText(true);
		coverPaint.setAlpha(200);
		rect=new Rect(0,0,(int)MainGameView.screenW,(int)MainGameView.screenH);
		c.drawRect(rect,coverPaint);
		c.drawBitmap(ImageView.levelfailed,Splash_scale.w_f(225),Splash_scale.h_f(50), MainActivity.clear);
	}
	
	
	

	public boolean hometouch(int downX, int downY) {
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
		if(ishomeClick){
			ishomeClick=false;
		}
		else if(isnextClick){
			isnextClick=false;	
		}
		if(home.contains(upX, upY)){
			if(!MainGameView.soundoff){
				Sound.stopSound(52);
				Sound.playSound(52);
			}
			// Clearing isLevelFailed takes the overlay away, and resetGameLevel is left set for
			// MainGameView to act on.
			MainGameView.isLevelFailed=false;
			MainGameView.resetGameLevel=true;
			MainGameView.isPlayingMode=false;
			MainGameView.ishomepage=true;
		}
		else if(next.contains(upX, upY)){
			if(!MainGameView.soundoff){
				Sound.stopSound(52);
				Sound.playSound(52);
			}
			MainGameView.isLevelFailed=false;
			// levelno is not changed here, so the reset applies to the same level that was failed.
			MainGameView.resetGameLevel=true;
		}
		return true;
	}
	
}
