package com.belvolix.game.fw.util;

import android.os.AsyncTask;

import com.belvolix.game.config.AppConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.andengine.util.call.Callback;

/**
 * Fetches the server's time (epoch milliseconds, sent as text) and hands it to the callback on the
 * UI thread. Any failure gives 0, never null.
 */
public class TimeFetchTask extends AsyncTask<Void, Void, Long> {

	private final Callback<Long> callback;

	public TimeFetchTask(Callback<Long> callback) {
		this.callback = callback;
	}

	@Override
	protected Long doInBackground(Void... params) {
		try {
			URLConnection conn = new URL(AppConfig.getTimeUrl()).openConnection();
			conn.setConnectTimeout(4 * 1000);
			conn.setReadTimeout(4 * 1000);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
				String body = reader.readLine();
				return body == null ? 0L : Long.parseLong(body.trim());
			}
		} catch (Exception e) {
			Logger.log("TimeFetchTask::doInBackground() failed ", e.getMessage());
			return 0L;
		}
	}

	@Override
	protected void onPostExecute(Long result) {
		callback.onCallback(result);
	}
}
