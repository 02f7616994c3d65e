/*
 * Shows an exit confirmation overlay and turns taps on its two buttons into screen-state changes.
 * dialog_Canvas dims the whole screen and draws the exit bitmap. onTouchEvent rebuilds both hit
 * boxes from the current screen size on each event and acts only on ACTION_UP, writing the static
 * isexitpage and ishomepage flags of MainGameView.
 */
package com.fenletec.plumberheroes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class Dialog_out {
	
	Paint paint=new Paint();
	int px,py;
	private Rect cover,right,wrong;
	
	public void dialog_Canvas(Canvas canv){
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setAlpha(150);
		cover=new Rect(0,0,(int)MainGameView.screenW,(int)MainGameView.screenH);
		
		canv.drawRect(cover,paint);
		canv.drawBitmap(ImageView.exit, Splash_scale.w_f(225), Splash_scale.h_f(50), MainActivity.clear);
		
	
		
	}
	public boolean onTouchEvent(MotionEvent event){
		
		
		// Both boxes start at 62% of screen height and extend 75 scaled units down. The right
		// box's left edge is at 32% of width but its right edge is measured from 33%, so it is
		// slightly wider than the wrong box.
		right=new Rect((int)(0.32*MainGameView.screenW),(int)(0.62*MainGameView.screenH),(int)(0.33*MainGameView.screenW+Splash_scale.w_f(75)),(int)((int)(0.62*MainGameView.screenH)+Splash_scale.h_f(75)));
		wrong=new Rect((int)(0.59*MainGameView.screenW),(int)(0.62*MainGameView.screenH),(int)(0.59*MainGameView.screenW+Splash_scale.w_f(75)),(int)((int)(0.62*MainGameView.screenH)+Splash_scale.h_f(75)));
		
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			px=(int)event.getX();
			py=(int)event.getY();
		}
		
		if(event.getAction()==MotionEvent.ACTION_UP){
			px=(int)event.getX();
			py=(int)event.getY();
			
			if(right.contains(px, py)){
				if(!MainGameView.soundoff){
					Sound.stopSound(52);
					Sound.playSound(52);
				}
				// The exit page flag is cleared before exit() is called, so it does not stay set.
				MainGameView.isexitpage=false;
				((MainActivity) MainGameView.ctx).exit();
			}
			else if(wrong.contains(px, py)){
				if(!MainGameView.soundoff){
					Sound.stopSound(52);
					Sound.playSound(52);
				}
				MainGameView.isexitpage=false;
				MainGameView.ishomepage=true;	
			}
		}
		
		
		// Returning false reports the event as not consumed, whatever was hit.
		return false;
		
	}
	
	
	
}
