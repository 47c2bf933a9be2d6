/*
 * Measures the display when created, picks a reference design size from IntResource by orientation
 * and derives scale ratios that the reSize overloads multiply into view layout params, so layouts
 * drawn for the reference size fit the real screen. It also provides navigation helpers with an
 * optional fade. The ratios are static, so all subclasses share the values of the most recently
 * created activity, and resizing only gives correct results after super.onCreate has run.
 */
package jalvitra.led2.choks.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import jalvitra.led2.choks.resource.IntResource;

public class BasicActivity extends Activity {
	public static float width_P; // ratio width of screen terminal
	public static float height_P; // ratio height of screen terminal
	
	public float window_width;
	public float window_height;
	/**
	 * Reference size the layouts were designed for; portrait and landscape take different
	 * IntResource values.
	 */
	public float img_width_default_size;
	public float img_height_default_size;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindowSize();
	}
	
	public void GoIntent (Class<?> cls, boolean is_fade, boolean is_finish)
	{
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		// overridePendingTransition only affects the transition if it follows startActivity or
		// finish, which is why Fade is called right after each.
		if (is_fade)
			Fade();
		if (is_finish)
			finish();
	}
	
	private void Fade(){
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public void Exit(boolean is_fade)
	{
		finish();
		if (is_fade)
			Fade();
	}

	public void RunUiOnThread (final Runnable thread)
	{
		// The spawned thread only posts the runnable, so the runnable itself still runs on the UI
		// thread, some time after this call returns.
		new Thread (new Runnable() {
			public void run() {
				runOnUiThread(thread);
			}
		}).start();
	}
	

	private void getWindowSize(){
		window_width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		window_height= this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
	
		if (window_width < window_height)		
		{
			img_width_default_size = IntResource.img_width_default_size;
			img_height_default_size = IntResource.img_height_default_size;
		}
		else
		{
			img_width_default_size = IntResource.basic_width_size;
			img_height_default_size = IntResource.basic_height_size;
		}
		// Example: with a reference width of 720 and a 1080-pixel window, width_P is 1.5, so a
		// 40-pixel margin becomes 60.
		width_P = window_width/img_width_default_size;
		height_P = window_height/img_height_default_size;
	}
	
	public int dip_chage_px(int dip)
	{
		// Converts dp to pixels by screen density and truncates; at density 2.0, 10 dp gives 20.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,  getResources().getDisplayMetrics());
	}
	
	public void reSize (Object ob, String parentLayerName)
	{
		// The string must name the parent's layout class, since it picks which LayoutParams cast
		// is made; a mismatch throws ClassCastException and an unknown name only shows a long
		// toast.
		if (parentLayerName.equals("RelativeLayout"))
		{
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((android.view.View) ob).getLayoutParams();

			// Only positive values are scaled, so MATCH_PARENT, WRAP_CONTENT and zero stay as they
			// are; right margins are never scaled.
			if (lp.leftMargin > 0)
				lp.leftMargin = (int) (lp.leftMargin * width_P);
			if (lp.topMargin > 0)
				lp.topMargin = (int) (lp.topMargin * height_P);
			if (lp.bottomMargin > 0)
				lp.bottomMargin = (int) (lp.bottomMargin * height_P);
			if (lp.width > 0)
				lp.width = (int) (lp.width * width_P);
			if (lp.height > 0)
				lp.height = (int) (lp.height * height_P);
			((android.view.View) ob).setLayoutParams(lp);
		}
		else if (parentLayerName.equals("LinearLayout"))
		{
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((android.view.View) ob).getLayoutParams();
			Log.d("test", "lp.leftMargin: " + lp.leftMargin);
			Log.d("test", "lp.topMargin: " + lp.topMargin);
			Log.d("test", "lp.width: " + lp.width);
			Log.d("test", "lp.height: " + lp.height);
			if (lp.leftMargin > 0)
				lp.leftMargin = (int) (lp.leftMargin * width_P);
			if (lp.topMargin > 0)
				lp.topMargin = (int) (lp.topMargin * height_P);
			if (lp.width > 0)
				lp.width = (int) (lp.width * width_P);
			if (lp.height > 0)
				lp.height = (int) (lp.height * height_P);
			((android.view.View) ob).setLayoutParams(lp);
		}
		else if (parentLayerName.equals("AbsoluteLayout"))
		{
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) ((android.view.View) ob).getLayoutParams();

				// This branch scales position and size with no sign check.
				lp.x = (int) (lp.x * width_P);
				lp.y = (int) (lp.y * height_P);
				lp.width = (int) (lp.width * width_P);
				lp.height = (int) (lp.height * height_P);
			((android.view.View) ob).setLayoutParams(lp);
		}
		else
			Toast.makeText(this,"소스에서 레이어아웃을 추가해주세요", Toast.LENGTH_LONG).show();
	}
	
	public void reSize (LinearLayout ob, String parentLayerName)
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ob.getLayoutParams();
		
		lp.leftMargin = (int) (lp.leftMargin * width_P);
		lp.topMargin = (int) (lp.topMargin * height_P);
		
		// Only the right padding is kept and scaled; setPadding sets the other three sides to
		// zero.
		int px_to_dp = ob.getPaddingRight();
		ob.setPadding(0, 0, (int) (px_to_dp * width_P), 0);
		
		lp.width = (int) (lp.width * width_P);
		lp.height = (int) (lp.height * height_P);
		ob.setLayoutParams(lp);
		
	}
	
	public void reSize (ListView ob, String parentLayerName)
	{
		// These locals shadow the static ratios but recompute them from the same instance fields;
		// only the left and top margins are scaled, and the params must be RelativeLayout ones.
		float width_P = window_width/img_width_default_size;
		float height_P = window_height/img_height_default_size;
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ob.getLayoutParams();

		lp.leftMargin = (int) (lp.leftMargin * width_P);
		lp.topMargin = (int) (lp.topMargin * height_P);
		ob.setLayoutParams(lp);
	}	
}
