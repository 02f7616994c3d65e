/*
 * Draws the home screen (background, play button and sound toggle icon) and turns taps into
 * navigation and sound changes. hometouch recomputes the play and sound hit boxes on every event.
 * While the static hmtouch is true, it records presses on ACTION_DOWN and acts on ACTION_UP. Play
 * moves from the home page to the level page, and the sound box flips MainGameView.soundoff.
 */
package com.fenletec.plumberheroes;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public class HomeScreen{
	private int upX,upY;
	private int downX,downY;
	private int gap;
	private int left,top;
	static Rect play,sound;
	static boolean hmtouch=true;
	boolean isPlayClick=false;
	
	public void homepagedraw(Canvas canv){
		
		left=(int) Splash_scale.w_f(1);
	    top =(int) Splash_scale.h_f(400);
		canv.drawBitmap(ImageView.gamebg,0,0, MainActivity.clear);
		canv.drawBitmap(ImageView.play,Splash_scale.w_f(280),Splash_scale.h_f(200), MainActivity.clear);
		if(MainGameView.soundoff)
		canv.drawBitmap(ImageView.soundoff,left, top, MainActivity.clear);
		else
		canv.drawBitmap(ImageView.soundon,left, top, MainActivity.clear);
		
	}
	
	
	public boolean hometouch(MotionEvent e) {
		
		left=(int) Splash_scale.w_f(1);
	    top =(int) Splash_scale.h_f(400);	
		play=new Rect((int)(0.37f * MainGameView.screenW),(int)(0.44f * MainGameView.screenH),(int)(0.63 * MainGameView.screenW),(int)(0.56 * MainGameView.screenH));
		// The sound box is sized from the soundoff bitmap, whichever icon is showing.
		sound=new Rect(left ,top,left+ImageView.soundoff.getWidth() ,top + ImageView.soundoff.getHeight());
		if(hmtouch){
		if(e.getAction()==MotionEvent.ACTION_DOWN){
			downX=(int)e.getX();
			downY=(int)e.getY();
			if(play.contains(downX, downY)){
				isPlayClick=true;
			}
		}
		
		if(e.getAction()==MotionEvent.ACTION_UP){
			upX=(int)e.getX();
			upY=(int)e.getY();
			if(isPlayClick){
				isPlayClick=false;
			}
			if(play.contains(upX, upY)){
				if(!MainGameView.soundoff){
					Sound.stopSound(52);
					Sound.playSound(52);
				}
				
				MainGameView.ishomepage=false;
				MainGameView.isPageLevel=true;
				// levelno jumps up to the highest unlocked level when it is behind. For example,
				// levelno 2 with gameLevel 5 becomes 5, while levelno 6 with gameLevel 5 stays 6.
				if(MainActivity.gameLevel>=MainGameView.levelno){
					MainGameView.levelno=MainActivity.gameLevel;
				}
				
			}
			if(sound.contains(upX, upY)){
				if(MainGameView.soundoff){
					MainGameView.soundoff=false;
				 }
				 else{
					 MainGameView.soundoff=true;
				 }
				// This is checked after the flip, so the click sound plays only when sound has
				// just been switched on.
				if(!MainGameView.soundoff){
					Sound.stopSound(52);
					Sound.playSound(52);
				}
			}	
		}
		}
		return true;
	}
}
