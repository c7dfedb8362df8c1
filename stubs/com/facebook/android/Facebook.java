// Stand-in for the Facebook Android SDK (no Facebook service here). authorize opens a session at
// once, with no login dialog; request answers "me" and a POST to "me/feed", which it logs, and
// throws without a valid session, as the real call fails.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;
import java.util.UUID;

public class Facebook {
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	/** a token is set and its expiry (0: none) has not passed */
	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, int requestCode, DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		final Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
		listener.onComplete(values);
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
		if (!isSessionValid()) {
			throw new IOException("no valid Facebook session");
		}
		final String userId = appId + "-" + Integer.toHexString(accessToken.hashCode());
		if (graphPath.equals("me")) {
			return "{\"id\":" + JSONObject.quote(userId) + "}";
		}
		if (graphPath.equals("me/feed") && httpMethod.equals("POST")) {
			final String postId = userId + "_" + UUID.randomUUID();
			Log.i("Facebook", "post " + postId + " to me/feed: " + params.getString("message"));
			return "{\"id\":" + JSONObject.quote(postId) + "}";
		}
		throw new IOException("not served: " + httpMethod + " " + graphPath);
	}
}
