package com.belvolix.game.framework.ads;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.TextureLoader;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.call.Callback;

/**
 * The in-house promo popup: a child scene over the given scene with a dimmed backdrop, the promo
 * image in the middle and a close button at its top-right corner. Tapping the image opens the
 * game's market page and closes the popup; the close button closes it and calls the dismiss
 * callback.
 */
class PromoBanner {

	private static final String CLOSE_BUTTON = "b_no.png";

	private final Camera camera;

	/**
	 * promoGames is AdManager's list; each show names its own image and link, so only the camera
	 * is kept.
	 */
	PromoBanner(String[][] promoGames, Camera camera) {
		this.camera = camera;
	}

	/**
	 * Opens the popup over scene with the image region (loaded earlier by AdManager). Returns
	 * false, showing nothing, when the image or the close button has no texture region. The
	 * rating and url of the promo entry are not shown.
	 */
	boolean show(Scene scene, String image, String marketUrl, Callback dismissCallback, String rating, String url) {
		ITextureRegion imageRegion = TextureLoader.getRegion(image);
		ITextureRegion closeRegion = TextureLoader.getRegion(CLOSE_BUTTON);
		if (scene == null || imageRegion == null || closeRegion == null) {
			return false;
		}
		float width = camera.getWidth();
		float height = camera.getHeight();

		Scene popup = new Scene();
		popup.setBackgroundEnabled(false);

		Rectangle backdrop = new Rectangle(0, 0, width, height, RGame.vbo);
		backdrop.setColor(0, 0, 0);
		backdrop.setAlpha(0.6f);
		popup.attachChild(backdrop);

		Button picture = new Button((width - imageRegion.getWidth()) * 0.5f,
				(height - imageRegion.getHeight()) * 0.5f, imageRegion, RGame.vbo);
		picture.setListener(new OpenListener(popup, marketUrl));
		popup.attachChild(picture);
		picture.register(popup);

		Button close = new Button(picture.getX() + picture.getWidth() - closeRegion.getWidth() * 0.5f,
				picture.getY() - closeRegion.getHeight() * 0.5f, closeRegion, RGame.vbo);
		close.setListener(new CloseListener(popup, dismissCallback));
		popup.attachChild(close);
		close.register(popup);

		scene.setChildScene(popup, false, true, true);
		return true;
	}

	/** Opens the market link, then closes the popup without counting a dismissal. */
	static class OpenListener implements Button.ButtonListener {

		final Scene popup;
		final String marketUrl;

		OpenListener(Scene popup, String marketUrl) {
			this.popup = popup;
			this.marketUrl = marketUrl;
		}

		@Override
		public void onClick(Button button) {
			RGame.getContext().gotoLink(marketUrl);
			popup.back();
		}
	}

	/** Closes the popup and tells the dismiss callback, if there is one. */
	static class CloseListener implements Button.ButtonListener {

		final Scene popup;
		final Callback dismissCallback;

		CloseListener(Scene popup, Callback dismissCallback) {
			this.popup = popup;
			this.dismissCallback = dismissCallback;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void onClick(Button button) {
			popup.back();
			if (dismissCallback != null) {
				dismissCallback.onCallback(null);
			}
		}
	}
}
