/*
 * Caches GameTexture wrappers by file name so each texture region from TextureLoader is wrapped
 * only once; init builds the singleton, which preloads the bush texture.
 */
package com.game.belvolix.adventure.support;

import java.util.Hashtable;

import com.belvolix.game.fw.util.TextureLoader;
import com.game.belvolix.adventure.graphics.GameTexture;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextureCache {
	private static TextureCache instance;
	private VertexBufferObjectManager vertexBufferObjectManager;
	private Hashtable<String, GameTexture> cache;

	private TextureCache(VertexBufferObjectManager vertexBufferObjectManager) {
		super();
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		cache = new Hashtable<String, GameTexture>();
		loadTexture("bush.png");
	}

	public static void init(VertexBufferObjectManager vertexBufferObjectManager) {
		instance = new TextureCache(vertexBufferObjectManager);
	}

	public static TextureCache getInstance() {
		return instance;
	}

	/**
	 * A null name returns null. A region missing from TextureLoader returns null and is not
	 * cached, so later calls look it up again.
	 */
	public GameTexture loadTexture(String fileName) {
		GameTexture gameTexture = null;
		if (fileName == null) {
			return null;
		}

		gameTexture = cache.get(fileName);
		if (gameTexture == null) {
			ITextureRegion item = TextureLoader.getRegion(fileName);
			if (item != null) {
				gameTexture = GameTexture.create(item,
						vertexBufferObjectManager);
				cache.put(fileName, gameTexture);
			}
		}
		return gameTexture;
	}
	
	/**
	 * Served from the cache after the constructor's preload.
	 */
	public GameTexture getBush() {
		return loadTexture("bush.png");
	}
}
