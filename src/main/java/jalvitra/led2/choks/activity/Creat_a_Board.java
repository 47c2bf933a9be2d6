/*
 * Builds an LED board setup from eight picker slots and two text fields, then shows a preview,
 * adds it to a saved list, or stores it as the wallpaper setup. init loads the choice lists,
 * applies the default indices and inflates the six picker popups once. Slot buttons open those
 * popups, and each popN_Onclick handler maps the tapped view to a list index. It puts that entry's
 * display drawable in btnNN[0] and its value in btnNN[1], then dismisses the popup. Preview, save
 * and wallpaper all read the same state in the same order: the btnNN value cells, the two toggles,
 * both text fields, the effect pattern chosen by arg5, and section_check.
 */
package jalvitra.led2.choks.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import jalvitra.blueapp_led2_premium_android.choks.R;
import jalvitra.led2.choks.Main;
import jalvitra.led2.choks.activity.led.DisplayDlg;
import jalvitra.led2.choks.database.LedDBHelper;
import jalvitra.led2.choks.object.Led;
import jalvitra.led2.choks.resource.Drawable_Resource;
import jalvitra.led2.choks.resource.object.Drawable_Index;

import java.util.ArrayList;

/**
 * Extends BasicActivity, which supplies the reSize and Exit calls used below.
 */
public class Creat_a_Board extends BasicActivity {

    /** function */
    private InputMethodManager imm = null;


    /** Resource */
    private boolean section_check = false;
    /**
     * Text equal to R.string.text1 is cleared only when this field itself is clicked; otherwise
     * whatever it holds is sent on preview and save.
     */
    private EditText input_content = null;
    /**
     * Read on every preview and save even while its menu is hidden; section_check is sent
     * alongside it to record whether the second line was switched on.
     */
    private EditText input_content2 = null;
    /**
     * Slots 1 and 2 share this list, and their popups use indices 0 to 19, so it needs at least 20
     * entries.
     */
    private ArrayList<Drawable_Index> ARRAY_DRAW1_2 = null;
    private ArrayList<Drawable_Index> ARRAY_DRAW3 = null;
    private ArrayList<Drawable_Index> ARRAY_DRAW4 = null;
    private ArrayList<Drawable_Index> ARRAY_DRAW7 = null;
    private ArrayList<Drawable_Index> ARRAY_DRAW8 = null;
    /**
     * Indexed by arg5, the same index as the slot 4 choice, so each slot 4 option (0 to 5) needs a
     * matching entry here.
     */
    private ArrayList<Integer> ARRAY_EFFECT_PATTERN = null;

    /** Item Manager */
    private RelativeLayout relative = null;
    /**
     * Preview images for the picker slots; slots 5 and 6 are ImageButtons whose own background
     * shows the on or off state.
     */
    private ImageView view01 = null;
    private ImageView view02 = null;
    private ImageView view03 = null;
    private ImageView view04 = null;
    private ImageButton view05 = null;
    private ImageButton view06 = null;
    private ImageView view07 = null;
    private ImageView view08 = null;
    
    /** Selected button values */
    private int[] btn01 = new int[2];
    /**
     * In each btnNN array, index 0 holds the drawable shown in the slot's view and index 1 holds
     * the value sent to Led and the database; btn01 above follows the same layout.
     */
    private int[] btn02 = new int[2];
    /**
     * btn03 has a third cell, taken from the entry eight places after the chosen one in
     * ARRAY_DRAW3.
     */
    private int[] btn03 = new int[3];
    private int[] btn04 = new int[2];
    /**
     * Toggle states for slots 5 and 6; init sets both to false, and saves store them as 1 or 0.
     */
    private boolean btn05;
    private boolean btn06;
    private int[] btn07 = new int[2];
    private int[] btn08 = new int[2];

    /** Default Argument */
    private int arg2 = 10;
    /**
     * Current list index for each picker, with arg2 above: slot 1 uses arg2 (default 10), slot 2
     * arg3 (19), slot 3 arg4 (7), slot 4 arg5 (2), slot 7 arg8 (2), slot 8 arg9 (2). These are not
     * the database columns with the same names.
     */
    private int arg3 = 19;
    private int arg4 = 7;
    private int arg5 = 2;
    private int arg8 = 2;
    private int arg9 = 2;

    /** PopupWindow Resource */
    private PopupWindow popup;

    /** PopupWindow View Control */
    private View popupview1, popupview2, popupview3, popupview4, popupview5 ,popupview6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, so findViewById already works
        // while that runs.
        setContentView(R.layout.creat_a_board);
        super.onCreate(savedInstanceState);
        // Used to hide the soft keyboard when the second text line is shown or hidden.
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // init must follow setContentView because it looks up views in this layout.
        init();
    }
    /**
     * One click handler for the main screen controls, chosen by view id; ids not listed do
     * nothing.
     */
    public void sub01_OnClick(View v)
    {
        switch (v.getId()) {
            case R.id.sub1_btn_01:
                // Each picker opens a new full-window, focusable PopupWindow around the view
                // inflated once in init. The new window replaces the reference in popup, which the
                // matching popN_Onclick later dismisses.
                popup = new PopupWindow(popupview1, Main.window_width, Main.window_height, true);
                // A background drawable is set so that outside touches and the back key can
                // dismiss the window.
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.sub1_btn_02:
                popup = new PopupWindow(popupview2, Main.window_width, Main.window_height, true);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.sub1_btn_03:
            	popup = new PopupWindow(popupview3, Main.window_width, Main.window_height, true);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.sub1_btn_04:
                popup = new PopupWindow(popupview4, Main.window_width, Main.window_height, true);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.sub1_btn_05:
                // Flips the toggle and swaps the on or off background to match; no popup is
                // involved.
                if(btn05) {
                    btn05 = false;
                    view05.setBackgroundResource(R.drawable.sub01_btn05_off_xml);
                } else if(!btn05){
                    btn05 = true;
                    view05.setBackgroundResource(R.drawable.sub01_btn05_on_xml);
                }
                break;
            case R.id.sub1_btn_06:
                if(btn06){
                    btn06 = false;
                    view06.setBackgroundResource(R.drawable.sub01_btn06_off_xml);
                } else if(!btn06) {
                    btn06 = true;
                    view06.setBackgroundResource(R.drawable.sub01_btn06_on_xml);
                }
                break;
            case R.id.sub1_btn_07:
                popup = new PopupWindow(popupview5, Main.window_width, Main.window_height, true);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.sub1_btn_08:
                popup = new PopupWindow(popupview6, Main.window_width, Main.window_height, true);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.sub1_btn_09:
                // Led is a shared instance. init overwrites it with the current selections in the
                // same order as database columns arg1 to arg13 below, and the dialog then shows
                // it.
                Led led = Led.getInstance();
                led.init(btn01[1], btn02[1], btn03[1], btn03[2], btn04[1], btn05, btn06, btn07[1], btn08[1], input_content.getText().toString(), input_content2.getText().toString(), ARRAY_EFFECT_PATTERN.get(arg5), section_check);
                new DisplayDlg(this, led).show();
                break;
            case R.id.sub1_btn_10:
                 // Asks for confirmation first; only the positive button writes, and the negative
                 // button just closes the dialog.
                 new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.text4))
                .setPositiveButton(getResources().getString(R.string.text6), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each confirmation appends a new row to led_list in the LED3 database, so
                        // saving the same settings twice gives two rows.
                        LedDBHelper mHelper = new LedDBHelper(getBaseContext(), "LED3", null, 1);
                        SQLiteDatabase db = mHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        // Column arg1 takes slot 1's value, arg2 slot 2's, arg3 and arg4 the two
                        // slot 3 values, arg5 slot 4's, and arg8 and arg9 slots 7 and 8. Booleans
                        // become 1 or 0, and the column names do not follow this class's arg
                        // fields.
                        values.put("arg1", btn01[1]);
                        values.put("arg2", btn02[1]);
                        values.put("arg3", btn03[1]);
                        values.put("arg4", btn03[2]);
                        values.put("arg5", btn04[1]);
                        values.put("arg6", btn05 ? 1 : 0);
                        values.put("arg7", btn06 ? 1 : 0);
                        values.put("arg8", btn07[1]);
                        values.put("arg9", btn08[1]);
                        values.put("arg10", input_content.getText().toString());
                        values.put("arg11", input_content2.getText().toString());
                        values.put("arg12", ARRAY_EFFECT_PATTERN.get(arg5));
                        values.put("arg13", section_check ? 1 : 0);
                        db.insert("led_list", null, values);
                        // The database and helper are opened on each confirmation and closed right
                        // after the insert.
                        db.close();
                        mHelper.close();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.text7), null)
                .show();
                break;
            case R.id.sub1_btn_11:
                new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.text8))
                .setPositiveButton(getResources().getString(R.string.text6), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Wallpaper settings go to their own led_wallpaper database, with the same
                        // columns as led_list.
                        LedDBHelper mHelper = new LedDBHelper(getBaseContext(), "led_wallpaper", null, 1);
                        SQLiteDatabase db = mHelper.getWritableDatabase();
                        // All rows are removed before the insert, so after a successful insert the
                        // table holds only this one set of settings.
                        db.execSQL("DELETE FROM led_wallpaper;");
                        ContentValues values = new ContentValues();
                        values.put("arg1", btn01[1]);
                        values.put("arg2", btn02[1]);
                        values.put("arg3", btn03[1]);
                        values.put("arg4", btn03[2]);
                        values.put("arg5", btn04[1]);
                        values.put("arg6", btn05 ? 1 : 0);
                        values.put("arg7", btn06 ? 1 : 0);
                        values.put("arg8", btn07[1]);
                        values.put("arg9", btn08[1]);
                        values.put("arg10", input_content.getText().toString());
                        values.put("arg11", input_content2.getText().toString());
                        values.put("arg12", ARRAY_EFFECT_PATTERN.get(arg5));
                        values.put("arg13", section_check ? 1 : 0);
                        db.insert("led_wallpaper", null, values);
                        db.close();
                        mHelper.close();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.text7), null)
                .show();
                break;
            case R.id.input_content:
                // Clears the field only when it still holds the R.string.text1 placeholder, and
                // switches the text to black; typed text is left alone.
                if(input_content.getText().toString().equals(getString(R.string.text1))) {
                    input_content.setText("");
                    input_content.setTextColor(Color.BLACK);
                }
                break;
        }
    }
    /**
     * Turns on the second text line by showing its menu and hiding the plus button and font
     * options. It also sets section_check, which is sent with every preview and save.
     */
    public void sub01_plus_onClick(View v)
    {
        findViewById(R.id.sub01_plus_btn).setVisibility(View.INVISIBLE);
        findViewById(R.id.text2_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.font_linear).setVisibility(View.GONE);
        section_check = true;
        // Hides the keyboard using the first text field's window token.
        imm.hideSoftInputFromWindow(input_content.getWindowToken(), 0);
    }
    /**
     * Reverses sub01_plus_onClick; the second field keeps its text, but section_check now reports
     * it as off.
     */
    public void sub01_minus_onClick(View v)
    {
        findViewById(R.id.sub01_plus_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.text2_menu).setVisibility(View.GONE);
        findViewById(R.id.font_linear).setVisibility(View.VISIBLE);
        section_check = false;
        imm.hideSoftInputFromWindow(input_content.getWindowToken(), 0);
    }

    /**
     * Sets up views, default selections and popups; it must run once before any click handler,
     * since they all use the fields filled here.
     */
    private void init() {
        relative = (RelativeLayout)findViewById(R.id.sub01_relative);
        input_content = (EditText)findViewById(R.id.input_content);
        // Stops the keyboard from opening the full-screen extract editor, so the field stays
        // visible while typing.
        input_content.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        input_content2 = (EditText)findViewById(R.id.input_content2);
        input_content2.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The number passed to get_ARRAY_DRAW picks the list for each slot; slots 1 and 2 both
        // take list 1.
        ARRAY_DRAW1_2 = Drawable_Resource.getInstance().get_ARRAY_DRAW(1);
        ARRAY_DRAW3 = Drawable_Resource.getInstance().get_ARRAY_DRAW(3);
        ARRAY_DRAW4 = Drawable_Resource.getInstance().get_ARRAY_DRAW(4);
        ARRAY_DRAW7 = Drawable_Resource.getInstance().get_ARRAY_DRAW(7);
        ARRAY_DRAW8 = Drawable_Resource.getInstance().get_ARRAY_DRAW(8);
        ARRAY_EFFECT_PATTERN = Drawable_Resource.getInstance().get_ARRAY_EFFECT_PATTERN();
        view01 = (ImageView)findViewById(R.id.sub1_view_01);
        view02 = (ImageView)findViewById(R.id.sub1_view_02);
        view03 = (ImageView)findViewById(R.id.sub1_view_03);
        view04 = (ImageView)findViewById(R.id.sub1_view_04);
        view05 = (ImageButton)findViewById(R.id.sub1_btn_05);
        view06 = (ImageButton)findViewById(R.id.sub1_btn_06);
        view07 = (ImageView)findViewById(R.id.sub1_view_07);
        view08 = (ImageView)findViewById(R.id.sub1_view_08);

        
        // Display drawables (dr1) for the default indices, applied to the views below through
        // properties_setting.
        btn01[0] = ARRAY_DRAW1_2.get(arg2).get_dr1();
        btn02[0] = ARRAY_DRAW1_2.get(arg3).get_dr1();
        btn03[0] = ARRAY_DRAW3.get(arg4).get_dr1();
        btn04[0] = ARRAY_DRAW4.get(arg5).get_dr1();
        btn05 = false;
        btn06 = false;
        btn07[0] = ARRAY_DRAW7.get(arg8).get_dr1();
        btn08[0] = ARRAY_DRAW8.get(arg9).get_dr1();
        
        // Values (dr2) for the same indices; Led and the database receive these, not the
        // drawables.
        btn01[1] = ARRAY_DRAW1_2.get(arg2).get_dr2();
        btn02[1] = ARRAY_DRAW1_2.get(arg3).get_dr2();
        btn03[1] = ARRAY_DRAW3.get(arg4).get_dr2();
        // With the default arg4 of 7 this reads entry 15, and pop3_Onclick reaches the same top
        // index, so ARRAY_DRAW3 needs at least 16 entries.
        btn03[2] = ARRAY_DRAW3.get(arg4 + 8).get_dr2();
        btn04[1] = ARRAY_DRAW4.get(arg5).get_dr2();
        btn07[1] = ARRAY_DRAW7.get(arg8).get_dr2();
        btn08[1] = ARRAY_DRAW8.get(arg9).get_dr2();

        // Slot numbers 1 to 8 match the view fields; slots 5 and 6 go to the boolean overload.
        properties_setting(1, btn01[0]);
        properties_setting(2, btn02[0]);
        properties_setting(3, btn03[0]);
        properties_setting(4, btn04[0]);
        properties_setting(5, btn05);
        properties_setting(6, btn06);
        properties_setting(7, btn07[0]);
        properties_setting(8, btn08[0]);


        // Each view is passed to reSize together with a layout type name string.
        reSize((Object) findViewById(R.id.text1_menu), "LinearLayout");
        reSize((Object) findViewById(R.id.text2_menu), "LinearLayout");
        reSize((Object) findViewById(R.id.input_content), "RelativeLayout");
        reSize((Object) findViewById(R.id.input_content2), "RelativeLayout");
        reSize((Object) findViewById(R.id.sub01_plus_btn), "RelativeLayout");
        reSize((Object) findViewById(R.id.sub01_minus_btn), "RelativeLayout");
        reSize((Object) findViewById(R.id.menu01), "LinearLayout");
        reSize((Object) findViewById(R.id.menu02), "LinearLayout");
        reSize((Object) findViewById(R.id.font_linear), "LinearLayout");
        reSize((LinearLayout)findViewById(R.id.sub1_btn_01), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_view_01), "LinearLayout");
        reSize((LinearLayout)findViewById(R.id.sub1_btn_02), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_view_02), "LinearLayout");
        reSize((LinearLayout)findViewById(R.id.sub1_btn_03), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_view_03), "LinearLayout");
        reSize((LinearLayout)findViewById(R.id.sub1_btn_04), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_view_04), "LinearLayout");        
        reSize((Object) findViewById(R.id.sub1_btn_05), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_btn_06), "LinearLayout");
        reSize((LinearLayout)findViewById(R.id.sub1_btn_07), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_view_07), "LinearLayout");
        reSize((LinearLayout)findViewById(R.id.sub1_btn_08), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_view_08), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_btn_09), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_btn_10), "LinearLayout");
        reSize((Object) findViewById(R.id.sub1_btn_11), "LinearLayout");
        
        reSize((Object) findViewById(R.id.button_linear), "RelativeLayout");        
        
        // PopupWindow
        popupview1 = View.inflate(this, R.layout.pop1, null);
        // These views and popupview1 above are inflated once here. Every PopupWindow that
        // sub01_OnClick creates reuses them.
        popupview2 = View.inflate(this, R.layout.pop2, null);
        popupview3 = View.inflate(this, R.layout.pop3, null);
        popupview4 = View.inflate(this, R.layout.pop4, null);
        popupview5 = View.inflate(this, R.layout.pop5, null);
        popupview6 = View.inflate(this, R.layout.pop6, null);
		// Each popup's child views go through reSize right after inflation, before any popup can
		// be shown.
		popupview01_resizing();
		popupview02_resizing();
		popupview03_resizing();
		popupview04_resizing();
		popupview05_resizing();
		popupview06_resizing();
    }
	
    /**
     * Popups 1 and 2 each have twenty choice views, matching indices 0 to 19 in pop1_Onclick and
     * pop2_Onclick.
     */
    private void popupview01_resizing()
    {
        reSize((Object) popupview1.findViewById(R.id.linear01), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.linear02), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_01), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_02), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_03), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_04), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_05), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_06), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_07), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_08), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_09), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_10), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_11), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_12), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_13), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_14), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_15), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_16), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_17), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_18), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_19), "LinearLayout");
        reSize((Object) popupview1.findViewById(R.id.popup1_view_20), "LinearLayout");		
    }
	
    private void popupview02_resizing()
    {
        reSize((Object) popupview2.findViewById(R.id.linear01), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.linear02), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_01), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_02), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_03), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_04), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_05), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_06), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_07), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_08), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_09), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_10), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_11), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_12), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_13), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_14), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_15), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_16), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_17), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_18), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_19), "LinearLayout");
        reSize((Object) popupview2.findViewById(R.id.popup2_view_20), "LinearLayout");		
    }
	
    /**
     * Popups 3 to 6 have eight, six, five and four choices, matching the index ranges in their
     * click handlers.
     */
    private void popupview03_resizing()
    {
        reSize((Object) popupview3.findViewById(R.id.linear01), "LinearLayout");
        reSize((Object) popupview3.findViewById(R.id.popup3_view_01), "LinearLayout");
        reSize((Object) popupview3.findViewById(R.id.popup3_view_02), "LinearLayout");
        reSize((Object) popupview3.findViewById(R.id.popup3_view_03), "LinearLayout");
        reSize((Object) popupview3.findViewById(R.id.popup3_view_04), "LinearLayout");
        reSize((Object) popupview3.findViewById(R.id.popup3_view_05), "LinearLayout");
        reSize((Object) popupview3.findViewById(R.id.popup3_view_06), "LinearLayout");
        reSize((Object) popupview3.findViewById(R.id.popup3_view_07), "LinearLayout");
        reSize((Object) popupview3.findViewById(R.id.popup3_view_08), "LinearLayout");
    }
	
    private void popupview04_resizing()
    {
        reSize((Object) popupview4.findViewById(R.id.linear01), "LinearLayout");
        reSize((Object) popupview4.findViewById(R.id.popup4_view_01), "LinearLayout");
        reSize((Object) popupview4.findViewById(R.id.popup4_view_02), "LinearLayout");
        reSize((Object) popupview4.findViewById(R.id.popup4_view_03), "LinearLayout");
        reSize((Object) popupview4.findViewById(R.id.popup4_view_04), "LinearLayout");
        reSize((Object) popupview4.findViewById(R.id.popup4_view_05), "LinearLayout");
        reSize((Object) popupview4.findViewById(R.id.popup4_view_06), "LinearLayout");
    }
	
    private void popupview05_resizing()
    {
        reSize((Object) popupview5.findViewById(R.id.linear01), "LinearLayout");
        reSize((Object) popupview5.findViewById(R.id.popup5_view_01), "LinearLayout");
        reSize((Object) popupview5.findViewById(R.id.popup5_view_02), "LinearLayout");
        reSize((Object) popupview5.findViewById(R.id.popup5_view_03), "LinearLayout");
        reSize((Object) popupview5.findViewById(R.id.popup5_view_04), "LinearLayout");
        reSize((Object) popupview5.findViewById(R.id.popup5_view_05), "LinearLayout");
    }
	
    private void popupview06_resizing()
    {
        reSize((Object) popupview6.findViewById(R.id.linear01), "LinearLayout");
        reSize((Object) popupview6.findViewById(R.id.popup6_view_01), "LinearLayout");
        reSize((Object) popupview6.findViewById(R.id.popup6_view_02), "LinearLayout");
        reSize((Object) popupview6.findViewById(R.id.popup6_view_03), "LinearLayout");
        reSize((Object) popupview6.findViewById(R.id.popup6_view_04), "LinearLayout");
    }

    /**
     * Sets the preview image of slot 1 to 4, 7 or 8 to the given drawable resource; other slot
     * numbers are ignored.
     */
    private void properties_setting(int section1, int section2) {
        switch(section1) {
            case 1:
                view01.setBackgroundResource(section2);
                break;
            case 2:
                view02.setBackgroundResource(section2);
                break;
            case 3:
                view03.setBackgroundResource(section2);
                break;
            case 4:
                view04.setBackgroundResource(section2);
                break;
            case 7:
            	view07.setBackgroundResource(section2);
                break;
            case 8:
            	view08.setBackgroundResource(section2);
                break;
        }
    }

    /**
     * Shows the on or off background for toggle slot 5 or 6; other slot numbers are ignored.
     */
    private void properties_setting(int section1, boolean section2) {
        switch(section1) {
            case 5:
                if(section2) {
                    view05.setBackgroundResource(R.drawable.sub01_btn05_on_xml);
                } else {
                    view05.setBackgroundResource(R.drawable.sub01_btn05_off_xml);
                }
                break;
            case 6:
                if(section2) {
                    view06.setBackgroundResource(R.drawable.sub01_btn06_on_xml);
                } else {
                    view06.setBackgroundResource(R.drawable.sub01_btn06_off_xml);
                }
                break;
        }
    }
     
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Handles a tap in popup 1. It maps the choice view to an index from 0 to 19 in ARRAY_DRAW1_2,
     * then applies that choice to slot 1 unless its value equals slot 2's.
     */
    public void pop1_Onclick(View v)
    {
        switch (v.getId()) {
            case R.id.popup1_view_01:
                arg2 = 0;
                break;
            case R.id.popup1_view_02:
                arg2 = 1;
                break;
            case R.id.popup1_view_03:
                arg2 = 2;
                break;
            case R.id.popup1_view_04:
                arg2 = 3;
                break;
            case R.id.popup1_view_05:
                arg2 = 4;
                break;
            case R.id.popup1_view_06:
                arg2 = 5;
                break;
            case R.id.popup1_view_07:
                arg2 = 6;
                break;
            case R.id.popup1_view_08:
                arg2 = 7;
                break;
            case R.id.popup1_view_09:
                arg2 = 8;
                break;
            case R.id.popup1_view_10:
                arg2 = 9;
                break;
            case R.id.popup1_view_11:
                arg2 = 10;
                break;
            case R.id.popup1_view_12:
                arg2 = 11;
                break;
            case R.id.popup1_view_13:
                arg2 = 12;
                break;
            case R.id.popup1_view_14:
                arg2 = 13;
                break;
            case R.id.popup1_view_15:
                arg2 = 14;
                break;
            case R.id.popup1_view_16:
                arg2 = 15;
                break;
            case R.id.popup1_view_17:
                arg2 = 16;
                break;
            case R.id.popup1_view_18:
                arg2 = 17;
                break;            	
            case R.id.popup1_view_19:
                arg2 = 18;
                break;
            case R.id.popup1_view_20:
                arg2 = 19;
                break;            	
        }
        // Slots 1 and 2 may not share a value. Example: slot 2 holds entry 19's value and the user
        // taps popup1_view_20 (index 19). The toast appears and the popup stays open, and btn01
        // keeps its old cells. arg2 now holds 19, but only btn01 feeds later previews and saves.
        if (ARRAY_DRAW1_2.get(arg2).get_dr2() != btn02[1]) {
            btn01[0] = ARRAY_DRAW1_2.get(arg2).get_dr1();
            properties_setting(1, btn01[0]);
            btn01[1] = ARRAY_DRAW1_2.get(arg2).get_dr2();
            
            // popup is the window last opened from sub01_OnClick, which is the one holding this
            // view.
            popup.dismiss();
        }
        else {
            Toast.makeText(getBaseContext(), getString(R.string.text2), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as pop1_Onclick but for slot 2, checked against slot 1's value and with its own toast
     * text.
     */
    public void pop2_Onclick(View v)
    {
        switch (v.getId()) {
            case R.id.popup2_view_01:
                arg3 = 0;
                break;
            case R.id.popup2_view_02:
                arg3 = 1;
                break;
            case R.id.popup2_view_03:
                arg3 = 2;
                break;
            case R.id.popup2_view_04:
                arg3 = 3;
                break;
            case R.id.popup2_view_05:
                arg3 = 4;
                break;
            case R.id.popup2_view_06:
                arg3 = 5;
                break;
            case R.id.popup2_view_07:
                arg3 = 6;
                break;
            case R.id.popup2_view_08:
                arg3 = 7;
                break;
            case R.id.popup2_view_09:
                arg3 = 8;
                break;
            case R.id.popup2_view_10:
                arg3 = 9;
                break;
            case R.id.popup2_view_11:
                arg3 = 10;
                break;
            case R.id.popup2_view_12:
                arg3 = 11;
                break;
            case R.id.popup2_view_13:
                arg3 = 12;
                break;
            case R.id.popup2_view_14:
                arg3 = 13;
                break;
            case R.id.popup2_view_15:
                arg3 = 14;
                break;
            case R.id.popup2_view_16:
                arg3 = 15;
                break;
            case R.id.popup2_view_17:
                arg3 = 16;
                break;
            case R.id.popup2_view_18:
                arg3 = 17;
                break;            	
            case R.id.popup2_view_19:
                arg3 = 18;
                break;
            case R.id.popup2_view_20:
                arg3 = 19;
                break;
        }
        if (ARRAY_DRAW1_2.get(arg3).get_dr2() != btn01[1]) {
            btn02[0] = ARRAY_DRAW1_2.get(arg3).get_dr1();
            properties_setting(2, btn02[0]);
            btn02[1] = ARRAY_DRAW1_2.get(arg3).get_dr2();
            
            popup.dismiss();
        }
        else {
            Toast.makeText(getBaseContext(), getString(R.string.text3), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Slot 3 has no conflict check: each tap applies the choice and closes the popup.
     */
    public void pop3_Onclick(View v)
    {
        switch (v.getId()) {
        case R.id.popup3_view_01:
            arg4 = 0;
            break;
        case R.id.popup3_view_02:
            arg4 = 1;
            break;
        case R.id.popup3_view_03:
            arg4 = 2;
            break;
        case R.id.popup3_view_04:
            arg4 = 3;
            break;
        case R.id.popup3_view_05:
            arg4 = 4;
            break;
        case R.id.popup3_view_06:
            arg4 = 5;
            break;
        case R.id.popup3_view_07:
            arg4 = 6;
            break;
        case R.id.popup3_view_08:
            arg4 = 7;
            break;
        }
        btn03[0] = ARRAY_DRAW3.get(arg4).get_dr1();
        properties_setting(3, btn03[0]);
        btn03[1] = ARRAY_DRAW3.get(arg4).get_dr2();
        // Pairs choice arg4 with the entry eight places later; for example, popup3_view_03 sets
        // arg4 to 2 and reads entries 2 and 10.
        btn03[2] = ARRAY_DRAW3.get(arg4 + 8).get_dr2();
        
        popup.dismiss();
    }
    /**
     * Sets slot 4 from six choices. arg5 also picks the ARRAY_EFFECT_PATTERN entry read at preview
     * and save, so this choice changes that value too.
     */
    public void pop4_Onclick(View v)
    {
        switch (v.getId()) {
            case R.id.popup4_view_01:
                arg5 = 0;
                break;
            case R.id.popup4_view_02:
                arg5 = 1;
                break;
            case R.id.popup4_view_03:
                arg5 = 2;
                break;
            case R.id.popup4_view_04:
                arg5 = 3;
                break;
            case R.id.popup4_view_05:
                arg5 = 4;
                break;
            case R.id.popup4_view_06:
                arg5 = 5;
                break;
        }
        btn04[0] = ARRAY_DRAW4.get(arg5).get_dr1();
        properties_setting(4, btn04[0]);
        btn04[1] = ARRAY_DRAW4.get(arg5).get_dr2();
        
        popup.dismiss();
    }

    /**
     * Sets slot 7 from five choices, index 0 to 4.
     */
    public void pop5_Onclick(View v)
    {
        switch (v.getId()) {
            case R.id.popup5_view_01:
                arg8 = 0;
                break;
            case R.id.popup5_view_02:
                arg8 = 1;
                break;
            case R.id.popup5_view_03:
                arg8 = 2;
                break;
            case R.id.popup5_view_04:
                arg8 = 3;
                break;
            case R.id.popup5_view_05:
                arg8 = 4;
                break;
        }
        btn07[0] = ARRAY_DRAW7.get(arg8).get_dr1();
        properties_setting(7, btn07[0]);
        btn07[1] = ARRAY_DRAW7.get(arg8).get_dr2();
        
        popup.dismiss();
    }
    /**
     * Sets slot 8 from four choices, index 0 to 3.
     */
    public void pop6_Onclick(View v)
    {
        switch (v.getId()) {
            case R.id.popup6_view_01:
                arg9 = 0;
                break;
            case R.id.popup6_view_02:
                arg9 = 1;
                break;
            case R.id.popup6_view_03:
                arg9 = 2;
                break;
            case R.id.popup6_view_04:
                arg9 = 3;
                break;
        }
        btn08[0] = ARRAY_DRAW8.get(arg9).get_dr1();
        properties_setting(8, btn08[0]);
        btn08[1] = ARRAY_DRAW8.get(arg9).get_dr2();
        
        popup.dismiss();
    }
    
    /**
     * Calls Exit(true) before the default back handling, which finishes this activity.
     */
    public void onBackPressed() {
    		Exit(true);
    		super.onBackPressed();
    }
}
