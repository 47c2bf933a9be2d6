/*
 * Loads and reports a two-image ad whose details a Web instance has already fetched.
 * setAdvertisement downloads the background and exit images on a worker thread, scales each by the
 * width and height factors given at construction, and sends the caller's Handler an empty message
 * 0 once both exist. onShowAd and onClickAd each post the request ID and market to the server on
 * their own thread and ignore the reply. The images are held in fields that the download thread
 * writes and the getters read.
 */
package jalvitra.blueppsAD.choks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class Advertisment {

	/**
	 * The impression and click endpoints share Web's base server address, and both receive the
	 * same command and market form fields.
	 */
	final private String click_url = Web.SERVER + "/jalvitraAD/ad_click";
	final private String show_url = Web.SERVER + "/jalvitraAD/ad_show";

	private Web web = null;
	/**
	 * Per-axis scale factors applied to each downloaded image's pixel size.
	 */
	private float width_P, height_P;

	private Bitmap img_bg = null, img_exit = null;

	private static Advertisment instance = null;

	private Advertisment(final Web web, final float width_P, final float height_P) {
		this.web = web;
		this.width_P = width_P;
		this.height_P = height_P;
	}

	/**
	 * Only the first call creates the object. Later calls return it and ignore their arguments, so
	 * the first caller fixes the Web and the scale factors.
	 */
	static public Advertisment getInstance(final Web web, final float width_P, final float height_P) {
		if (instance == null)
			instance = new Advertisment(web, width_P, height_P);
		
		return instance;
	}

	public Bitmap getImg_bg() {
		return img_bg;
	}

	public Bitmap getImg_exit() {
		return img_exit;
	}

	public String getRink_url() {
		return web.getRink_url();
	}

	/**
	 * Does nothing unless the last server reply had result 1. Message 0 is sent only when both
	 * images loaded, so if either download or decode fails the handler never hears back.
	 */
	public void setAdvertisement(final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (web.getResult() == 1) {
					getImg();
					if (img_bg != null && img_exit != null) {
						handler.sendEmptyMessage(0);
					}
				}
			}
		}).start();
	}

	public void onClickAd() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				// The response is never read, and any failure, network or otherwise, is only
				// logged.
				try {
					HttpClient client = new DefaultHttpClient();
					HttpPost post = new HttpPost(click_url);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("command", web.getRequestID().toString()));
					params.add(new BasicNameValuePair("market", web.getMarket().toString()));
					UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, HTTP.UTF_8);
					post.setEntity(ent);
					client.execute(post);
					client.getConnectionManager().shutdown();

				} catch (Exception e) {
					Log.d("test", "" + e);
				}
			}
		}).start();
	}

	public void onShowAd() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					HttpClient client = new DefaultHttpClient();
					HttpPost post = new HttpPost(show_url);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("command", web.getRequestID().toString()));
					params.add(new BasicNameValuePair("market", web.getMarket().toString()));
					UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, HTTP.UTF_8);
					post.setEntity(ent);
					client.execute(post);
					client.getConnectionManager().shutdown();

				} catch (Exception e) {
					Log.d("test", "" + e);
				}
			}
		}).start();
	}

	/**
	 * Downloads the two images one after the other in separate try blocks, so a failure on the
	 * first still lets the second load. A null decode makes the next getWidth call throw, which
	 * leaves that field null.
	 */
	private void getImg() {

		try {
			URL url = new URL(web.getImg1_url());
			URLConnection conn = url.openConnection();
			conn.connect();
			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
			img_bg = BitmapFactory.decodeStream(bis);
			bis.close();
			Log.d("test", "mg_bg.getWidth(): " + img_bg.getWidth());
			Log.d("test", "img_bg.getHeight(): " + img_bg.getHeight());
			Log.d("test", "width_P: " + width_P);
			Log.d("test", "height_P: " + height_P);
			// The scaled size truncates toward zero: a 301 by 200 image with factors 0.5 and 1.5
			// becomes 150 by 300. If this call throws, img_bg keeps the unscaled decode, which is
			// still non-null.
			img_bg = Bitmap.createScaledBitmap(img_bg, (int) (img_bg.getWidth() * width_P), (int) (img_bg.getHeight() * height_P), true);
			Log.d("test", "img_bg.getWidth(): " + img_bg.getWidth());
			Log.d("test", "img_bg.getHeight(): " + img_bg.getHeight());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			URL url = new URL(web.getImg2_url());
			URLConnection conn = url.openConnection();
			conn.connect();
			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
			img_exit = BitmapFactory.decodeStream(bis);
			bis.close();
			img_exit = Bitmap.createScaledBitmap(img_exit, (int) (img_exit.getWidth() * width_P), (int) (img_exit.getHeight() * height_P), true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
