/*
 * Robolectric tests of Main. The first checks each menu button's size, scaled by BasicActivity's
 * factors, and the screen it starts, and that the ad panel stays gone when no server answers. The
 * second starts AdServer on the port taken from the jalvitraAD.server property and stops it in
 * finally. It then polls the main looper until the ad shows, checks its sizes and its link, and
 * waits for the show and click posts.
 */
package jalvitra.led2.choks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.activity.BasicActivity;
import jalvitra.led2.choks.activity.Creat_Light_Stick;
import jalvitra.led2.choks.activity.Creat_a_Board;
import jalvitra.led2.choks.activity.Led_List;

import adserver.AdServer;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void buttonsAreResizedAndOpenTheirScreens() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Buttons and screens are paired by index, so both arrays must keep the same order.
		int[] buttons = { R.id.main_btn_01, R.id.main_btn_02, R.id.main_btn_03 };
		Class<?>[] screens = { Creat_a_Board.class, Led_List.class, Creat_Light_Stick.class };
		for (int i = 0; i < 3; i++) {
			View button = main.findViewById(buttons[i]);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
			// Expected sizes are design units times the scale factor, truncated to int; e.g. 300
			// at factor 1.5 gives 450.
			assertEquals((int) (300 * BasicActivity.width_P), lp.width);
			assertEquals((int) (120 * BasicActivity.height_P), lp.height);
			button.performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// No ad server answers in this test: Main works without the ad.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.ad_bg).getVisibility());
	}

	@Test
	public void selfAdShowsSizedToItsImagesAndReportsShowAndClick() throws Exception {
		String address = System.getProperty("jalvitraAD.server");
		AdServer server = new AdServer(URI.create(address).getPort());
		try {
			Main main = Robolectric.buildActivity(Main.class).setup().get();
			View ad = main.findViewById(R.id.ad_bg);
			// At most 100 rounds of a 50 ms sleep plus a looper idle, about five seconds of real
			// time for the ad to arrive.
			for (int i = 0; i < 100 && ad.getVisibility() != View.VISIBLE; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(View.VISIBLE, ad.getVisibility());
			assertEquals((int) (300 * BasicActivity.width_P), ad.getLayoutParams().width);
			assertEquals((int) (200 * BasicActivity.height_P), ad.getLayoutParams().height);
			assertEquals((int) (40 * BasicActivity.width_P), main.findViewById(R.id.ad_exit).getLayoutParams().width);
			// Both reports send this same form; the server records each post as path?form, which
			// is what awaitPost matches.
			String report = "command=1023&market=2";
			awaitPost(server, "/jalvitraAD/ad_show?" + report);

			ad.performClick();
			Intent browser = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			// The server builds the link from its own address, so the opened page must be that
			// address plus /jalvitraAD/page.
			assertEquals(address + "/jalvitraAD/page", browser.getDataString());
			awaitPost(server, "/jalvitraAD/ad_click?" + report);

			main.findViewById(R.id.ad_exit).performClick();
			assertEquals(View.GONE, ad.getVisibility());
		} finally {
			server.stop();
		}
	}

	/**
	 * Polls for about five seconds; the failure message lists every post that did arrive.
	 */
	private static void awaitPost(AdServer server, String post) throws InterruptedException {
		for (int i = 0; i < 100 && !server.received().contains(post); i++) {
			Thread.sleep(50);
		}
		assertTrue(server.received() + " lacks " + post, server.received().contains(post));
	}
}
