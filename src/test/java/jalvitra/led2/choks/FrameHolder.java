package jalvitra.led2.choks;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import jalvitra.led2.choks.utils.Graphics;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A surface for the tests, whose lockCanvas gives a canvas on an 800x480 bitmap and which keeps
 * the last frame posted. Robolectric's own gives no canvas and creates no surface.
 */
public class FrameHolder extends ShadowSurfaceView.FakeSurfaceHolder {
	/**
	 * This is a fixed 800x480 size, and the tests' pixel coordinates assume it. Every lockCanvas
	 * draws on this same bitmap, so a frame is painted over the previous one.
	 */
	private final Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private Bitmap posted;
	private int frames;

	/** Creates a dialog's surface as the system does, with this holder under its Graphics. */
	public static FrameHolder show(Dialog dialog, String surface_field) throws Exception {
		SurfaceView view = (SurfaceView) field(dialog, surface_field);
		FrameHolder holder = new FrameHolder();
		// Graphics' private holder field is replaced, so its frames land here. This relies on the
		// field names holder and g.
		Field graphics_holder = Graphics.class.getDeclaredField("holder");
		graphics_holder.setAccessible(true);
		graphics_holder.set(field(view, "g"), holder);
		((SurfaceHolder.Callback) view).surfaceCreated(holder);
		return holder;
	}

	public static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Override
	public Canvas lockCanvas() {
		return new Canvas(bitmap);
	}

	@Override
	public synchronized void unlockCanvasAndPost(Canvas canvas) {
		// The frame is copied so that the frame under test cannot change while the next one is
		// drawn on the shared bitmap.
		posted = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		frames++;
	}

	public synchronized Bitmap frame() {
		return posted;
	}

	public synchronized int frames() {
		return frames;
	}

	/** Waits up to two seconds, of the clock and of the main looper's, for a frame that passes the test. */
	public Bitmap await(String what, Predicate<Bitmap> test) throws InterruptedException {
		// The wait is 100 rounds of 20 ms each, which makes two seconds.
		for (int i = 0; i < 100; i++) {
			Bitmap frame = frame();
			if (frame != null && test.test(frame)) {
				return frame;
			}
			Thread.sleep(20);
			// The looper is advanced as well, because Handler-driven drawing such as the
			// wallpaper's runs only when the main looper idles.
			Screens.idle(20);
		}
		fail("no frame shows " + what);
		return null;
	}
}
