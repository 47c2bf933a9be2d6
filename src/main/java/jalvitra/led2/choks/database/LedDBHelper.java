/*
 * Opens a versioned SQLite database and, when it is first created, makes two tables with the same
 * layout: an autoincrement _id and the text columns arg1 to arg13.
 */
package jalvitra.led2.choks.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LedDBHelper extends SQLiteOpenHelper {

	public LedDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,	int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE led_list ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				  " arg1 TEXT, arg2 TEXT, arg3 TEXT, arg4 TEXT, arg5 TEXT, arg6 TEXT, arg7 TEXT, arg8 TEXT, arg9 TEXT," +
				  " arg10 Text, arg11 Text, arg12 Text, arg13 Text);");	
		
		db.execSQL("CREATE TABLE led_wallpaper ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				  " arg1 TEXT, arg2 TEXT, arg3 TEXT, arg4 TEXT, arg5 TEXT, arg6 TEXT, arg7 TEXT, arg8 TEXT, arg9 TEXT," + 
				  " arg10 Text, arg11 Text, arg12 Text, arg13 Text);");
	}

	/**
	 * An empty upgrade means that raising the version keeps the existing tables and their data
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
