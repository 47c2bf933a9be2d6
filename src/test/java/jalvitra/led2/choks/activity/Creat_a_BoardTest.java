/*
 * Robolectric tests of Creat_a_Board, each starting from a fresh board screen opened through Main.
 * They cover popup choices and previews, the toggles and second-line menu, showing a board in
 * DisplayDlg, saving to led_list, and setting the wallpaper that LedWallpaper then draws. Frames
 * are read from FrameHolder's 800x480 bitmap. message finds the text by scanning for font-coloured
 * pixels inside a 20-pixel margin, and assertBoard checks one composed board both in the dialog
 * and in the wallpaper.
 */
package jalvitra.led2.choks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.FrameHolder;
import jalvitra.led2.choks.Screens;
import jalvitra.led2.choks.activity.led.DisplayDlg;
import jalvitra.led2.choks.database.LedDBHelper;
import jalvitra.led2.choks.live_wallpaper.LedWallpaper;
import jalvitra.led2.choks.object.Led;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Creat_a_BoardTest {
	/**
	 * Colours as rendered: white text, the dark-blue background and the two colours the border
	 * takes in turn.
	 */
	static final int FONT = Color.WHITE, BACK = 0xFF3301C1, BORDER = 0xFFFF9000, BORDER_2 = 0xFF553000;
	static final int PATTERN = 0xFF80FF80;

	private Creat_a_Board board;

	@Before
	public void open() {
		board = Screens.open(Creat_a_Board.class, R.id.main_btn_01).get();
	}

	/**
	 * Clicks a button, then a cell in the popup it opened; the popup is returned so callers can
	 * check whether a refused choice kept it open.
	 */
	private PopupWindow choose(int button, int cell) {
		board.findViewById(button).performClick();
		PopupWindow popup = Screens.popup();
		popup.getContentView().findViewById(cell).performClick();
		return popup;
	}

	/** A still white message on dark blue, with the orange border, the band shape and flashing. */
	private void compose(String message) {
		((EditText) board.findViewById(R.id.input_content)).setText(message);
		choose(R.id.sub1_btn_01, R.id.popup1_view_01);
		choose(R.id.sub1_btn_02, R.id.popup2_view_09);
		choose(R.id.sub1_btn_03, R.id.popup3_view_02);
		choose(R.id.sub1_btn_04, R.id.popup4_view_05);
		choose(R.id.sub1_btn_07, R.id.popup5_view_01);
		choose(R.id.sub1_btn_08, R.id.popup6_view_01);
		// sub1_btn_05 is the flash toggle, so the composed board flashes.
		board.findViewById(R.id.sub1_btn_05).performClick();
	}

	@Test
	public void eachPopupSetsItsChoiceAndPreview() {
		PopupWindow popup = choose(R.id.sub1_btn_01, R.id.popup1_view_01);
		// A valid choice closes the popup.
		assertFalse(popup.isShowing());
		assertTrue(Screens.shows(board.findViewById(R.id.sub1_view_01), R.drawable.sub01_rectangle01));
		// The background colour may not be the font colour, nor the font colour the background's.
		popup = choose(R.id.sub1_btn_02, R.id.popup2_view_01);
		// A refused choice shows text3 and keeps the popup open for another pick.
		assertEquals(board.getString(R.string.text3), ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		assertTrue(Screens.shows(board.findViewById(R.id.sub1_view_02), R.drawable.sub01_rectangle20));
		popup.getContentView().findViewById(R.id.popup2_view_06).performClick();
		assertFalse(popup.isShowing());
		assertTrue(Screens.shows(board.findViewById(R.id.sub1_view_02), R.drawable.sub01_rectangle06));
		// Once the background holds view_06, the font popup's view_06 is refused with text2.
		assertTrue(choose(R.id.sub1_btn_01, R.id.popup1_view_06).isShowing());
		assertEquals(board.getString(R.string.text2), ShadowToast.getTextOfLatestToast());

		choose(R.id.sub1_btn_03, R.id.popup3_view_02);
		assertTrue(Screens.shows(board.findViewById(R.id.sub1_view_03), R.drawable.sub01_rectangle22));
		choose(R.id.sub1_btn_04, R.id.popup4_view_05);
		assertTrue(Screens.shows(board.findViewById(R.id.sub1_view_04), R.drawable.sub01_shape05));
		choose(R.id.sub1_btn_07, R.id.popup5_view_01);
		assertTrue(Screens.shows(board.findViewById(R.id.sub1_view_07), R.drawable.sub01_speed_01));
		choose(R.id.sub1_btn_08, R.id.popup6_view_04);
		assertTrue(Screens.shows(board.findViewById(R.id.sub1_view_08), R.drawable.sub01_fast));
	}

	@Test
	public void togglesLinesAndTheMessageHint() {
		View flash = board.findViewById(R.id.sub1_btn_05), change = board.findViewById(R.id.sub1_btn_06);
		// Buttons show their on or off drawable; flash flips at each click.
		assertTrue(Screens.shows(flash, R.drawable.sub01_btn05_off_xml));
		flash.performClick();
		change.performClick();
		assertTrue(Screens.shows(flash, R.drawable.sub01_btn05_on_xml));
		assertTrue(Screens.shows(change, R.drawable.sub01_btn06_on_xml));
		flash.performClick();
		assertTrue(Screens.shows(flash, R.drawable.sub01_btn05_off_xml));

		// Plus shows the second-line menu in place of the font row and hides itself; minus undoes
		// both.
		board.findViewById(R.id.sub01_plus_btn).performClick();
		assertEquals(View.VISIBLE, board.findViewById(R.id.text2_menu).getVisibility());
		assertEquals(View.GONE, board.findViewById(R.id.font_linear).getVisibility());
		assertEquals(View.INVISIBLE, board.findViewById(R.id.sub01_plus_btn).getVisibility());
		board.findViewById(R.id.sub01_minus_btn).performClick();
		assertEquals(View.GONE, board.findViewById(R.id.text2_menu).getVisibility());
		assertEquals(View.VISIBLE, board.findViewById(R.id.font_linear).getVisibility());

		EditText message = board.findViewById(R.id.input_content);
		// Tapping the field clears only the hint text1; a typed message survives a tap.
		assertEquals(board.getString(R.string.text1), message.getText().toString());
		message.performClick();
		assertEquals("", message.getText().toString());
		message.setText("HELLO");
		message.performClick();
		assertEquals("HELLO", message.getText().toString());
	}

	/**
	 * Opens DisplayDlg with the show button and attaches a FrameHolder to its surfview, so frames
	 * can be read back.
	 */
	private FrameHolder display() throws Exception {
		board.findViewById(R.id.sub1_btn_09).performClick();
		return FrameHolder.show(ShadowDialog.getLatestDialog(), "surfview");
	}

	/** The bounds of the message's white pixels inside the border, or null when none shows. */
	static int[] message(Bitmap frame) {
		// Steps 2 pixels both ways; the box holds min x, min y, max x and the last y hit, which is
		// the largest since rows go down.
		int[] box = null;
		for (int y = 20; y < 460; y += 2) {
			for (int x = 20; x < 780; x += 2) {
				if (frame.getPixel(x, y) == FONT) {
					box = box == null ? new int[] { x, y, x, y }
							: new int[] { Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), y };
				}
			}
		}
		return box;
	}

	/** Asserts the composed board: colours, border, pattern, shape, and the centred message. */
	static void assertBoard(FrameHolder holder) throws Exception {
		Bitmap frame = holder.await("the message", f -> message(f) != null);
		// (100,60) lies inside the border on bare background, and (100,240) must show something
		// else there.
		assertEquals(BACK, frame.getPixel(100, 60));
		assertNotEquals(BACK, frame.getPixel(100, 240));
		// (400,10) lies in the top 20-pixel band where the pattern is drawn.
		assertEquals(PATTERN, frame.getPixel(400, 10));
		int[] box = message(frame);
		// Centred if left plus right is within 4 of 800, e.g. 360 + 438 = 798.
		assertTrue(Math.abs(box[0] + box[2] - 800) <= 4);
		// Both waits depend on the timed loop: the border reaching its first colour, then a flash
		// period with no text.
		holder.await("the border", f -> f.getPixel(5, 240) == BORDER);
		holder.await("no message while flashing", f -> message(f) == null);
	}

	@Test
	public void showingDrawsTheBoardAndBackClosesIt() throws Exception {
		compose("HI");
		board.findViewById(R.id.sub1_btn_06).performClick();
		FrameHolder holder = display();
		assertBoard(holder);
		holder.await("the border's second colour", f -> f.getPixel(5, 240) == BORDER_2);

		DisplayDlg dialog = (DisplayDlg) ShadowDialog.getLatestDialog();
		Screens.back(dialog);
		assertFalse(dialog.isShowing());
		Object surface = FrameHolder.field(dialog, "surfview");
		assertFalse(((Thread) FrameHolder.field(surface, "draw_thread")).isAlive());
		// Closing must end the draw thread and recycle the shape bitmap held by the shared Led.
		assertTrue(Led.getInstance().get_back_Shape().isRecycled());
	}

	@Test
	public void aMovingMessageMovesAndTwoLinesStandStill() throws Exception {
		((EditText) board.findViewById(R.id.input_content)).setText("HI");
		choose(R.id.sub1_btn_01, R.id.popup1_view_01);
		FrameHolder holder = display();
		// With no speed chosen, the message must move at least 30 pixels left of its first
		// position.
		int left = message(holder.await("the message", f -> message(f) != null))[0];
		holder.await("the message further left", f -> message(f) != null && message(f)[0] < left - 30);

		((EditText) board.findViewById(R.id.input_content2)).setText("LO");
		board.findViewById(R.id.sub01_plus_btn).performClick();
		holder = display();
		int[] box = message(holder.await("two lines", f -> message(f) != null));
		// The text must reach above y = 200 and below y = 280, one line on each side of the centre
		// 240.
		assertTrue(box[1] < 200 && box[3] > 280);
		Thread.sleep(200);
		// After 200 ms of real time the left edge is the same, so two lines stand still.
		assertEquals(box[0], message(holder.frame())[0]);
	}

	/**
	 * Counts a table's rows by opening the named database through LedDBHelper at version 1.
	 */
	private int rows(String database, String table) {
		LedDBHelper helper = new LedDBHelper(board, database, null, 1);
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
		int rows = cursor.getCount();
		cursor.close();
		helper.close();
		return rows;
	}

	@Test
	public void savingAddsOneRowWithTheChoices() {
		compose("HI");
		board.findViewById(R.id.sub1_btn_10).performClick();
		// The first confirmation is accepted and the second declined, so exactly one row must
		// exist.
		Screens.answer(R.string.text4, AlertDialog.BUTTON_POSITIVE);
		board.findViewById(R.id.sub1_btn_10).performClick();
		Screens.answer(R.string.text4, AlertDialog.BUTTON_NEGATIVE);

		LedDBHelper helper = new LedDBHelper(board, "LED3", null, 1);
		Cursor row = helper.getReadableDatabase().rawQuery("SELECT * FROM led_list", null);
		assertEquals(1, row.getCount());
		row.moveToFirst();
		// Compared by position with arg1 to arg9.
		int[] expected = { FONT, BACK, R.drawable.effect_color02_01, R.drawable.effect_color02_02,
				R.drawable.pattern05, 1, 0, 140, 0 };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], row.getInt(row.getColumnIndex("arg" + (i + 1))));
		}
		assertEquals("HI", row.getString(row.getColumnIndex("arg10")));
		assertEquals(R.drawable.effect_pattern05, row.getInt(row.getColumnIndex("arg12")));
		assertEquals(0, row.getInt(row.getColumnIndex("arg13")));
		row.close();
		helper.close();
	}

	@Test
	public void theWallpaperKeepsTheLastBoardSetAndLedWallpaperShowsIt() throws Exception {
		// Set twice, first with NO and then with HI, the table must keep one row holding the later
		// board.
		compose("NO");
		board.findViewById(R.id.sub1_btn_11).performClick();
		Screens.answer(R.string.text8, AlertDialog.BUTTON_POSITIVE);
		((EditText) board.findViewById(R.id.input_content)).setText("HI");
		board.findViewById(R.id.sub1_btn_11).performClick();
		Screens.answer(R.string.text8, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, rows("led_wallpaper", "led_wallpaper"));

		// Drives the engine as the system would: create, surface created, then visible, which
		// loads the board and draws one frame at once.
		WallpaperService.Engine engine = Robolectric.setupService(LedWallpaper.class).onCreateEngine();
		FrameHolder holder = new FrameHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onVisibilityChanged(true);
		assertEquals("HI", Led.getInstance().get_message());
		// Read before any idle, since the first frame is drawn during onVisibilityChanged(true).
		Bitmap frame = holder.frame();
		assertEquals(BACK, frame.getPixel(100, 60));
		assertBoard(holder);
		engine.onVisibilityChanged(false);
		// Once hidden, a second of looper time must post no further frames.
		int frames = holder.frames();
		Screens.idle(1000);
		assertEquals(frames, holder.frames());
	}
}
