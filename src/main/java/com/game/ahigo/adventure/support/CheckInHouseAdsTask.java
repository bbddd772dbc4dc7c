/*
 * Asks a remote endpoint, off the main thread, whether in-house ads should be used, and hands the
 * answer to a callback. doInBackground reads the whole response body, parses it as a boolean and
 * stores it in inHouse. onPostExecute then passes that field on. Any failure while connecting or
 * reading yields false.
 */
package com.game.ahigo.adventure.support;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.andengine.util.call.Callback;

import com.belvolix.game.config.AppConfig;
import com.belvolix.game.fw.util.Logger;

public class CheckInHouseAdsTask extends AsyncTask<Integer, Integer, Boolean> {
	private Callback<Boolean> callback;
	private boolean inHouse;

	public CheckInHouseAdsTask(Callback<Boolean> callback) {
		super();
		this.callback = callback;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverResult(result);
	}

	/**
	 * The callback gets the inHouse field, not the argument; it stays false unless a response
	 * parsed to true. A null callback is skipped.
	 */
	protected void deliverResult(Boolean result) {
		if (this.callback != null)
			this.callback.onCallback(this.inHouse);
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		try {
			URL url = new URL(AppConfig.getInHouseAdsUrl());
			URLConnection conn = url.openConnection();
			// Connecting may take up to 4 s and each read up to 2 s; going past either ends in the
			// exception path and a false result.
			conn.setConnectTimeout(4 * 1000);
			conn.setReadTimeout(2 * 1000);

			conn.setDoOutput(true);
			// Get the server response
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line = null;
			// Read Server Response
			while ((line = reader.readLine()) != null) {
				// Append server response in string
				sb.append(line + "\n");
			}
			// Convert string buffer to String
			String body = sb.toString();
			// parseBoolean is true only for "true" in any letter case; trim drops the newline
			// appended above, so a body of "true\n" gives true and anything else gives false.
			Boolean b = Boolean.parseBoolean(body.trim());
			this.inHouse = b;
			Logger.debug("CheckForInHouseAdsTask::doInBackground() mInHouse ", this.inHouse);
			return b;
		} catch (Exception e) {
			if (AppConfig.isDebug()) {
				Logger.log("CheckForInHouseAdsTask::doInBackground() 1 ", e.getMessage());
				e.printStackTrace();
			}
		} finally {
			try {
				reader.close();
			} catch (Exception ex) {
				if (AppConfig.isDebug()) {
					Logger.log("CheckForInHouseAdsTask::doInBackground() 2 ", ex.getMessage());
					ex.printStackTrace();
				}
			}
		}
		return false;
	}
}
