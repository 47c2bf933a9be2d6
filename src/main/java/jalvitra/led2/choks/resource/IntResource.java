/*
 * Holds shared numeric settings: the mutable screen size, fixed reference image sizes, drawing
 * delays, the font sizes and speed rates that Drawable_Resource pairs with its size and speed
 * images, and one font size for two-line display.
 */
package jalvitra.led2.choks.resource;

public class IntResource {
	
	//전체 화면 사이즈
	public static float window_width;
	public static float window_height;
	
	//기본에 사용되어지는 이미지 사이즈
	public static final float img_width_default_size = 480;
	public static final float img_height_default_size = 800;
	public static final int basic_width_size = 800;
	public static final int basic_height_size = 480;
	
	//ad
	public static final String AD_ID = "YOUR_AD_ID";
	
	//딜레이 선언
	public static final int DRAW_DELAY = 50;
	public static final int BAR_DRAW_DELAY = 60;
	public static final int BORDER_DELAY = 400;
	public static final int flash_DELAY = 200;
	
	//글자 크기
	public static final int FONT_SIZE_01 = 140;
	public static final int FONT_SIZE_02 = 185;
	public static final int FONT_SIZE_03 = 230;
	public static final int FONT_SIZE_04 = 275;
	public static final int FONT_SIZE_05 = 320;
	
	public static final int FONT_RATE_STOP = 0;
	public static final int FONT_RATE_SLOW = 9;
	public static final int FONT_RATE_MIDDLE = 15;
	public static final int FONT_RATE_FAST = 24;
	
	//2줄 표시시 글자 크기	
	public static final int FONT_SIZE_LINE2 = 170;
}
