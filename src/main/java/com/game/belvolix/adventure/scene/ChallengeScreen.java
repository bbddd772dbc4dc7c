/*
 * Lists the open offers from GameData as detail cards, with a video-retry entry inserted at the
 * front. Each card shows the next offer not yet done. A shared ChallengeCountUpdater recounts the
 * open offers and rebuilds the deck on show, and it is handed to every card.
 */
package com.game.belvolix.adventure.scene;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.item.ActionItem;
import com.game.ahigo.adventure.scene.BaseListScene;
import com.game.ahigo.adventure.ui.list.ItemDetailFrame;
import com.game.ahigo.adventure.ui.list.VideoRetryEntry;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.util.call.Callback;

/**
 * Implementazione della schermata di richiesta di altre sfide
 */
public class ChallengeScreen extends BaseListScene<ItemDetailFrame> {
	
	private VideoRetryEntry challengeLoader;

	private Callback<Void> onDone = new ChallengeCountUpdater(this);
	
	public ChallengeScreen(Camera camera) {
		super(14, camera);
		challengeLoader = VideoRetryEntry.create();
		challengeLoader.attachToScene(this);
		// The loader goes to index 0, ahead of the cards, and the first count adds one for it;
		// show replaces this with the open-offer count.
		adapter.getItems().insert(0, challengeLoader);
		setCardCount(adapter.getCount() + 1);
	}

	/** Lays the deck out again with count cards. */
	void setCardCount(int count) {
		adapter.setCount(count);
		list.build();
	}
	
	@Override
	protected int itemCount() {
		return GameData.getInstance().getOffers().size();
	}

	@Override
	protected ItemDetailFrame createItem() {
		ItemDetailFrame detailFrame = ItemDetailFrame.create();
		detailFrame.attachToScene(this);
		return detailFrame;
	}
	
	@Override
	protected void bindItem(ItemDetailFrame frame, int number) {
		int total = GameData.getInstance().getOffers().size();
		int actual = 0;
		ActionItem item;
		
		// Binds the number-th open offer, counting from zero. With offers [done, open, open] and
		// number 1, actual reaches 1 at i=0, and the test 2 >= 2 first holds at i=2. With no such
		// offer the frame keeps what it had.
		for (int i = 0; i < total; i++) {
			item = (ActionItem) GameData.getInstance().getOffers().get(i);	
			// skip completed offers
			if (item.isDone()) {
				actual += 1;
				continue;
			}
						
			if (!item.isDone() && i >= number + actual) {		
				// bind the offer information to the card
				frame.bindInfo(item, onDone);
				break;
			}
		}
	}

	@Override
	protected void handleItemTouch(float x, float y, int number, ItemDetailFrame frame) {
		// do nothing here
	}

	@Override
	public void show(Scene parent) {	
		fireCallback();	
		challengeLoader.requestVideo();
		super.show(parent);
	}
	
	public void fireCallback() {
		if (onDone != null) {
			onDone.onCallback(null);
		}		
	}

}
