/*
 * Tests Led_List against boards saved through Creat_a_Board as a user would save them. Rows show
 * each board's text in its font colour, and a tap opens DisplayDlg with that board loaded into the
 * shared Led. Rows are deleted only after confirmation, by a long press or by the row's button,
 * and a board saved while the list is stopped appears once the list returns. rows makes
 * Robolectric build the ListView's children so getChildAt works.
 */
package jalvitra.led2.choks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.Screens;
import jalvitra.led2.choks.activity.led.DisplayDlg;
import jalvitra.led2.choks.object.Led;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Led_ListTest {

	/** Saves a board, in red on black, through Creat_a_Board as a user does. */
	private void save(String message, String second_line) {
		Creat_a_Board board = Screens.open(Creat_a_Board.class, R.id.main_btn_01).get();
		((EditText) board.findViewById(R.id.input_content)).setText(message);
		if (second_line != null) {
			((EditText) board.findViewById(R.id.input_content2)).setText(second_line);
			// Opening the second-line menu makes the saved board a two-line one.
			board.findViewById(R.id.sub01_plus_btn).performClick();
		}
		board.findViewById(R.id.sub1_btn_10).performClick();
		Screens.answer(R.string.text4, AlertDialog.BUTTON_POSITIVE);
	}

	private static ListView rows(Led_List list) {
		ListView view = list.findViewById(R.id.light_listview);
		// Children exist only after populateItems, so rows is called again after every change.
		shadowOf(view).populateItems();
		return view;
	}

	private static String text(ListView rows, int i) {
		return ((TextView) rows.getChildAt(i).findViewById(R.id.list_child_text)).getText().toString();
	}

	@Test
	public void rowsShowEachBoardInItsFontColourAndATapShowsIt() {
		save("ONE", null);
		save("TWO", "LINE");
		ListView rows = rows(Screens.open(Led_List.class, R.id.main_btn_02).get());
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("ONE", text(rows, 0));
		// A two-line row joins both messages with five spaces.
		assertEquals("TWO     LINE", text(rows, 1));
		TextView first = rows.getChildAt(0).findViewById(R.id.list_child_text);
		assertEquals(0xFFFF0000, first.getCurrentTextColor());

		// Taps the second row; the shared Led must then hold that board's two lines and its
		// colour.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DisplayDlg);
		Led led = Led.getInstance();
		assertEquals("TWO", led.get_message());
		assertEquals("LINE", led.get_message2());
		assertTrue(led.get_section_check());
		assertEquals(0xFFFF0000, led.get_font_Color());
	}

	@Test
	public void aLongPressAndTheRowButtonDeleteAfterTheConfirmation() {
		save("A", null);
		save("B", null);
		save("C", null);
		Led_List list = Screens.open(Led_List.class, R.id.main_btn_02).get();
		ListView rows = rows(list);
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		// Declining keeps all three rows.
		Screens.answer(R.string.text5, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, rows(list).getAdapter().getCount());
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		Screens.answer(R.string.text5, AlertDialog.BUTTON_POSITIVE);
		rows = rows(list);
		assertEquals(2, rows.getAdapter().getCount());
		// Rows keep save order, so deleting row 0 removes A and leaves B first.
		assertEquals("B", text(rows, 0));

		// The del button on row 1 removes C, leaving only B.
		rows.getChildAt(1).findViewById(R.id.del).performClick();
		Screens.answer(R.string.text5, AlertDialog.BUTTON_POSITIVE);
		rows = rows(list);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("B", text(rows, 0));
	}

	@Test
	public void aBoardSavedWhileTheListIsBehindAppearsOnReturn() {
		ActivityController<Led_List> list = Screens.open(Led_List.class, R.id.main_btn_02);
		assertEquals(0, rows(list.get()).getAdapter().getCount());
		// Stops the list, saves from another screen, then restarts it, so the list must reload on
		// its way back.
		list.pause().stop();
		save("NEW", null);
		list.restart().resume();
		ListView rows = rows(list.get());
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("NEW", text(rows, 0));
	}
}
