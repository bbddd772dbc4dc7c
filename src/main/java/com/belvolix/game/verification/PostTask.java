/*
 * Runs one form-encoded HTTP POST off the main thread with Apache HttpClient and passes the body
 * to a ResponseCallback. doInBackground calls doPost with the URL. onPostExecute, on the UI
 * thread, then calls deliverResult with whatever doPost returned. Like any AsyncTask, an instance
 * can run only once.
 */
package com.belvolix.game.verification;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class PostTask extends AsyncTask<String, Void, String> {

	private final List<NameValuePair> params;
	private HttpUtil.ResponseCallback callback;

	PostTask(HttpUtil.ResponseCallback callback, List<NameValuePair> params) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		return doPost(sUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	/**
	 * Only the first URL is used. Protocol and I/O failures are swallowed and leave result null,
	 * so the callback receives null instead of an exception.
	 */
	protected String doPost(String... sUrl) {
		String serverUrl = sUrl[0];
		String result = null;

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(serverUrl);
		
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params);
			httpPost.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			result = EntityUtils.toString(httpEntity);
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return result;
	}

	/**
	 * Calls the base onPostExecute first, then the callback.
	 */
	protected void deliverResult(String result) {
		super.onPostExecute(result);
		callback.onResponse(result);
	}
}
