/*
 * Shows each row of a led_list cursor as a list row, with the arg10 text, or arg10 and arg11
 * joined when arg13 is 1, drawn in the color stored in arg1. The delete button is sized with the
 * screen scale factors from IntResource. Column indexes are read once in the constructor, so any
 * cursor passed in later must have the same column layout. Deleting asks for confirmation, then
 * removes the row by _id through the shared Led_List database, reopens it, queries the table again
 * and passes the new cursor to cursorUpate.
 */
package jalvitra.led2.choks.database;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.activity.Led_List;
import jalvitra.led2.choks.resource.IntResource;

public class DB_Adapter extends BaseAdapter{
	private Cursor cursor;
	private Context context;
	private LayoutInflater Inflater;
	
	
	private RelativeLayout childLinear;
	private TextView content;
	private ImageView deleteBtn;
	
	private int section_check ;
	private int message ;
	private int message2 ;
	private int font_Color ;

	private static final String TAG="dibuging";
	/**
	 * Ratios of the real window size to the base design size; for example, a window twice the base
	 * width turns the 71-unit button width into 142.
	 */
	float width_P = IntResource.window_width/IntResource.basic_width_size;
	float height_P = IntResource.window_height/IntResource.basic_height_size;
	
	public DB_Adapter(Context c, Cursor cursor){
		context = c;
		this.cursor = cursor;
		Inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getColumnIndex returns -1 for a missing column, and the cursor would then fail when
		// read.
		section_check = cursor.getColumnIndex("arg13");
		message= cursor.getColumnIndex("arg10");
		message2 = cursor.getColumnIndex("arg11");
		font_Color = cursor.getColumnIndex("arg1");

	}

	/**
	 * getView and the delete handler both read this field, so once it is replaced they work on the
	 * new cursor.
	 */
	public void cursorUpate(Cursor cursor){
		this.cursor = cursor;
		notifyDataSetChanged();
	}
	public Cursor getCursor(){
		return cursor;
	}
	@Override
	public int getCount() {
		return cursor.getCount();
	}
	
	@Override
	public Object getItem(int position) {
		// Both the item and the id are just the position; the row's real _id is read from the
		// cursor only in the delete handler.
		return position;
	}
	
	@Override
	public long getItemId(int position) {		
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		boolean inflated = convertView == null;
		if(inflated){
			convertView= Inflater.inflate(R.layout.led_list_child, parent, false);
		}
		childLinear = (RelativeLayout)convertView.findViewById(R.id.light_list_child_id);
		content = (TextView)convertView.findViewById(R.id.list_child_text);
		deleteBtn = (ImageView)convertView.findViewById(R.id.del);
		
		
		// All rows share one cursor, so it must be moved to this row before any column is read.
		cursor.moveToPosition(position);
		int _section_check = cursor.getInt(section_check);
		int _font_Color = cursor.getInt(font_Color);
		
		String _message = cursor.getString(message);	
		
		
		// Any arg13 value other than 1 leaves arg11 unshown.
		if(_section_check ==1){
			String _message2 = cursor.getString(message2);	
			content.setText(_message +"     " +_message2);

		}else{
			content.setText(_message);
		}
		
		content.setTextColor(_font_Color);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)deleteBtn.getLayoutParams();
		// The top margin is scaled once, when the row is inflated; a recycled row keeps it.
		if(inflated) lp.topMargin = (int) (lp.topMargin*height_P);
		// Width and height are rebuilt from the fixed 71x45 base on every bind, so unlike the top
		// margin they cannot grow each time a row is reused.
		lp.width = (int) (71*width_P);
		lp.height = (int) (45*height_P);
		deleteBtn.setLayoutParams(lp);
		
		deleteBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {			
				// The cursor may have been moved since this row was bound, so it is moved back to
				// the captured position before _id is read.
				cursor.moveToPosition(position);
				int ColumnIndex_id = cursor.getColumnIndex("_id");
				int value_id = cursor.getInt(ColumnIndex_id);				
				
				new AlertDialog.Builder(context)
				.setMessage(context.getString(R.string.text5))
				.setPositiveButton(context.getString(R.string.text6), new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {					
						Led_List.db.execSQL("DELETE FROM led_list where _id = '" + value_id + "';");
						// The cursor and database are closed before the helper is rebuilt, and a
						// fresh query in _id order replaces both the field and the adapter's data.
						cursor.close();
						Led_List.db.close();
						Led_List.mHelper.close();
						Led_List.mHelper = new LedDBHelper(context,"LED3",null,1);
						Led_List.db = Led_List.mHelper.getWritableDatabase();
						cursor = Led_List.db.rawQuery("SELECT * FROM led_list ORDER BY _id ASC",null);
						cursorUpate(cursor);										
					}
				})
				.setNegativeButton(context.getString(R.string.text7), null)
				.show();
			}

		});
		return convertView;
	}
}
