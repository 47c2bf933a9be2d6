/*
 * Runs a live wallpaper that reads the one saved board from the led_wallpaper table and redraws it
 * on a timer while the wallpaper is visible. Each engine loads the row into the shared Led when it
 * becomes visible, and place_message lays the text out. drawFrame then paints one frame and posts
 * itself again through the handler. Drawing needs a Graphics from onSurfaceCreated, a loaded board
 * and the visible flag; if any is missing, drawFrame returns without rescheduling, and surface
 * destruction and onDestroy both drop the pending callback.
 */
package jalvitra.led2.choks.live_wallpaper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import jalvitra.led2.choks.database.LedDBHelper;
import jalvitra.led2.choks.object.Led;
import jalvitra.led2.choks.resource.IntResource;
import jalvitra.led2.choks.resource.object.EffectIndex;
import jalvitra.led2.choks.resource.object.PatternIndex;
import jalvitra.led2.choks.utils.Graphics;

/**
 * The live wallpaper: shows the board last set as the wallpaper (the one row of led_wallpaper),
 * drawn the way DisplayDlg draws a board.
 */
public class LedWallpaper extends WallpaperService {

	/** Led reads it when no screen of the app has set Main.BaseContext. */
	public static Context context;

	@Override
	public Engine onCreateEngine() {
		return new LedEngine();
	}

	class LedEngine extends Engine {
		/**
		 * Logical drawing size handed to Graphics; the centring, the scroll start and the wrap
		 * below are all computed in these units.
		 */
		private final float width = IntResource.basic_width_size;
		private final float height = IntResource.basic_height_size;

		/**
		 * Built with the no-argument constructor, so draw runs on the looper of the thread that
		 * creates the engine; at most one draw is ever pending because drawFrame removes it before
		 * posting.
		 */
		private final Handler handler = new Handler();
		private final Runnable draw = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		private Graphics g;
		private Led led;
		private Paint p;
		/**
		 * Pixels subtracted from baseX each frame; 0 keeps the message still.
		 */
		private int speed;
		private int message_width;
		private float baseX, baseX2;
		private int baseY, baseY2;
		/**
		 * Last value given to onVisibilityChanged; when false, drawFrame ends the frame loop.
		 */
		private boolean visible;

		LedEngine() {
			// Each new engine overwrites the static field, always with this same service.
			context = LedWallpaper.this;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// Graphics needs the holder, so it can only be made here; this first drawFrame returns
			// at once unless visibility and a board have already arrived.
			g = new Graphics(context, holder, width, height);
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Dropping the pending draw stops a posted frame from running against the Graphics
			// nulled next.
			handler.removeCallbacks(draw);
			g = null;
		}

		// The board is read again each time the wallpaper shows, so a newly set one appears.
		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				load();
			}
			// Called for both changes: when hidden it only removes the pending draw, which stops
			// the loop; when shown it restarts it.
			drawFrame();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(draw);
		}

		private void load() {
			LedDBHelper mHelper = new LedDBHelper(context, "led_wallpaper", null, 1);
			SQLiteDatabase db = mHelper.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT * FROM led_wallpaper", null);
			// Cleared first, so an empty table leaves led null and nothing is drawn.
			led = null;
			if (c.moveToFirst()) {
				// Led is one shared instance, so this replaces whatever board another screen put
				// in it.
				led = Led.getInstance();
				// Columns arg1 to arg13 go to init by position; arg6, arg7 and arg13 become
				// booleans by comparing with 1, and arg10 and arg11 are read as text.
				led.init(arg(c, 1), arg(c, 2), arg(c, 3), arg(c, 4), arg(c, 5), arg(c, 6) == 1, arg(c, 7) == 1,
						arg(c, 8), arg(c, 9), c.getString(c.getColumnIndex("arg10")),
						c.getString(c.getColumnIndex("arg11")), arg(c, 12), arg(c, 13) == 1);
				place_message();
			}
			c.close();
			db.close();
			mHelper.close();
		}

		private int arg(Cursor c, int n) {
			return c.getInt(c.getColumnIndex("arg" + n));
		}

		// A moving message starts at the right edge and a still one is centred; two lines stand
		// still at FONT_SIZE_LINE2, one above the other.
		private void place_message() {
			boolean two_lines = led.get_section_check();
			p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(led.get_font_Color());
			p.setTypeface(Typeface.create((String) null, 33));
			// setFlags replaces the flags given to the constructor, so anti-aliasing is named
			// again beside fake bold.
			p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			p.setTextSize(two_lines ? IntResource.FONT_SIZE_LINE2 : led.get_font_Size());
			Paint.FontMetrics fontmetrics = p.getFontMetrics();
			// Two-line boards get speed 0 whatever speed is stored, so they never scroll.
			speed = two_lines ? 0 : led.get_speed();
			message_width = (int) p.measureText(led.get_message());
			// A moving message starts just past the right edge; a still one is centred, e.g. width
			// 800 and a 200-pixel message give 400 - 100 = 300.
			baseX = (speed != 0) ? width : width / 2f - message_width / 2;
			// Ascent is negative, so this moves the baseline down by half the text height; e.g.
			// height 480, ascent -60 and descent 15 give 240 + 22.5, truncated to 262.
			baseY = (int) (height / 2f - (fontmetrics.ascent + fontmetrics.descent) / 2f);
			if (two_lines) {
				int message_height = (int) (fontmetrics.ascent + fontmetrics.descent);
				int one_y = (int) (height / 2f - (message_height / 2));
				baseX2 = width / 2f - (int) p.measureText(led.get_message2()) / 2;
				// With ascent -60 and descent 15, message_height is -45 and one_y is 240 + 22 =
				// 262, so baseY = -39 + 262 = 223 and baseY2 = 262 + 39 = 301.
				baseY = (message_height - (message_height / 7)) + one_y;
				baseY2 = one_y - (message_height - (message_height / 7));
			}
		}

		// One frame every DRAW_DELAY while shown; the border changes every BORDER_DELAY and a
		// flashing message is hidden every other flash_DELAY.
		private void drawFrame() {
			handler.removeCallbacks(draw);
			if (!visible || g == null || led == null) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			// Once the whole message has passed the left edge, that is baseX below -message_width,
			// it restarts at the right edge.
			baseX = baseX - speed;
			if (baseX < -message_width) {
				baseX = width;
			}
			g.lock();
			g.drawColor(led.get_back_Color());
			// A flashing message is drawn only in even flash_DELAY periods of uptime, so it shows
			// and hides for equal spans.
			if (!led.get_flash() || (now / IntResource.flash_DELAY) % 2 == 0) {
				g.drawText(led.get_message(), baseX, baseY, p);
				if (led.get_section_check()) {
					g.drawText(led.get_message2(), baseX2, baseY2, p);
				}
			}
			g.drawBitmap(led.get_back_Shape(), 0, 0);
			// Picks one of the two border images by BORDER_DELAY period; when the chosen one is
			// null, no border is drawn in that frame.
			EffectIndex border = ((now / IntResource.BORDER_DELAY) % 2 == 0) ? led.get_outside_Border_01()
					: led.get_outside_Border_02();
			if (border != null) {
				g.drawBitmap(border.get_top_bit(), 0, 0);
				g.drawBitmap(border.get_bottom_bit(), 0, EffectIndex.height_20);
				g.drawBitmap(border.get_left_bit(), 0, 0);
				g.drawBitmap(border.get_right_bit(), EffectIndex.width_20, 0);
			}
			PatternIndex pattern = led.get_effect_pattern();
			if (pattern != null) {
				g.drawBitmap(pattern.get_top_bit(), 0, 0);
				g.drawBitmap(pattern.get_top_bit(), 0, EffectIndex.height_20);
				g.drawBitmap(pattern.get_left_bit(), 0, 0);
				g.drawBitmap(pattern.get_left_bit(), EffectIndex.width_20, 0);
			}
			g.unlock();
			handler.postDelayed(draw, IntResource.DRAW_DELAY);
		}
	}
}
