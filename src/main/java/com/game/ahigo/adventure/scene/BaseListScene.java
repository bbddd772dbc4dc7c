package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.GridList;
import com.belvolix.game.fw.ui.ItemAdapter;
import com.belvolix.game.fw.util.TextureLoader;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Reward scene with a grid of items. Subclasses supply the count, creation and binding of the
 * items, and what a tap on one does.
 */
public abstract class BaseListScene<T extends RectangularShape> extends TimedRewardScene {
	protected GridList<T> list;
	protected ItemAdapter<T> adapter;
	
	public BaseListScene(int id, Camera camera) {
		super(id, camera);
	}
	
	@Override
	protected void onCreate() {
		super.onCreate();
		
		IEntity root = getContent();
		
		ITextureRegion region = TextureLoader.load("frame_small.png");
		// The grid is one frame plus 5 wide and three frames plus 18 high.
		list = new ItemGrid(this, region.getWidth()+5, region.getHeight()*3 + 18, RGame.vbo);
		
		adapter = new SceneItemAdapter(this);
		
		list.setScene(this);
		list.setContext(RGame.getContext());
		list.setPosition(18, 28);
		root.attachChild(list);
		list.setAdapter(adapter);
		
		addScrollable(list);
		
		// The item count is set before build(), so the grid lays out that many items.
		adapter.setCount(itemCount());
		list.build();
	}

	/** A tap on item index; x, y is the touch in scene coordinates. */
	protected abstract void handleItemTouch(float x, float y, int index, T item);
	protected abstract void bindItem(T item, int index);
	protected abstract int itemCount();
	protected abstract T createItem();
}
