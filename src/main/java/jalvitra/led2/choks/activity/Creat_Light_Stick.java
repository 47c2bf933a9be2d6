/*
 * Shows one bar image from a 6-by-6 grid of drawables. Six view buttons choose the row i, and the
 * back and next buttons step the column j with wraparound. Both indices are static and reset to 0
 * on each creation, and every click redraws the image from the current pair. A separate click
 * opens the LED dialog.
 */
package jalvitra.led2.choks.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.activity.led.DisplayDlg2;

public class Creat_Light_Stick extends BasicActivity{

	private ImageView view;
	/**
	 * Indexed as [i][j]: rows come from the view buttons, columns from back and next.
	 */
	private int[][] bar_drawable_id = {
			{ R.drawable.sub02_bar01, R.drawable.sub02_bar02,
			R.drawable.sub02_bar03, R.drawable.sub02_bar04,
			R.drawable.sub02_bar05, R.drawable.sub02_bar06 ,},
			{ R.drawable.sub02_bar07, R.drawable.sub02_bar08,
			R.drawable.sub02_bar09, R.drawable.sub02_bar10,
			R.drawable.sub02_bar11, R.drawable.sub02_bar12 ,},
			{ R.drawable.sub02_bar13, R.drawable.sub02_bar14,
			R.drawable.sub02_bar15, R.drawable.sub02_bar16,
			R.drawable.sub02_bar17, R.drawable.sub02_bar18 ,},
			{ R.drawable.sub02_bar19, R.drawable.sub02_bar20,
			R.drawable.sub02_bar21, R.drawable.sub02_bar22,
			R.drawable.sub02_bar23, R.drawable.sub02_bar24 ,},
			{ R.drawable.sub02_bar25, R.drawable.sub02_bar26,
			R.drawable.sub02_bar27, R.drawable.sub02_bar28,
			R.drawable.sub02_bar29, R.drawable.sub02_bar30 ,},
			{ R.drawable.sub02_bar31, R.drawable.sub02_bar32,
			R.drawable.sub02_bar33, R.drawable.sub02_bar34,
			R.drawable.sub02_bar35, R.drawable.sub02_bar36 ,},};
	
	public static int i;
	public static int j;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.creat_light_stick);
		// super.onCreate computes the scale ratios, so it must run before init resizes the views.
		super.onCreate(savedInstanceState);
		
		init();
	}
	
	private void init()
	{
		view = (ImageView)findViewById(R.id.sub2_show_view);
		Creat_Light_Stick.i = 0;
		Creat_Light_Stick.j = 0;
		
		// Each string has to match the type of that view's parent layout params, or the cast in
		// reSize fails.
		reSize((Object) findViewById(R.id.btn01), "LinearLayout");
		reSize((Object) findViewById(R.id.sub2_back_btn), "RelativeLayout");
		reSize((Object) findViewById(R.id.sub2_next_btn), "RelativeLayout");
		reSize((Object) findViewById(R.id.sub2_show_view), "RelativeLayout");
		reSize((Object) findViewById(R.id.linear01), "RelativeLayout");
		reSize((Object) findViewById(R.id.sub2_view_01), "LinearLayout");
		reSize((Object) findViewById(R.id.sub2_view_02), "LinearLayout");
		reSize((Object) findViewById(R.id.sub2_view_03), "LinearLayout");
		reSize((Object) findViewById(R.id.sub2_view_04), "LinearLayout");
		reSize((Object) findViewById(R.id.sub2_view_05), "LinearLayout");
		reSize((Object) findViewById(R.id.sub2_view_06), "LinearLayout");
		reSize((Object) findViewById(R.id.button_linear), "RelativeLayout");
	}
	
	public void sub02_OnClick(View v){
		switch (v.getId()) {
		case R.id.sub2_back_btn:
			--(Creat_Light_Stick.j);
			// Wraps: stepping back from 0 gives -1, which becomes 5; stepping next from 5 gives 6,
			// which becomes 0.
			if(j < 0){ Creat_Light_Stick.j = 5; }
			break;
		case R.id.sub2_next_btn:
			++(Creat_Light_Stick.j);
			if(j > 5){ Creat_Light_Stick.j = 0; }
			break;
			
		case R.id.sub2_view_01 :
			Creat_Light_Stick.i = 0;
			break;
		case R.id.sub2_view_02 :
			Creat_Light_Stick.i = 1;
			break;
		case R.id.sub2_view_03 :
			Creat_Light_Stick.i = 2;
			break;
		case R.id.sub2_view_04 :
			Creat_Light_Stick.i = 3;
			break;
		case R.id.sub2_view_05 :
			Creat_Light_Stick.i = 4;
			break;
		case R.id.sub2_view_06 :
			Creat_Light_Stick.i = 5;
			break;
		}
		// Runs for any clicked id, including ids not matched above, so the image always reflects
		// the current i and j.
		view.setBackgroundResource(bar_drawable_id[i][j]);
	}
	
	public void sub02_led_onClick(View v){
		new DisplayDlg2(this).show();
	}
	
	@Override
	public void onBackPressed() {
		// Finishes with a fade, then lets the default back handling run as well.
		Exit(true);
		super.onBackPressed();
	}
}
