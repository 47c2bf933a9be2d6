/*
 * Cuts four 20-pixel edge strips (top, bottom, left, right) from a source bitmap, using the basic
 * window width and height from IntResource. The getters return the strips. releseMemory recycles
 * all four, after which none of them may be drawn.
 */
package jalvitra.led2.choks.resource.object;

import android.graphics.Bitmap;

import jalvitra.led2.choks.resource.IntResource;

public class EffectIndex {
	
	private int window_width = IntResource.basic_width_size;
	private int window_height = IntResource.basic_height_size;
	private Bitmap top_bit;
	private Bitmap bottom_bit;
	private Bitmap left_bit;
	private Bitmap right_bit;
	/**
	 * These are static, so every construction overwrites them for all instances.
	 */
	public static int width_20;
	public static int height_20;
	
	public EffectIndex(Bitmap bit) {
		width_20 = window_width-20;
		height_20 =window_height-20;
		// The source must be at least window_width by window_height, or createBitmap throws
		// IllegalArgumentException.
		top_bit = Bitmap.createBitmap(bit, 0,0,window_width, 20);
		bottom_bit = Bitmap.createBitmap(bit, 0,height_20,window_width, 20);
		left_bit = Bitmap.createBitmap(bit, 0,0,20, window_height);
		// For example, a width of 480 gives width_20 = 460, so the right strip covers columns 460
		// to 479.
		right_bit = Bitmap.createBitmap(bit, width_20,0,20, window_height);
	}
	
	public Bitmap get_top_bit(){
		return this.top_bit;
	}
	public Bitmap get_bottom_bit(){
		return this.bottom_bit;
	}
	public Bitmap get_left_bit(){
		return this.left_bit;
	}
	public Bitmap get_right_bit(){
		return this.right_bit;
	}
	
	public void releseMemory(){
		top_bit.recycle();
		bottom_bit.recycle();
		left_bit.recycle();
		right_bit.recycle();
	}
}
