/*
 * Starts a background POST and hands the response text, or null on failure, to the callback on the
 * UI thread.
 */
package com.belvolix.game.verification;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpUtil {

	public interface ResponseCallback {
		void onResponse(String responseText);
	}

	public static void post(String url, List<NameValuePair> params, ResponseCallback callback) {
		PostTask postTask = new PostTask(callback, params);
		postTask.execute(url);
	}

}
