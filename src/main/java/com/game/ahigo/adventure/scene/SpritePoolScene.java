/*
 * Scene with id 1000 and a white background that holds a sprite pool field and two inner helpers.
 * PooledSprite is a sprite at the origin. PooledEntity keeps one child sprite and changes its
 * texture on request.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SpritePoolScene extends BaseScreen {
	private Pool<PooledSprite> spritePool;
	
	public SpritePoolScene() {
		super(1000);
		
		setBackground(new Background(1,1,1));
	}
	
	private void setup() {
		
	}
	
	class PooledSprite extends BaseSprite {
		public PooledSprite(ITextureRegion region) {
			super(0, 0, region, RGame.vbo);
		}
	}
	
	class PooledEntity extends Entity {
		private BaseSprite sprite;
		private IEntity parent;
		private Pool<PooledSprite> pool;

		public PooledEntity(IEntity parent, Pool<PooledSprite> pool) {
			this.parent = parent;
			this.pool = pool;
		}

		public void setTexture(String texture) {
			// The first call creates the child sprite under this entity. Later calls only swap its
			// texture region, so the entity never holds more than one sprite.
			if(sprite == null) {
				sprite = SpriteFactory.createSprite(texture, this);
			}
			else {
				sprite.setRegion(TextureLoader.load(texture));
			}
		}
	}
}
