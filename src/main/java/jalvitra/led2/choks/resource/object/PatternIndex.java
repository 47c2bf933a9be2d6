/*
 * Cuts only the top and left 20-pixel strips from a source bitmap at the basic window size. The
 * source must cover that size, or createBitmap throws. releseMermory recycles both strips.
 */
package jalvitra.led2.choks.resource.object;

import android.graphics.Bitmap;

import jalvitra.led2.choks.resource.IntResource;

public class PatternIndex {
	
	private int window_width = IntResource.basic_width_size;
	private int window_height = IntResource.basic_height_size;
	private Bitmap top_bit;
	private Bitmap left_bit;
	/**
	 * These are static, so each new PatternIndex overwrites them for every instance.
	 */
	public static int width_20;
	public static int height_20;
	
	public PatternIndex(Bitmap bit) {
		width_20 = window_width-20;
		height_20 =window_height-20;
		top_bit = Bitmap.createBitmap(bit, 0,0,window_width, 20);
		left_bit = Bitmap.createBitmap(bit, 0,0,20, window_height);
	}
	
	public Bitmap get_top_bit(){
		return this.top_bit;
	}
	
	public Bitmap get_left_bit(){
		return this.left_bit;
	}
	
	public void releseMermory(){
		top_bit.recycle();
		left_bit.recycle();
	}
}
