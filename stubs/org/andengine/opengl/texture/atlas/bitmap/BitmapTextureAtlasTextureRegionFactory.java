// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.texture.atlas.bitmap;

/** Keeps the assets folder that textures are loaded from. */
public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** pAssetBasePath ends with "/", for example "gfx/2x/". */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}
}
