/*
 * Draws in a fixed logical space of ow by oh. lock acquires the surface canvas and scales it to
 * the real size, the draw methods paint onto it, and unlock posts it. Each frame must call lock,
 * then draw, then unlock. Every draw is skipped while canvas is null.
 */
package jalvitra.led2.choks.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

public class Graphics {
	
	private SurfaceHolder holder;
	public  Canvas canvas;
	
	private float ow;
	private float oh;
	 
	
	public Graphics(Context context,SurfaceHolder holder, float ow, float oh){
		this.holder = holder;
		this.ow = ow;
		this.oh = oh;
	}
	
	public void lock(){
		canvas = holder.lockCanvas();
		// lockCanvas returns null while the surface is not ready
		if (canvas == null) {
			return;
		}
		float w = canvas.getWidth();
		float h = canvas.getHeight();
		// For example, a 1080-wide surface with ow 540 gives f_w 2.0, so logical x 100 lands at
		// pixel 200.
		float f_w = w/ow;
		float f_h = h/oh;
		canvas.scale(f_w, f_h);
		
	}
	
	/**
	 * Posts only when lock obtained a canvas, since unlockCanvasAndPost must pair with a
	 * successful lockCanvas.
	 */
	public void unlock(){
		if(canvas != null){
			holder.unlockCanvasAndPost(canvas);
		}
	}
	
	public void drawBitmap(Bitmap bm,float x,float y){
		if (canvas != null) {
			canvas.drawBitmap(bm, x, y, null);
		}
	}
	
	public void drawColor(int color){
		if (canvas != null) {
			canvas.drawColor(color);
		}
	}
	
	public void drawText(String text,float x,float y, Paint p){
		if (canvas != null) {
			canvas.drawText(text, x, y, p);
		}
	}
	
	public void rotate(int degree,int x,int y){
		if (canvas != null) {
			canvas.rotate(degree,x,y);
		}
	}
	
	public void drawBitmapAlpha(Bitmap bm,int x,int y,int alpha){
		Paint p = new Paint();
		// Alpha runs from 0 (transparent) to 255 (opaque).
		p.setAlpha(alpha);
		if (canvas != null) {
			canvas.drawBitmap(bm, x, y, p);
		}
	}
	
}
