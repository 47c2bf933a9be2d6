/*
 * Builds, once, fixed lookup tables of drawable resource ids and keeps them in a single shared
 * instance. Most tables hold Drawable_Index entries that pair a selection image with a value: an
 * ARGB colour, a second drawable, a font size or a speed rate taken from IntResource.
 * get_ARRAY_DRAW picks a table by section number, while separate getters return the six effect
 * pattern ids and the nested bar animation frames. Every getter returns the stored list itself, so
 * a caller that changes a list changes it for all later callers.
 */
package jalvitra.led2.choks.resource;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.resource.object.Drawable_Index;
import jalvitra.led2.choks.resource.object.SubIndex;

import java.util.ArrayList;

public class Drawable_Resource {

	/**
	 * Created when the class loads, so CRE_ARRAY has filled every table before any getter can run.
	 */
	private static Drawable_Resource instance = new Drawable_Resource();
	
	/**
	 * Twenty colour choices shared by sections 1 and 2; each entry pairs a sub01_rectangle image
	 * with an opaque ARGB colour int, index 0 being 0xFFFFFFFF and index 19 being 0xFF000000.
	 */
	private ArrayList<Drawable_Index> ARRAY_DRAW1_2 = null;
	/**
	 * Sixteen border choices in two runs of eight. Indices 0 to 7 pair sub01_rectangle21 to 28
	 * with the _01 effect_color images, and indices 8 to 15 repeat the same icons with the _02
	 * images, so index i and index i + 8 share an icon. The eighth entry of each run carries 0
	 * instead of an image id.
	 */
	private ArrayList<Drawable_Index> ARRAY_DRAW3 = null;
	/**
	 * Six background shapes, each sub01_shape image paired with the pattern drawable of the same
	 * number.
	 */
	private ArrayList<Drawable_Index> ARRAY_DRAW4 = null;
	/**
	 * Five sub01_speed images paired with the FONT_SIZE constants, rising from 140 to 320 in steps
	 * of 45.
	 */
	private ArrayList<Drawable_Index> ARRAY_DRAW7 = null;
	/**
	 * Four speed choices paired with the FONT_RATE values 0, 9, 15 and 24.
	 */
	private ArrayList<Drawable_Index> ARRAY_DRAW8 = null;
	/**
	 * The outer index is the variant number 01 to 06 minus one and the inner index is the bar
	 * kind; each SubIndex holds four frame ids.
	 */
	private ArrayList<ArrayList<SubIndex>> ARRAY_BAR_ANI = null;
	/**
	 * Six effect_pattern ids, in number order.
	 */
	private ArrayList<Integer> ARRAY_EFFECT_PATTERN = null;
	
	private Drawable_Resource() {
		CRE_ARRAY();
	}
	/**
	 * The field is filled at class load, so this normally just returns the existing instance.
	 */
	public static Drawable_Resource getInstance() {
		if (null == instance) {
			synchronized (Drawable_Resource.class){
				instance = new Drawable_Resource();
			}
		}
		return instance;
	}
	
	/**
	 * Fills every table in a fixed order; the add order is the index order callers rely on, so
	 * inserting or reordering entries shifts every later index in that table.
	 */
	private void CRE_ARRAY(){
		ARRAY_DRAW1_2 = new ArrayList<Drawable_Index>();
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle01, 0xFFFFFFFF));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle02, 0xFFF6FF00));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle03, 0xFFC0FF00));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle04, 0xFF00FF1E));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle05, 0xFF00FDFF));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle06, 0xFF5796FF));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle07, 0xFF5B57FF));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle08, 0xFF0090FF));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle09, 0xFF3301C1));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle10, 0xFFFF5757));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle11, 0xFFFF0000));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle12, 0xFFFF57B2));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle13, 0xFFF600FF));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle14, 0xFFFF00C0));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle15, 0xFFB1010C));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle16, 0xFFC10176));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle17, 0xFFBE57FF));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle18, 0xFF8A57FF));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle19, 0xFF6D01C1));
        ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle20, 0xFF000000));
        ARRAY_DRAW3 = new ArrayList<Drawable_Index>();
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle21, R.drawable.effect_color01_01));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle22, R.drawable.effect_color02_01));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle23, R.drawable.effect_color03_01));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle24, R.drawable.effect_color04_01));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle25, R.drawable.effect_color05_01));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle26, R.drawable.effect_color06_01));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle27, R.drawable.effect_color07_01));
        // A 0 in place of an effect image id; if this value reaches Led.init as outside_Border_01,
        // both borders and the border pattern are cleared.
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle28, 0));
        // The second run starts here with the same icons as indices 0 to 7, now paired with the
        // _02 images; for example, index 10 pairs sub01_rectangle23 with effect_color03_02.
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle21, R.drawable.effect_color01_02));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle22, R.drawable.effect_color02_02));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle23, R.drawable.effect_color03_02));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle24, R.drawable.effect_color04_02));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle25, R.drawable.effect_color05_02));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle26, R.drawable.effect_color06_02));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle27, R.drawable.effect_color07_02));
        ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle28, 0));
        ARRAY_DRAW4 = new ArrayList<Drawable_Index>();
        ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape01, R.drawable.pattern01));
        ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape02, R.drawable.pattern02));
        ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape03, R.drawable.pattern03));
        ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape04, R.drawable.pattern04));
        ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape05, R.drawable.pattern05));
        ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape06, R.drawable.pattern06));

        ARRAY_DRAW7 = new ArrayList<Drawable_Index>();
        // Here the second value is a size, not a drawable id: index 0 gives 140 and index 4 gives
        // 320.
        ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_01, IntResource.FONT_SIZE_01));
        ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_02, IntResource.FONT_SIZE_02));
        ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_03, IntResource.FONT_SIZE_03));
        ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_04, IntResource.FONT_SIZE_04));
        ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_05, IntResource.FONT_SIZE_05));
        
        ARRAY_DRAW8 = new ArrayList<Drawable_Index>();
        // Index 0 carries FONT_RATE_STOP, which is 0; the rates then rise with the index.
        ARRAY_DRAW8.add(new Drawable_Index(R.drawable.sub01_stop, IntResource.FONT_RATE_STOP));
        ARRAY_DRAW8.add(new Drawable_Index(R.drawable.sub01_slow, IntResource.FONT_RATE_SLOW));
        ARRAY_DRAW8.add(new Drawable_Index(R.drawable.sub01_medium, IntResource.FONT_RATE_MIDDLE));
        ARRAY_DRAW8.add(new Drawable_Index(R.drawable.sub01_fast, IntResource.FONT_RATE_FAST));
        
        ARRAY_EFFECT_PATTERN = new ArrayList<Integer>();
        ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern01);
        ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern02);
        ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern03);
        ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern04);
        ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern05);
        ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern06);
        //Bar 애니메이션
        ARRAY_BAR_ANI = new ArrayList<ArrayList<SubIndex>>();
        // Each inner list keeps the same six bar kinds in the same order: starbar, wingbar,
        // tiaraba, heartbar, lolipopbar, handbar. The list number 01 to 06 selects the variant.
        ArrayList<SubIndex> ani_01 = new ArrayList<SubIndex>();
        // Each SubIndex takes the four frame ids _01 to _04 of one bar.
        ani_01.add(new SubIndex(R.drawable.starbar01_01, R.drawable.starbar01_02, R.drawable.starbar01_03, R.drawable.starbar01_04));
        ani_01.add(new SubIndex(R.drawable.wingbar01_01, R.drawable.wingbar01_02, R.drawable.wingbar01_03, R.drawable.wingbar01_04));
        ani_01.add(new SubIndex(R.drawable.tiaraba01_01, R.drawable.tiaraba01_02, R.drawable.tiaraba01_03, R.drawable.tiaraba01_04));
        ani_01.add(new SubIndex(R.drawable.heartbar01_01, R.drawable.heartbar01_02, R.drawable.heartbar01_03, R.drawable.heartbar01_04));
        ani_01.add(new SubIndex(R.drawable.lolipopbar01_01, R.drawable.lolipopbar01_02, R.drawable.lolipopbar01_03, R.drawable.lolipopbar01_04));
        ani_01.add(new SubIndex(R.drawable.handbar01_01, R.drawable.handbar01_02, R.drawable.handbar01_03, R.drawable.handbar01_04));
        
        ArrayList<SubIndex> ani_02 = new ArrayList<SubIndex>();
        ani_02.add(new SubIndex(R.drawable.starbar02_01, R.drawable.starbar02_02, R.drawable.starbar02_03, R.drawable.starbar02_04));
        ani_02.add(new SubIndex(R.drawable.wingbar02_01, R.drawable.wingbar02_02, R.drawable.wingbar02_03, R.drawable.wingbar02_04));
        ani_02.add(new SubIndex(R.drawable.tiaraba02_01, R.drawable.tiaraba02_02, R.drawable.tiaraba02_03, R.drawable.tiaraba02_04));
        ani_02.add(new SubIndex(R.drawable.heartbar02_01, R.drawable.heartbar02_02, R.drawable.heartbar02_03, R.drawable.heartbar02_04));
        ani_02.add(new SubIndex(R.drawable.lolipopbar02_01, R.drawable.lolipopbar02_02, R.drawable.lolipopbar02_03, R.drawable.lolipopbar02_04));
        ani_02.add(new SubIndex(R.drawable.handbar02_01, R.drawable.handbar02_02, R.drawable.handbar02_03, R.drawable.handbar02_04));
        
        ArrayList<SubIndex> ani_03 = new ArrayList<SubIndex>();
        ani_03.add(new SubIndex(R.drawable.starbar03_01, R.drawable.starbar03_02, R.drawable.starbar03_03, R.drawable.starbar03_04));
        ani_03.add(new SubIndex(R.drawable.wingbar03_01, R.drawable.wingbar03_02, R.drawable.wingbar03_03, R.drawable.wingbar03_04));
        ani_03.add(new SubIndex(R.drawable.tiaraba03_01, R.drawable.tiaraba03_02, R.drawable.tiaraba03_03, R.drawable.tiaraba03_04));
        ani_03.add(new SubIndex(R.drawable.heartbar03_01, R.drawable.heartbar03_02, R.drawable.heartbar03_03, R.drawable.heartbar03_04));
        ani_03.add(new SubIndex(R.drawable.lolipopbar03_01, R.drawable.lolipopbar03_02, R.drawable.lolipopbar03_03, R.drawable.lolipopbar03_04));
        ani_03.add(new SubIndex(R.drawable.handbar03_01, R.drawable.handbar03_02, R.drawable.handbar03_03, R.drawable.handbar03_04));
        
        ArrayList<SubIndex> ani_04 = new ArrayList<SubIndex>();
        ani_04.add(new SubIndex(R.drawable.starbar04_01, R.drawable.starbar04_02, R.drawable.starbar04_03, R.drawable.starbar04_04));
        ani_04.add(new SubIndex(R.drawable.wingbar04_01, R.drawable.wingbar04_02, R.drawable.wingbar04_03, R.drawable.wingbar04_04));
        ani_04.add(new SubIndex(R.drawable.tiaraba04_01, R.drawable.tiaraba04_02, R.drawable.tiaraba04_03, R.drawable.tiaraba04_04));
        ani_04.add(new SubIndex(R.drawable.heartbar04_01, R.drawable.heartbar04_02, R.drawable.heartbar04_03, R.drawable.heartbar04_04));
        ani_04.add(new SubIndex(R.drawable.lolipopbar04_01, R.drawable.lolipopbar04_02, R.drawable.lolipopbar04_03, R.drawable.lolipopbar04_04));
        ani_04.add(new SubIndex(R.drawable.handbar04_01, R.drawable.handbar04_02, R.drawable.handbar04_03, R.drawable.handbar04_04));
        
        ArrayList<SubIndex> ani_05 = new ArrayList<SubIndex>();
        ani_05.add(new SubIndex(R.drawable.starbar05_01, R.drawable.starbar05_02, R.drawable.starbar05_03, R.drawable.starbar05_04));
        ani_05.add(new SubIndex(R.drawable.wingbar05_01, R.drawable.wingbar05_02, R.drawable.wingbar05_03, R.drawable.wingbar05_04));
        ani_05.add(new SubIndex(R.drawable.tiaraba05_01, R.drawable.tiaraba05_02, R.drawable.tiaraba05_03, R.drawable.tiaraba05_04));
        ani_05.add(new SubIndex(R.drawable.heartbar05_01, R.drawable.heartbar05_02, R.drawable.heartbar05_03, R.drawable.heartbar05_04));
        ani_05.add(new SubIndex(R.drawable.lolipopbar05_01, R.drawable.lolipopbar05_02, R.drawable.lolipopbar05_03, R.drawable.lolipopbar05_04));
        ani_05.add(new SubIndex(R.drawable.handbar05_01, R.drawable.handbar05_02, R.drawable.handbar05_03, R.drawable.handbar05_04));
        
        ArrayList<SubIndex> ani_06 = new ArrayList<SubIndex>();
        ani_06.add(new SubIndex(R.drawable.starbar06_01, R.drawable.starbar06_02, R.drawable.starbar06_03, R.drawable.starbar06_04));
        ani_06.add(new SubIndex(R.drawable.wingbar06_01, R.drawable.wingbar06_02, R.drawable.wingbar06_03, R.drawable.wingbar06_04));
        ani_06.add(new SubIndex(R.drawable.tiaraba06_01, R.drawable.tiaraba06_02, R.drawable.tiaraba06_03, R.drawable.tiaraba06_04));
        ani_06.add(new SubIndex(R.drawable.heartbar06_01, R.drawable.heartbar06_02, R.drawable.heartbar06_03, R.drawable.heartbar06_04));
        ani_06.add(new SubIndex(R.drawable.lolipopbar06_01, R.drawable.lolipopbar06_02, R.drawable.lolipopbar06_03, R.drawable.lolipopbar06_04));
        ani_06.add(new SubIndex(R.drawable.handbar06_01, R.drawable.handbar06_02, R.drawable.handbar06_03, R.drawable.handbar06_04));
        
        // Added in variant order, so get_ARRAY_ARRAY_ANI().get(2).get(3) gives the heartbar03
        // frames: list ani_03, fourth kind.
        ARRAY_BAR_ANI.add(ani_01);
        ARRAY_BAR_ANI.add(ani_02);
        ARRAY_BAR_ANI.add(ani_03);
        ARRAY_BAR_ANI.add(ani_04);
        ARRAY_BAR_ANI.add(ani_05);
        ARRAY_BAR_ANI.add(ani_06);
	}
	/**
	 * Maps a section number to its table: 1 and 2 both give the colour table, 3 the borders, 4 the
	 * shapes, 7 the font sizes and 8 the speeds. Any other number, such as 0, 5 or 6, falls to
	 * default and returns null, so callers must check before indexing.
	 */
	public ArrayList<Drawable_Index> get_ARRAY_DRAW(int section){
		ArrayList<Drawable_Index> array = null;
		switch(section){
		case 1: case 2:
		    array = ARRAY_DRAW1_2;
		    break;
		case 3:
			array = ARRAY_DRAW3;
			break;
		case 4:
			array = ARRAY_DRAW4;
			break;
		case 7:
			array = ARRAY_DRAW7;
			break;
		case 8:
			array = ARRAY_DRAW8;
			break;
		default:
			break;
		}
		return array;
	}
	/**
	 * The six effect pattern drawable ids, index 0 being effect_pattern01.
	 */
	public ArrayList<Integer> get_ARRAY_EFFECT_PATTERN(){
		return ARRAY_EFFECT_PATTERN;
	}
	/**
	 * Returns the six-by-six bar table; each cell is a SubIndex of four frame ids.
	 */
	public ArrayList<ArrayList<SubIndex>> get_ARRAY_ARRAY_ANI(){
		return ARRAY_BAR_ANI;
	}
}
