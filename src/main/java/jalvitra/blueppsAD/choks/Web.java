/*
 * Fetches the current ad description from the server and keeps it in a process-wide singleton.
 * getServerInfo posts the request ID and market as form fields, then walks the XML reply with a
 * pull parser. It records each non-blank text node under its slash-joined tag path and copies the
 * result code and three URLs out of that table. The call blocks on network I/O on the calling
 * thread. Advertisment reads the stored values through the getters afterwards, so they hold
 * nothing useful until a call has finished.
 */
package jalvitra.blueppsAD.choks;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Web {

	private static Web instance = null;

	/** The ad server; the system property jalvitraAD.server points it at another one. */
	static final String SERVER = System.getProperty("jalvitraAD.server", "http://203.0.113.1:9012");

	private String WebAdress = SERVER + "/jalvitraAD/ad";

	private String img1_url = null, img2_url = null, rink_url = null;
	/**
	 * result stays 0 until a reply is parsed, and Advertisment treats only 1 as an ad to show.
	 */
	private int result = 0, requestID, market;
	/**
	 * Maps each tag path to its text, and is rebuilt on every getServerInfo call.
	 */
	private Hashtable<String, String> node_values = null;

	private Web() {
	}

	static public Web getInstance() {
		if (instance == null)
			instance = new Web();
		return instance;
	}
	
	public void getServerInfo(final Integer requestID, final Integer market) throws XmlPullParserException, IOException {
		
		// Stored before the request so the getters return them even if the call below throws.
		this.requestID = requestID;
		this.market = market;

		node_values = new Hashtable<String, String>();
		/****************
		 * Make post request
		 ****************/
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(WebAdress);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("command", requestID.toString()));
		params.add(new BasicNameValuePair("market", market.toString()));
		UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		post.setEntity(ent);
		HttpResponse responsePOST = client.execute(post);
		HttpEntity resEntity = responsePOST.getEntity();
		
		/****************
		 *	Parse the XML response, keyed by tag path
		 ****************/
		XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = parserFactory.newPullParser();
		
		parser.setInput(resEntity.getContent(), null);
		
		int parserEvent = parser.getEventType();
		String tag = "", text = "", path = "";
		
		while (parserEvent != XmlPullParser.END_DOCUMENT) {
			switch (parserEvent) {
			case XmlPullParser.START_TAG:
				tag = parser.getName();
				// path mirrors the stack of open tags: for <ad><result>1</result></ad> it is /ad,
				// then /ad/result when the text 1 arrives. The end tags then take it back to /ad
				// and to empty.
				path += "/" + tag;
				break;
			case XmlPullParser.END_TAG:
				path = path.substring(0, path.lastIndexOf("/"));
				break;
			case XmlPullParser.TEXT:
				// Whitespace between tags is skipped. Text is stored untrimmed, and a later node
				// at the same path replaces an earlier one.
				if (!parser.getText().trim().equals("")) {
					text = parser.getText();
					node_values.put(path, text);
				}
				break;
			}
			parserEvent = parser.next();
		}
		client.getConnectionManager().shutdown();

		// A missing result node makes get return null, and trim then throws NullPointerException
		// out of this method. Non-numeric text throws NumberFormatException. The URL fields become
		// null when their tags are absent.
		result = Integer.valueOf(node_values.get("/ad/result").trim());
		img1_url = node_values.get("/ad/img1_url");
		img2_url = node_values.get("/ad/img2_url");
		rink_url = node_values.get("/ad/rink_url");

		Log.d("test", "result: " + result);
		Log.d("test", "img1_url: " + img1_url);
		Log.d("test", "img2_url: " + img2_url);
		Log.d("test", "rink_url: " + rink_url);
	}


	public int getResult() {
		return result;
	}

	public String getImg1_url() {
		return img1_url;
	}

	public String getImg2_url() {
		return img2_url;
	}

	public String getRink_url() {
		return rink_url;
	}

	public Integer getRequestID() {
		return requestID;
	}

	public Integer getMarket() {
		return market;
	}

}
