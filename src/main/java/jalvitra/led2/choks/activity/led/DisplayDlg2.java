/*
 * Plays a full-screen looping bitmap animation in a dialog. The constructor decodes the frames
 * picked by Creat_Light_Stick.i and Creat_Light_Stick.j from Drawable_Resource's nested animation
 * lists. Once the surface exists, DrawThread draws the frame at index count every BAR_DRAW_DELAY
 * ms. On back press the thread is told to stop, and the dialog polls every 100 ms until it has
 * ended, then recycles the frames and dismisses.
 */
package jalvitra.led2.choks.activity.led;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import jalvitra.led2.choks.activity.Creat_Light_Stick;
import jalvitra.led2.choks.resource.Drawable_Resource;
import jalvitra.led2.choks.resource.IntResource;
import jalvitra.led2.choks.resource.object.SubIndex;
import jalvitra.led2.choks.utils.Graphics;

import java.util.ArrayList;

public class DisplayDlg2 extends Dialog {

	private SurfView2 surfview2;

	
	private ArrayList<Bitmap> bitmap_array;
	

	public DisplayDlg2(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		// 절전모드로 진입하는 것을 방지한다.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		this.surfview2 = new SurfView2(context);
		setContentView(surfview2);
		// Frames are decoded here in the constructor, before the dialog can be shown, so they are
		// ready when surfaceCreated starts DrawThread.
		this.init(context);

		// fullscreen 설정
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	// 초기 세팅
	private void init(Context context) {
		
		Drawable_Resource drawable_resource = Drawable_Resource.getInstance();
		
		// SubIndex 객체를 추출해 애니메이션 모드를 실행한다.
		ArrayList<ArrayList<SubIndex>> array_array_subindext = drawable_resource.get_ARRAY_ARRAY_ANI();
		// i selects the animation group and j the entry within it; both are read from
		// Creat_Light_Stick at construction time.
		ArrayList<SubIndex> array_subindex = array_array_subindext.get(Creat_Light_Stick.i);
		SubIndex subindex =  array_subindex.get(Creat_Light_Stick.j);
		ArrayList<Integer> array_indext = subindex.getArray();
		
		bitmap_array = new ArrayList<Bitmap>();
		Log.d("test", "================== array_indext.size() : " + array_indext.size());
		
		BitmapFactory.Options opt1 = new BitmapFactory.Options();
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		opt1.inDensity = metrics.densityDpi;
		opt1.inPurgeable = true;
		opt1.inDither = true;
		for (int i = 0; i < array_indext.size(); i++) {
			// One bitmap is decoded per resource id, in order, so each frame's position matches
			// its position in the SubIndex array.
			bitmap_array.add(BitmapFactory.decodeResource(getContext().getResources(), array_indext.get(i), opt1));
			   
		}
		
		
	}

	@Override
	public void onBackPressed() {
		this.surfview2.releseMemory();

		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (surfview2.isAlive()) {
					Log.d("test", "드로우 스레드가 살아있음");
					sendEmptyMessageDelayed(0, 100);
				} else {
					// 메모리 해제
					for(int i = 0; i <bitmap_array.size(); i++){
						// Bitmaps are recycled only once the draw thread is dead, so no frame is
						// drawn from a recycled bitmap.
						bitmap_array.get(i).recycle();
					}
					dismiss();
					Log.d("test", "해재완료");
				}
			}
		};
		mHandler.sendEmptyMessage(0);
	};

	class SurfView2 extends SurfaceView implements SurfaceHolder.Callback {

		private SurfaceHolder mHolder;
		private DrawThread draw_thread;

	
		private int count = 0;
		// 그래픽 관련
		private Graphics g;

		public SurfView2(Context context) {
			super(context);
			this.mHolder = getHolder();
			mHolder.addCallback(this);

			this.g = new Graphics(context, mHolder, IntResource.basic_width_size, IntResource.basic_height_size);
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			draw_thread = new DrawThread(mHolder);
			draw_thread.start();

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			boolean retry = true;
			draw_thread.bExit = true;
			while (retry) {
				try {
					draw_thread.join();
					retry = false;
				} catch (Exception e) {
				}
			}

		}

		// 드로우 스레드가 죽었는지 확인 하기 위해서
		public boolean isAlive() {
			// This requires surfaceCreated to have run, since draw_thread is assigned there.
			return draw_thread.isAlive();
		}

		public void releseMemory() {
			this.draw_thread.releseThread();
		}

		

		// 애니메이션 프레임을 차례로 그려주는 스레드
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
					g.lock();

					drawCanvas(g);
								
					// count runs 0, 1, 2, 3, 0, ..., so drawCanvas needs bitmap_array to hold at
					// least four frames, and frames past index 3 are never shown.
					count = count + 1;
					if(count > 3){
						count =0;
					}
					
					g.unlock();
					long take_time = System.currentTimeMillis() - before_time;
					// The thread sleeps for the rest of BAR_DRAW_DELAY to keep a steady frame
					// rate, or not at all when drawing overran.
					if (IntResource.BAR_DRAW_DELAY - take_time > 0) {
						try {
							Thread.sleep(IntResource.BAR_DRAW_DELAY - take_time);
						} catch (Exception e) {
						}
					}
				}
			}

			
		}
		
		public void drawCanvas(Graphics g) {
			// Each frame is drawn at the origin with no background fill, so it must cover the
			// whole area to hide the previous one.
			g.drawBitmap( bitmap_array.get(count), 0, 0);
			
		}
	}

}
