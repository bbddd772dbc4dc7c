package com.belvolix.game.fw.assets;

import android.content.Context;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.fw.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads text files from the assets folder.
 */
public class TextFileReader {

	private TextFileReader() {
	}

	/**
	 * The lines of the asset file at path, in order, without their line ends; empty lines are
	 * kept, so a line's index is its line number from 0. A file that cannot be read gives no lines.
	 */
	public static Array<String> readLines(Context context, String path) {
		Array<String> lines = new Array<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			Logger.logException(e);
		}
		return lines;
	}
}
