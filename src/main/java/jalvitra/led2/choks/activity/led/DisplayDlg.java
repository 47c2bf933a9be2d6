/*
 * Shows a full-screen dialog that draws an LED-style text banner from the settings of a Led
 * object. The constructor copies those settings into fields, then builds SurfView. Once its
 * surface exists, SurfView lays out the text and starts three threads. DrawThread repaints every
 * DRAW_DELAY ms. BorderThread swaps change_border_image between two border sets. FlashThread swaps
 * draw_message between the text and an empty string. All three share SurfView's fields. On back
 * press the threads are told to stop, and the dialog polls until the draw thread has ended before
 * releasing the Led and dismissing.
 */
package jalvitra.led2.choks.activity.led;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import jalvitra.led2.choks.object.Led;
import jalvitra.led2.choks.resource.IntResource;
import jalvitra.led2.choks.resource.object.EffectIndex;
import jalvitra.led2.choks.resource.object.PatternIndex;
import jalvitra.led2.choks.utils.Graphics;

public class DisplayDlg extends Dialog {

	private SurfView surfview;
	private Context context;
	private int font_Color;
	private int back_Color;

	private EffectIndex outside_Border_01;
	private EffectIndex outside_Border_02;

	private Bitmap back_Shape;

	private boolean flash;
	private boolean change_Color;

	private int font_Size;
	private int speed;
	private String message;
	private String message2;
	private PatternIndex effect_pattern;
	private boolean section_check;

	private float width;
	private float height;

	private Led led;

	public DisplayDlg(Context context, Led led) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		// 절전모드로 진입하는 것을 방지한다.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.context = context;
		this.led = led;
		this.init(led);
		// init must run before SurfView is built, because SurfView's field initializers read
		// message, message2 and outside_Border_01 from this dialog.
		this.surfview = new SurfView(this.context);
		setContentView(surfview);

		// fullscreen 설정
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	// 초기 세팅
	private void init(Led led) {
		this.font_Color = led.get_font_Color();
		this.back_Color = led.get_back_Color();

		this.outside_Border_01 = led.get_outside_Border_01();
		this.outside_Border_02 = led.get_outside_Border_02();

		this.back_Shape = led.get_back_Shape();
		this.flash = led.get_flash();
		this.change_Color = led.get_change_Color();

		this.font_Size = led.get_font_Size();
		this.speed = led.get_speed();
		Log.d("test", "================ led.get_message(): " + led.get_message() + " ================");
		this.message = led.get_message();
		this.message2 = led.get_message2();
		this.effect_pattern = led.get_effect_pattern();
		this.section_check = led.get_section_check();
		// Layout uses this fixed basic size rather than the real screen size; Graphics is built
		// with the same size, so all positions live in that space.
		this.width = IntResource.basic_width_size;
		this.height = IntResource.basic_height_size;

	}

	@Override
	public void onBackPressed() {
		// This only raises the exit flags; each thread leaves at the end of its current loop pass,
		// which is why the handler below polls.
		surfview.releseMemory();

		// The handler runs on the thread that called onBackPressed and re-posts to itself until
		// drawing has stopped.
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (surfview.isAlive()) {
					Log.d("test", "드로우 스레드가 살아있음");
					// Only the draw thread is checked; the border and flash threads are signalled
					// but not awaited.
					sendEmptyMessageDelayed(0, 100);
				} else {
					// The Led is released only after the draw thread has ended, so no frame is
					// drawn after this point.
					led.relseMemory();
					dismiss();
					Log.d("test", "해재완료");
				}
			}
		};
		mHandler.sendEmptyMessage(0);
	};

	class SurfView extends SurfaceView implements SurfaceHolder.Callback {
		private Paint p;
		private SurfaceHolder mHolder;
		private DrawThread draw_thread;
		private BorderThread border_thread;
		private FlashThread flash_thread;

		private int message_width;

		private int baseY;
		private float baseX;

		private int baseY2;
		private float baseX2;

		/**
		 * FlashThread swaps these copies between the original text and "", and DrawThread draws
		 * whichever is current.
		 */
		String draw_message = DisplayDlg.this.message;
		String draw_message2 = DisplayDlg.this.message2;

		// 그래픽
		private Graphics g;

		// 커스텀 테두리 관련 로직에서 사용되는 변수, 초기값은 outside_Border_01
		private EffectIndex change_border_image = DisplayDlg.this.outside_Border_01;

		public SurfView(Context context) {
			super(context);
			this.mHolder = getHolder();
			mHolder.addCallback(this);

			this.g = new Graphics(context, mHolder, IntResource.basic_width_size, IntResource.basic_height_size);
		}

		// 드로우 스레드가 죽었는지 확인 하기 위해서
		public boolean isAlive() {
			// This requires surfaceCreated to have run first, since draw_thread is only assigned
			// there.
			return draw_thread.isAlive();
		}

		public void releseMemory() {
			this.draw_thread.releseThread();
			this.border_thread.releseThread();
			this.flash_thread.releseThread();
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// 초기 설정
			init();
			draw_thread = new DrawThread(mHolder);
			draw_thread.start();

			// 테두리 변경 스레드 실행
			border_thread = new BorderThread();
			border_thread.start();

			// 깜빡임 스레드 실행
			flash_thread = new FlashThread();
			flash_thread.start();

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			boolean retry = true;
			// Each thread is stopped and joined in turn, and join is retried if interrupted, so no
			// thread is still running when the surface goes away.
			draw_thread.bExit = true;
			while (retry) {
				try {
					draw_thread.join();
					retry = false;
				} catch (Exception e) {
				}
			}
			retry = true;
			border_thread.bExit = true;
			while (retry) {
				try {
					border_thread.join();
					retry = false;
				} catch (Exception e) {
				}
			}
			retry = true;
			flash_thread.bExit = true;
			while (retry) {
				try {
					flash_thread.join();
					retry = false;
				} catch (Exception e) {
				}
			}
		}

		// 초기화 작업
		private void init() {

			// 폰트 그림 설정
			p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(font_Color);
			p.setTypeface(Typeface.create((String) null, 33));
			p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			p.setTextSize(font_Size);
			Paint.FontMetrics fontmetrics = p.getFontMetrics();
			message_width = (int) p.measureText(message);
			// For a centred static message, with width 480 and message_width 200, baseX is 240 -
			// 100 = 140.
			if (speed != 0) {// 움직일 때는 오른쪽 끝에서 시작하고, 정지 시에는 가운데에 있는다.
				this.baseX = DisplayDlg.this.width;

			} else {
				this.baseX = DisplayDlg.this.width / 2f - message_width / 2;
			}
			// Ascent is negative, so subtracting half of (ascent + descent) moves the baseline
			// down to centre the glyphs. For example, height 320, ascent -40 and descent 10 give
			// 160 + 15 = 175.
			this.baseY = (int) (DisplayDlg.this.height / 2f - (fontmetrics.ascent + fontmetrics.descent) / 2f);

			// Two-line mode overrides speed and font size, then recomputes both lines centred
			// horizontally.
			if (section_check) {
				// 두줄 제어 무조건 정지
				speed = 0;
				font_Size = IntResource.FONT_SIZE_LINE2;

				p.setTextSize(font_Size);
				fontmetrics = p.getFontMetrics();
				message_width = (int) p.measureText(message);
				// message_height is normally negative because ascent outweighs descent. With
				// height 320 and h = -42: one_y = 181, baseY = 181 - 36 = 145 (upper line) and
				// baseY2 = 181 + 36 = 217 (lower line).
				int message_height = (int) (fontmetrics.ascent + fontmetrics.descent);
				this.baseX = DisplayDlg.this.width / 2f - message_width / 2;
				this.baseX2 = DisplayDlg.this.width / 2f - (int) p.measureText(message2) / 2;
				int one_y = (int) (DisplayDlg.this.height / 2f - (message_height / 2));
				this.baseY = (message_height - (message_height / 7)) + one_y;
				this.baseY2 = one_y - (message_height - (message_height / 7));

			}

		}

		// 테두리를 변경하는 스레드
		class BorderThread extends Thread {
			boolean change_check = true;
			boolean bExit = false;

			public BorderThread() {
			}

			@Override
			public void run() {
				while (!bExit) {
					change_image();
					try {
						Thread.sleep(IntResource.BORDER_DELAY);
					} catch (Exception e) {
					}
				}
			}

			// 그림을 변겅다.
			private void change_image() {
				// The first call selects outside_Border_01, so the two border sets alternate every
				// BORDER_DELAY ms.
				if (this.change_check) {
					change_border_image = DisplayDlg.this.outside_Border_01;
					this.change_check = false;
				} else {
					change_border_image = DisplayDlg.this.outside_Border_02;
					this.change_check = true;
				}
			}

			public void releseThread() {
				this.bExit = true;
			}

		}

		// 메세지를 현제위치에 그려주는 스레드
		class DrawThread extends Thread {
			SurfaceHolder mHolder;
			boolean bExit = false;

			public DrawThread(SurfaceHolder Holder) {
				mHolder = Holder;
				this.bExit = false;
			}

			public void releseThread() {
				this.bExit = true;
			}

			public void run() {
				while (!bExit) {
					long before_time = System.currentTimeMillis();
					// Each frame locks the surface, advances the text, draws and unlocks. It then
					// sleeps for whatever is left of DRAW_DELAY, or not at all if the frame took
					// longer.
					g.lock();
					
					Move();
					try {
						drawCanvas(g);
					} catch (Exception e) {
						
						// Any drawing exception ends the thread, which the back-press poll then
						// sees as finished.
						break;
					}
					g.unlock();
					long take_time = System.currentTimeMillis() - before_time;
					if (IntResource.DRAW_DELAY - take_time > 0) {
						try {
							Thread.sleep(IntResource.DRAW_DELAY - take_time);
						} catch (Exception e) {
						}
					}
				}
			}

			public void drawCanvas(Graphics g) {

				// Layers are painted back to front: background colour, text, back_Shape, border,
				// then pattern, so later bitmaps cover the text where they are opaque.
				g.drawColor(DisplayDlg.this.back_Color);
				g.drawText(draw_message, baseX, baseY, p);
				if (DisplayDlg.this.section_check) {
					g.drawText(draw_message2, baseX2, baseY2, p);
				}

				g.drawBitmap(back_Shape, 0, 0);

				if (change_border_image != null) {
					g.drawBitmap(change_border_image.get_top_bit(), 0, 0);
					// The bottom and right pieces are placed at the EffectIndex.height_20 and
					// width_20 offsets; the top and left pieces sit at the origin.
					g.drawBitmap(change_border_image.get_bottom_bit(), 0, EffectIndex.height_20);
					g.drawBitmap(change_border_image.get_left_bit(), 0, 0);
					g.drawBitmap(change_border_image.get_right_bit(), EffectIndex.width_20, 0);
				}

				if (DisplayDlg.this.effect_pattern != null) {
					g.drawBitmap(DisplayDlg.this.effect_pattern.get_top_bit(), 0, 0);
					g.drawBitmap(DisplayDlg.this.effect_pattern.get_top_bit(), 0, EffectIndex.height_20);
					g.drawBitmap(DisplayDlg.this.effect_pattern.get_left_bit(), 0, 0);
					g.drawBitmap(DisplayDlg.this.effect_pattern.get_left_bit(), EffectIndex.width_20, 0);
				}

			}

			private void Move() {
				// The text moves left by speed each frame and restarts at the right edge once
				// fully off screen. For example, with message_width 200 and speed 5, baseX going
				// from -198 to -203 resets to width. A speed of 0 leaves it still.
				baseX = baseX - speed;
				if (baseX < -message_width) {
					baseX = DisplayDlg.this.width;
				}
			}
		}

		// 메세지를 깜빡거리게 해주는 스레드
		class FlashThread extends Thread {
			boolean change_check = true;
			boolean bExit = false;

			public FlashThread() {

			}

			@Override
			public void run() {
				while (!bExit) {
					message_flash();
					try {
						Thread.sleep(IntResource.flash_DELAY);
					} catch (Exception e) {
					}

				}
			}

			// 메세지를 깜빡거린다.
			private void message_flash() {
				// change_check flips on every tick, but the strings change only when flash is set;
				// otherwise the full text is always drawn.
				if (this.change_check) {
					this.change_check = false;
					if (flash) {
						draw_message = message;
						draw_message2 = message2;
					}

				} else {
					this.change_check = true;
					if (flash) {
						draw_message = "";
						draw_message2 = "";
					}

				}

			}

			public void releseThread() {
				this.bExit = true;
			}
		}

	}

}
