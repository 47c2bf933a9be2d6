/*
 * Tests Creat_Light_Stick. The preview buttons and back and next step through the stick images.
 * One stick then plays in DisplayDlg2, read through a FrameHolder, and closing the dialog must
 * stop its draw thread and recycle its frame bitmaps.
 */
package jalvitra.led2.choks.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.FrameHolder;
import jalvitra.led2.choks.Screens;
import jalvitra.led2.choks.activity.led.DisplayDlg2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Creat_Light_StickTest {
	/**
	 * ARGB colours of a lit column and of the unlit background in the rendered frames.
	 */
	static final int YELLOW = 0xFFFFF030, BLACK = 0xFF000000;

	@Test
	public void theButtonsSetThePreviewAndTheLedPlaysTheStickFrames() throws Exception {
		Creat_Light_Stick stick = Screens.open(Creat_Light_Stick.class, R.id.main_btn_03).get();
		View preview = stick.findViewById(R.id.sub2_show_view);
		assertTrue(Screens.shows(preview, R.drawable.sub02_bar01));
		stick.findViewById(R.id.sub2_view_03).performClick();
		assertTrue(Screens.shows(preview, R.drawable.sub02_bar13));
		stick.findViewById(R.id.sub2_back_btn).performClick();
		assertTrue(Screens.shows(preview, R.drawable.sub02_bar18));
		stick.findViewById(R.id.sub2_next_btn).performClick();
		stick.findViewById(R.id.sub2_next_btn).performClick();
		assertTrue(Screens.shows(preview, R.drawable.sub02_bar14));

		// The third row's second stick: its four frames, played in turn.
		stick.findViewById(R.id.btn01).performClick();
		DisplayDlg2 dialog = (DisplayDlg2) ShadowDialog.getLatestDialog();
		FrameHolder holder = FrameHolder.show(dialog, "surfview2");
		for (int k = 0; k < 4; k++) {
			// Frame k lights the column at x = 160 + 160k and leaves the next frame's column dark;
			// e.g. k = 3 checks x = 640 lit and, wrapping by % 4, x = 160 dark.
			int x = 160 + 160 * k, next = 160 + 160 * ((k + 1) % 4);
			holder.await("frame " + (k + 1), f -> f.getPixel(x, 240) == YELLOW && f.getPixel(next, 240) == BLACK);
		}

		Screens.back(dialog);
		assertFalse(dialog.isShowing());
		// The draw thread and the bitmap list are private, so they are read by reflection.
		assertFalse(((Thread) FrameHolder.field(FrameHolder.field(dialog, "surfview2"), "draw_thread")).isAlive());
		@SuppressWarnings("unchecked")
		List<Bitmap> frames = (List<Bitmap>) FrameHolder.field(dialog, "bitmap_array");
		assertTrue(frames.get(3).isRecycled());
	}
}
