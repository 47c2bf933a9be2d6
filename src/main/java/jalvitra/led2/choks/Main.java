/*
 * Launcher screen that also shows a self-served ad over its buttons. onCreate records the system
 * language, the window size and a static context, fetches ad info synchronously through Web, then
 * starts a thread that has Advertisment download the images. When both images arrive, the handler
 * sizes and shows the ad views on the thread that built the activity and reports the impression.
 * Tapping the ad opens its link and reports a click, the exit control hides the ad, and the three
 * menu buttons open other activities.
 */
package jalvitra.led2.choks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.blueppsAD.choks.Advertisment;
import jalvitra.blueppsAD.choks.MarKet;
import jalvitra.blueppsAD.choks.Web;
import jalvitra.led2.choks.activity.BasicActivity;
import jalvitra.led2.choks.activity.Creat_Light_Stick;
import jalvitra.led2.choks.activity.Creat_a_Board;
import jalvitra.led2.choks.activity.Led_List;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class Main extends BasicActivity {

	private Advertisment advertisment;
	private Web web;

	private RelativeLayout ad_bg;
	private ImageView ad_exit;
	
	public static String systemLanguage = null;
	public static Context BaseContext;
	public static int window_width, window_height;
	/**
	 * Sent as the command and market form fields on every ad request; MarKet.ANDROID is 2.
	 */
	private int requestID = 1023, MARKET = MarKet.ANDROID;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		systemLanguage = getResources().getConfiguration().locale.getLanguage();
		setContentView(R.layout.main);
		super.onCreate(savedInstanceState);

		// Display WindowManager
		WindowManager w = getWindow().getWindowManager();
		Display d = w.getDefaultDisplay();
		// Get Window Size
		window_width = d.getWidth();
		window_height = d.getHeight();

		BaseContext = Main.this;

		// SELF_AD
		try {
			// If the ad fetch throws either checked exception, the rest of the ad setup is
			// skipped, but init still runs, so the menu works without the ad.
			jalvitraSelfAdInit();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		init();
	}

	private void jalvitraSelfAdInit() throws XmlPullParserException, IOException {
		web = Web.getInstance();
		web.getServerInfo(requestID, MARKET);
		ad_bg = (RelativeLayout) findViewById(R.id.ad_bg);
		ad_exit = (ImageView) findViewById(R.id.ad_exit);
		// width_P and height_P are inherited from BasicActivity. Because Advertisment is a
		// singleton, only the values passed the first time take effect.
		advertisment = Advertisment.getInstance(web, width_P, height_P);

		new Thread(new Runnable() {
			@Override
			public void run() {
				advertisment.setAdvertisement(handler);
			}
		}).start();
	}

	private void init() {
		reSize((Object) findViewById(R.id.main_btn_01), "LinearLayout");
		reSize((Object) findViewById(R.id.main_btn_02), "LinearLayout");
		reSize((Object) findViewById(R.id.main_btn_03), "LinearLayout");
		reSize((Object) findViewById(R.id.button_linear), "RelativeLayout");
	}

	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * activity, and messages sent from the download thread are handled there. It is only sent a
	 * message once both bitmaps are non-null.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			
			Bitmap bg_bit = new BitmapDrawable(advertisment.getImg_bg()).getBitmap();
			Bitmap exit_bit = new BitmapDrawable(advertisment.getImg_exit()).getBitmap();

			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ad_bg.getLayoutParams();
			// The layout params take the scaled bitmap's pixel size so each view matches its image
			// exactly.
			lp1.width = bg_bit.getWidth();
			lp1.height = bg_bit.getHeight();
			ad_bg.setLayoutParams(lp1);

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) ad_exit.getLayoutParams();
			lp2.width = exit_bit.getWidth();
			lp2.height = exit_bit.getHeight();
			ad_exit.setLayoutParams(lp2);

			ad_bg.setBackgroundDrawable(new BitmapDrawable(advertisment.getImg_bg()));
			ad_bg.setVisibility(View.VISIBLE);
			ad_exit.setBackgroundDrawable(new BitmapDrawable(advertisment.getImg_exit()));
			// Reported only after the ad is made visible, so each impression matches an actual
			// display.
			advertisment.onShowAd();
			Log.d("test", "광고 완료");
			super.handleMessage(msg);
		};
	};

	public void ad_exit_onClick(View v) {
		ad_bg.setVisibility(View.GONE);
	}

	public void ad_bg_onClick(View v) {
		// Opens the ad link in a browser, then reports the click on a background thread.
		Uri uri = Uri.parse(advertisment.getRink_url());
		Intent browser = new Intent(Intent.ACTION_VIEW, uri);
		browser.addCategory(Intent.CATEGORY_BROWSABLE);
		startActivity(browser);
		advertisment.onClickAd();
	}
	
	/**
	 * Routes each menu button to its activity; any other view ID does nothing.
	 */
	public void main_onClick(View v) {
		switch (v.getId()) {
		case R.id.main_btn_01:
			GoIntent(Creat_a_Board.class, true, false);
			break;
		case R.id.main_btn_02:
			GoIntent(Led_List.class, true, false);
			break;
		case R.id.main_btn_03:
			GoIntent(Creat_Light_Stick.class, true, false);
			break;
		default:
			break;
		}

	}
}
