package com.belvolix.game.fw.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.belvolix.game.fw.activity.RGame;

/**
 * Owns every texture: texture packs, single images and downloaded bitmaps, and finds their
 * regions by name. A name is looked up with or without ".png", so "frame_small.png" and
 * "frame_small" are one region. Nothing is drawn, so a texture only knows its file and size.
 * <p>
 * A pack is an XML file beside its one page image, for example gfx/pack/ui.xml:
 * <pre>
 * &lt;texture file="ui.png" width="1024" height="512"&gt;
 *   &lt;region name="b_back.png" x="0" y="0" width="120" height="50"/&gt;
 * &lt;/texture&gt;
 * </pre>
 * An unknown name gives null and is logged as an error once, so callers can fall back.
 * addBitmap may run on another thread, so the tables are concurrent.
 */
public class TextureLoader {

	private static final Map<String, Region> regions = new ConcurrentHashMap<String, Region>();
	private static final Map<String, List<Region>> packs = new ConcurrentHashMap<String, List<Region>>();
	private static final List<Region> images = new CopyOnWriteArrayList<Region>();
	private static final Set<String> reported = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

	private TextureLoader() {
	}

	/**
	 * Reads the pack basePath + file (basePath is in the assets, e.g. "gfx/pack/") and returns its
	 * regions in file order, all on one page. An unreadable pack is logged and gives no regions.
	 */
	public static List<Region> loadPack(Activity activity, String basePath, String file) {
		List<Region> list = new ArrayList<Region>();
		try (InputStream in = activity.getAssets().open(basePath + file)) {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, "UTF-8");
			Page page = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("texture".equals(parser.getName())) {
					page = new Page(basePath + parser.getAttributeValue(null, "file"), intAttr(parser, "width"),
							intAttr(parser, "height"));
				} else if ("region".equals(parser.getName())) {
					list.add(new Region(key(parser.getAttributeValue(null, "name")), intAttr(parser, "x"),
							intAttr(parser, "y"), intAttr(parser, "width"), intAttr(parser, "height"), page));
				}
			}
		} catch (IOException | XmlPullParserException e) {
			Logger.error("TextureLoader: cannot read pack ", basePath, file, ": ", e);
		}
		return list;
	}

	/** Keeps a loaded pack under key for getRegions, and makes each of its regions findable by name. */
	public static void register(String key, List<Region> pack) {
		packs.put(key, pack);
		for (Region region : pack) {
			regions.put(region.getName(), region);
		}
	}

	/** The regions of the pack registered under key, in file order; null for an unknown key. */
	public static List<Region> getRegions(String key) {
		return packs.get(key);
	}

	/**
	 * The region named name ("b_back.png" or "b_back"). Null, logged once as an error, when no
	 * pack, image or bitmap has it; also null for a null name.
	 */
	public static ITextureRegion getRegion(String name) {
		if (name == null) {
			return null;
		}
		String key = key(name);
		Region region = regions.get(key);
		if (region == null && reported.add(key)) {
			Logger.error("TextureLoader: no texture region named \"", name, "\"");
		}
		return region;
	}

	/** Same as getRegion. */
	public static ITextureRegion load(String name) {
		return getRegion(name);
	}

	/**
	 * Loads the single image file (a path under the asset base path, e.g. "homebg.png" or
	 * "apppromote2/x.png") as a region named after the file, without its folder. The flag is kept
	 * for the callers; every image is kept until the process ends. An unreadable image is logged.
	 */
	public static void loadImage(Activity activity, String file, boolean keep) {
		loadImage((Context) activity, file);
	}

	/** The single image file, loaded from the assets the first time it is asked for. */
	public static ITextureRegion fromAsset(String file) {
		String key = key(file);
		if (!regions.containsKey(key)) {
			loadImage(RGame.getContext(), file);
		}
		return getRegion(key);
	}

	/** The single images loaded so far (not packs or bitmaps), in load order. */
	public static List<Region> getTextures() {
		return images;
	}

	/** Makes a region of a downloaded bitmap (a player's avatar) under key. */
	public static void addBitmap(Activity activity, Bitmap bitmap, String key, boolean keep) {
		Page page = new Page(key, bitmap.getWidth(), bitmap.getHeight());
		regions.put(key(key), page.getWhole(key(key)));
	}

	/** A region covering the whole of texture, which must be one of this loader's pages. */
	public static Region getWholeRegion(ITexture texture) {
		Page page = (Page) texture;
		return page.getWhole(page.getFile());
	}

	private static void loadImage(Context context, String file) {
		String path = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + file;
		try (DataInputStream in = new DataInputStream(context.getAssets().open(path))) {
			// A PNG starts with an 8-byte signature, then the IHDR chunk: length, type, width, height.
			in.skipBytes(16);
			Page page = new Page(path, in.readInt(), in.readInt());
			Region region = page.getWhole(key(file));
			regions.put(region.getName(), region);
			images.add(region);
		} catch (IOException e) {
			Logger.error("TextureLoader: cannot read image ", path, ": ", e);
		}
	}

	/** The lookup name: the file name without its folder and without ".png". */
	private static String key(String name) {
		String key = name.substring(name.lastIndexOf('/') + 1);
		return key.endsWith(".png") ? key.substring(0, key.length() - 4) : key;
	}

	private static int intAttr(XmlPullParser parser, String name) {
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}

	/** One texture page: an image file in the assets (or a bitmap) and its size in pixels. */
	public static class Page implements ITexture {
		private final String file;
		private final int width;
		private final int height;

		public Page(String file, int width, int height) {
			this.file = file;
			this.width = width;
			this.height = height;
		}

		public String getFile() {
			return file;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		/** Nothing is drawn, so there is nothing to bind. */
		@Override
		public void bind(GLState pGLState) {
		}

		Region getWhole(String name) {
			return new Region(name, 0, 0, width, height, this);
		}
	}

	/** A named rectangle of a page, in pixels. */
	public static class Region implements ITextureRegion {
		private final String name;
		private final int x;
		private final int y;
		private final int width;
		private final int height;
		private final Page page;

		public Region(String name, int x, int y, int width, int height, Page page) {
			this.name = name;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.page = page;
		}

		/** The lookup name, without ".png". */
		public String getName() {
			return name;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		@Override
		public float getWidth() {
			return width;
		}

		@Override
		public float getHeight() {
			return height;
		}

		@Override
		public ITexture getTexture() {
			return page;
		}
	}
}
