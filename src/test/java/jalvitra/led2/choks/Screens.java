package jalvitra.led2.choks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opens a screen as a user does: by its button on Main. */
public class Screens {

	public static <T extends Activity> ActivityController<T> open(Class<T> screen, int main_button) {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(main_button).performClick();
		// The screen is built from the very intent Main started, so it gets whatever extras Main
		// puts there.
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** Lets the main looper run for the given time, as the app's clock would. */
	public static void idle(long ms) {
		// idleFor advances the looper's clock by ms and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	public static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Whether the view's background is the given drawable. */
	public static boolean shows(View view, int drawable) {
		// The bitmaps are compared pixel by pixel. A background that is not a BitmapDrawable
		// throws here.
		return ((BitmapDrawable) view.getBackground()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
	}

	/** Presses back on a dialog and waits, by the clock and the looper, until it has closed. */
	public static void back(Dialog dialog) throws InterruptedException {
		dialog.onBackPressed();
		// The wait is up to 20 × 100 ms of real time and of looper time. The dialog may still be
		// showing when this returns.
		for (int i = 0; i < 20 && dialog.isShowing(); i++) {
			Thread.sleep(100);
			idle(100);
		}
	}

	/** Answers the latest alert, which asks the given string, with the given button. */
	public static void answer(int message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is checked first, so that a wrong alert fails the test instead of being
		// answered.
		assertEquals(dialog.getContext().getString(message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Runs the tasks the button posted.
		idle(0);
	}
}
