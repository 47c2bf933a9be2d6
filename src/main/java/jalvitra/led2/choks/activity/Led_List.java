/*
 * Lists saved LED settings from the led_list table of the LED3 database through DB_Adapter. A tap
 * reads that row's thirteen arg columns into the shared Led object and opens DisplayDlg with it; a
 * long press asks for confirmation and then deletes the row. After a delete or a restart, the
 * helper, database and cursor are closed and reopened, and the new cursor is handed to the
 * adapter, so the list shows the current rows. db and mHelper are public and static.
 */
package jalvitra.led2.choks.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.activity.led.DisplayDlg;
import jalvitra.led2.choks.database.DB_Adapter;
import jalvitra.led2.choks.database.LedDBHelper;
import jalvitra.led2.choks.object.Led;
import jalvitra.led2.choks.resource.IntResource;

public class Led_List extends BasicActivity {
	private final String TAG = "dibuging";
	public static SQLiteDatabase db;
	public static LedDBHelper mHelper; 
	private Cursor cursor;
	private ListView list;
	public static int value_id;	// 리스트에서 선택된 값

	private DB_Adapter db_Adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.led_list);
		super.onCreate(savedInstanceState);
		
		// Copies the size that BasicActivity measured in super.onCreate into IntResource.
		IntResource.window_width = window_width;
		IntResource.window_height = window_height;
		
		init();
		Database_setting();
	}

	private void init() {
		reSize((ListView) findViewById(R.id.light_listview), "RelativeLayout");

	}
	
	@Override
	protected void onDestroy() {
		// Closes the cursor, database and helper in the reverse order of their opening.
		cursor.close();
		db.close();
		mHelper.close();
		super.onDestroy();
	}

	private void Database_setting() {// 디비 초기화 함수
		mHelper = new LedDBHelper(getBaseContext(), "LED3", null, 1);
		db = mHelper.getWritableDatabase();
		// Rows come sorted by _id ascending, and list positions map to the cursor positions that
		// the click listeners move to.
		cursor = db.rawQuery("SELECT * FROM led_list ORDER BY _id ASC", null);

		list = (ListView) findViewById(R.id.light_listview);
		db_Adapter = new DB_Adapter(this, cursor);
		list.setAdapter(db_Adapter);
		list.setDivider(null);
		list.setOnItemClickListener(mItemClickListener);//watch click event
		list.setOnItemLongClickListener(mItemLongClickListener);//watch click event	
	}
	@Override
	protected void onRestart() {
		Log.v(TAG, "onRestart");
		// Requeries on return from another activity so that rows saved meanwhile appear; the old
		// cursor, database and helper are closed before new ones replace them.
		cursor.close();
		db.close();
		mHelper.close();
		
		mHelper = new LedDBHelper(getBaseContext(), "LED3", null, 1);
		db = mHelper.getWritableDatabase();
		cursor = db.rawQuery("SELECT * FROM led_list ORDER BY _id ASC", null);
		db_Adapter.cursorUpate(cursor);
		super.onRestart();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so only Exit's finish with a fade runs.
		Exit(true);
	}
	
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			Cursor mcursor = db_Adapter.getCursor();
			// arg2 is the clicked list position, which matches the cursor row because the adapter
			// wraps this cursor.
			mcursor.moveToPosition(arg2);
			int ColumnIndex_arg1 = mcursor.getColumnIndex("arg1");
			int ColumnIndex_arg2 = mcursor.getColumnIndex("arg2");
			int ColumnIndex_arg3 = mcursor.getColumnIndex("arg3");
			int ColumnIndex_arg4 = mcursor.getColumnIndex("arg4");
			int ColumnIndex_arg5 = mcursor.getColumnIndex("arg5");
			int ColumnIndex_arg6 = mcursor.getColumnIndex("arg6");
			int ColumnIndex_arg7 = mcursor.getColumnIndex("arg7");
			int ColumnIndex_arg8 = mcursor.getColumnIndex("arg8");
			int ColumnIndex_arg9 = mcursor.getColumnIndex("arg9");
			int ColumnIndex_arg10 = mcursor.getColumnIndex("arg10");
			int ColumnIndex_arg11 = mcursor.getColumnIndex("arg11");
			int ColumnIndex_arg12 = mcursor.getColumnIndex("arg12");
			int ColumnIndex_arg13 = mcursor.getColumnIndex("arg13");
			int ColumnIndex_id = mcursor.getColumnIndex("_id");
			int font_Color = mcursor.getInt(ColumnIndex_arg1);
			int back_Color = mcursor.getInt(ColumnIndex_arg2);
			int outside_Border_01 = mcursor.getInt(ColumnIndex_arg3);
			int outside_Border_02 = mcursor.getInt(ColumnIndex_arg4);
			int back_Shape = mcursor.getInt(ColumnIndex_arg5);
			// The flags arg6, arg7 and arg13 are stored as integers, where 1 means true and any
			// other value means false.
			boolean flash = (mcursor.getInt(ColumnIndex_arg6) == 1) ? true
					: false;
			boolean change_Color = (mcursor.getInt(ColumnIndex_arg7) == 1) ? true
					: false;
			int font_Size = mcursor.getInt(ColumnIndex_arg8);
			int speed = mcursor.getInt(ColumnIndex_arg9);
			String message = mcursor.getString(ColumnIndex_arg10);
			String message2 = mcursor.getString(ColumnIndex_arg11);
			int effect_pattern = mcursor.getInt(ColumnIndex_arg12);
			boolean section_check = (mcursor.getInt(ColumnIndex_arg13) == 1) ? true : false;
			// The selected row's _id is kept in the public static value_id, where it outlives this
			// listener.
			value_id = mcursor.getInt(ColumnIndex_id);
			Led led = Led.getInstance();
			led.init(font_Color, back_Color, outside_Border_01, outside_Border_02,
					back_Shape, flash, change_Color, font_Size, speed, message, message2,
					effect_pattern, section_check);
			new DisplayDlg(Led_List.this, led).show();
	}};
	
	AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {
	@Override
	 public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
		Cursor mcursor = db_Adapter.getCursor();
		mcursor.moveToPosition(arg2);
		int ColumnIndex_id = cursor.getColumnIndex("_id");
		// This final local shadows the static value_id and leaves it unchanged; the delete
		// button's listener captures it.
		final int value_id = mcursor.getInt(ColumnIndex_id);
		new AlertDialog.Builder(Led_List.this)
				.setMessage(
						getResources().getString(R.string.text5))
				.setPositiveButton(
						getResources().getString(R.string.text6),
						new
						DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Deletes only the long-pressed row, matched by _id.
								Led_List.db
										.execSQL("DELETE FROM led_list where _id = '"
												+ value_id
												+ "';");
								// The cursor has to be replaced after the delete, otherwise the
								// list would still show the removed row.
								cursor.close();
								db.close();
								mHelper.close();
								
								mHelper = new LedDBHelper(getBaseContext(), "LED3", null, 1);
								db = mHelper.getWritableDatabase();
								cursor = db.rawQuery("SELECT * FROM led_list ORDER BY _id ASC", null);
								db_Adapter.cursorUpate(cursor);
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.text7),
						null).show();

		// Returning true consumes the long press, so the short-click listener does not also fire.
		return true;
	}
	};

}
