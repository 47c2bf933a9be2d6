/*
 * Keeps one shared set of LED display settings and the images decoded for them: text and
 * background colours, two border images wrapped in EffectIndex, a background shape bitmap, flash
 * and colour-swap flags, font size, speed, two messages, a border pattern wrapped in PatternIndex
 * and a line-split flag. The private constructor prepares BitmapFactory options from the screen
 * density. init then decodes the given resource ids with those options and stores everything, and
 * the getters return what the last init stored. relseMemory frees the images, so init must run
 * again before they are drawn.
 */
package jalvitra.led2.choks.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import jalvitra.led2.choks.Main;
import jalvitra.led2.choks.live_wallpaper.LedWallpaper;
import jalvitra.led2.choks.resource.object.EffectIndex;
import jalvitra.led2.choks.resource.object.PatternIndex;

public class Led {

	/**
	 * Created eagerly when the class loads, so the constructor runs at that moment and needs
	 * Main.BaseContext or LedWallpaper.context to be set already; with both null it throws a
	 * NullPointerException at getSystemService.
	 */
	private static Led instance = new Led();
	
	private Context context = Main.BaseContext;
	
	private BitmapFactory.Options opt = null;
	
	private int font_Color;         //글자 속 색
	private int back_Color;        //글자 배경 색
	
	//인덱스 계산값을 수정한 이미지를 많이 담게 된다.
	private EffectIndex outside_Border_01;  //Led 테두리0
	private EffectIndex outside_Border_02;  //Led 테두리1
	
	//bitmap
	private Bitmap back_Shape;  //Led 바깥쪽 배경모양
	
	//변경되는 경우
	private boolean flash; //점멸
	private boolean change_Color; //색상반전
	
	//mesaage영역
	private int font_Size;  //글자 크기
	private int speed;      //글자 속도
	private String message; //출력 글자
    private String message2;//출력 글자2
    
    //보더 패턴
    private PatternIndex effect_pattern;
    
    //라인구분 체크
    private boolean section_check;
	
	private Led(){
		if(this.context == null){
			this.context = LedWallpaper.context;
		}
		
		// opt is shared by every decode in init, and its inDensity is the display's densityDpi
		// read through the WindowManager.
		opt = new BitmapFactory.Options();
		DisplayMetrics metrix = new DisplayMetrics();
		WindowManager manager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(metrix);
		
		opt.inDensity = metrix.densityDpi;
		opt.inPurgeable = true;
		opt.inDither = true;
	}
	
	public static Led getInstance(){
		if(instance == null){
			instance = new Led();
		}
		return instance;
	}
	/**
	 * A zero outside_Border_01 means no border: no border bitmaps are decoded, both EffectIndex
	 * fields are released and set to null, and effect_pattern becomes null too. For example, a 0
	 * taken from the eighth ARRAY_DRAW3 entry in Drawable_Resource and passed here clears all
	 * three.
	 */
	public void init(int font_Color, int back_Color, int outside_Border_01, int outside_Border_02,  int back_Shape, boolean flash, boolean change_Color,
				int font_Size, int speed, String message, String message2, int effect_pattern, boolean section_check){
		this.font_Color = font_Color;
        this.back_Color = back_Color;
        
    	Bitmap border_bit01 = null;
    	Bitmap border_bit02 = null;
    	if(outside_Border_01 != 0){
    	    border_bit01 = BitmapFactory.decodeResource(this.context.getResources(), outside_Border_01, opt);
    	    border_bit02 = BitmapFactory.decodeResource(this.context.getResources(), outside_Border_02, opt);
    	}
    	else{
    		if(border_bit01 !=null){
    			border_bit01.recycle();
    			border_bit01 = null;
    		}
    		if(border_bit02 !=null){
    			border_bit02.recycle();
    			border_bit02 = null;
    		}
    	}
    	// With change_Color false the second border reuses the first bitmap, so both EffectIndex
    	// objects are built from outside_Border_01's image and the second decode goes unused.
    	if (!change_Color){
    		border_bit02 = border_bit01;
    	}
	    // Both wrappers are built first and the source bitmaps are recycled right after, so no
	    // decoded border bitmap is kept in this class.
	    if(border_bit01 != null && border_bit02 != null){
	    	this.outside_Border_01 = new EffectIndex(border_bit01);
	    	this.outside_Border_02 = new EffectIndex(border_bit02);
	    	border_bit01.recycle();
	    	border_bit02.recycle();
	    }
	    else{
	    	if(this.outside_Border_01 != null){
	    		this.outside_Border_01.releseMemory();
	    	}
	    	this.outside_Border_01 = null;
	    	if(this.outside_Border_02 != null){
	    		this.outside_Border_02.releseMemory();
	    	}
	        this.outside_Border_02 = null;
	    }
	    // Decoded on every call, whatever the border id.
	    this.back_Shape = BitmapFactory.decodeResource(this.context.getResources(), back_Shape, opt);
        this.flash = flash;
        this.change_Color = change_Color;
        this.font_Size = font_Size;
        this.speed = speed;
        this.message = message;
    	this.message2 = message2;
        
        // The pattern depends on the border id, not on effect_pattern: only a non-zero border id
        // builds a PatternIndex, so a setting without a border never has a pattern.
        if(outside_Border_01 != 0){
        	Bitmap pattern = BitmapFactory.decodeResource(this.context.getResources(), effect_pattern, opt);
        	this.effect_pattern = new PatternIndex(pattern);
        	pattern.recycle();
        }
        else{
        	this.effect_pattern = null;
        }
        
        this.section_check = section_check;
	}
	
	public int get_font_Color(){
		return font_Color;
	}
	public int get_back_Color(){
		return back_Color;
	}
    public EffectIndex get_outside_Border_01(){
        return outside_Border_01;
    }
    public EffectIndex get_outside_Border_02(){
        return outside_Border_02;
    }
    public Bitmap get_back_Shape(){
    	return back_Shape;
    }
    public boolean get_flash(){
    	return flash;
    }
    public boolean get_change_Color(){
    	return change_Color;
    }
    public int get_font_Size(){
    	return font_Size;
    }
    public int get_speed(){
    	return speed;
    }
    public String get_message(){
    	return message;
    }
    public String get_message2(){
    	return message2;
    }
    public PatternIndex get_effect_pattern(){
    	return effect_pattern;
    }
    public boolean get_section_check(){
    	return section_check;
    }
    /**
     * Releases both EffectIndex objects and the pattern and recycles back_Shape, but leaves the
     * fields set, so the getters still return these released objects until the next init.
     */
    public void relseMemory(){
    	if(outside_Border_01 != null){
    		outside_Border_01.releseMemory();
    	}
    	if(outside_Border_02 != null){
    		outside_Border_02.releseMemory();
    	}
    	if(back_Shape != null){
    		back_Shape.recycle();
    	}
    	if(effect_pattern != null){
    		effect_pattern.releseMermory();
    	}
    }
}
