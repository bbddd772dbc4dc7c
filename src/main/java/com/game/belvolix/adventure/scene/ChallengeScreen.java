package com.game.belvolix.adventure.scene;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.item.ActionItem;
import com.game.ahigo.adventure.ui.list.ItemDetailFrame;
import com.game.ahigo.adventure.ui.list.VideoRetryEntry;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.call.Callback;

/**
 * Implementazione della schermata di richiesta di altre sfide
 */
public class ChallengeScreen extends CardScene {
	
	private VideoRetryEntry challengeLoader;

	/**
	 * Runs after an offer card reports completion and in show(), keeping the deck count in step
	 * with open offers.
	 */
	private Callback<Void> onDone = new ChallengeCountUpdater(this);
	
	public ChallengeScreen(Camera camera) {
		super(14, camera);
		challengeLoader = VideoRetryEntry.create();
		challengeLoader.setOwner(this);
		// The video loader is placed first in the deck and counted as one more card.
		cardDeck.add(0, challengeLoader);
		cardDeck.setCount(cardDeck.size() + 1);
		counter.refresh();
	}
	
	@Override
	protected int getCardCount() {
		return GameData.getInstance().getOffers().size();
	}

	protected ItemDetailFrame createCard() {
		ItemDetailFrame detailFrame = ItemDetailFrame.create();
		detailFrame.setOwner(this);
		return detailFrame;
	}
	
	/**
	 * Picks the card's offer by skipping done ones. With offers [done, open, open] and number 0,
	 * actual becomes 1 and offer 1 is bound.
	 */
	protected void fillCard(ItemDetailFrame frame, int number) {
		int total = GameData.getInstance().getOffers().size();
		int actual = 0;
		ActionItem item;
		
		for (int i = 0; i < total; i++) {
			item = GameData.getInstance().getOffers().get(i);	
			// skip completed offers
			if (item.isDone()) {
				actual += 1;
				continue;
			}
						
			// If no offer meets the condition, the frame is left unbound.
			if (!item.isDone() && i >= number + actual) {		
				// bind the offer information to the card
				frame.bindInfo(item, onDone);
				break;
			}
		}
	}

	protected void onCardLaid(float x, float y, int number, ItemDetailFrame frame) {
		// do nothing here
	}

	@Override
	public void show(Scene parent) {	
		// Counts are recomputed before the screen shows, so the deck reflects offers completed
		// elsewhere.
		fireCallback();	
		challengeLoader.requestVideo();
		super.show(parent);
	}
	
	public void fireCallback() {
		if (onDone != null) {
			onDone.onCallback(null);
		}		
	}

	/**
	 * These overrides narrow the generic card type to ItemDetailFrame; the deck is expected to
	 * hold only frames from createShape().
	 */
	@Override
	protected void fillCard(RectangularShape card, int i) {
		fillCard((ItemDetailFrame) card, i);		
	}

	@Override
	protected void onCardLaid(float x, float y, int i, RectangularShape card) {
		onCardLaid(x, y, i, (ItemDetailFrame) card);		
	}

	@Override
	protected RectangularShape createShape() {
		return createCard();
	}

}
