package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.math.MathUtils;
import com.game.ahigo.adventure.item.ActionItem;
import com.game.ahigo.adventure.support.TimeManager;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.support.Listener;
import com.belvolix.game.fw.util.NetworkUtils;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

/**
 * Row offering a video. It switches between the normal view and a loading view with a spinner and
 * "Getting Video".
 */
public class VideoRetryEntry extends ItemDetailFrame
{
	protected Text statusText;
	Listener videoTask;

	/**
	 * Same as create, but typed as the base frame.
	 */
	public static ItemDetailFrame createEntry()
	{
		return create();
	}

	Button retryButton;
	Sprite loadingSpinner;

	private VideoRetryEntry(ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(textureRegion, vertexBufferObjectManager);

		statusText = SpriteFactory.createText("", 50, FontLoader.getFont("font40.fnt"),
				this, 0);
		SpriteFactory.centerY(getHeight() * 0.5f,
				new RectangularShape[] { statusText });
		statusText.setPosition(titleText.getX(), getHeight() * 0.5f
				- statusText.getHeight() * 0.5f);

		// The main button starts the video; the retry button on bgSprite uses BuyClickListener.
		getBuyButton().setListener(new VideoRetryListener(this));

		retryButton = SpriteFactory.createButton("b_retry", bgSprite, null,
				new BuyClickListener(this));
		retryButton.setY(40);
		retryButton.setPosition(
				(bgSprite.getWidth() - retryButton.getWidth()) * 0.5f,
				(bgSprite.getHeight() - retryButton.getHeight()) * 0.5f);

		loadingSpinner = SpriteFactory.createSprite("loading", this);
		// Rotates about its centre so it spins in place, one full turn every 0.5 s, looping
		// forever.
		loadingSpinner.setRotationCenter(loadingSpinner.getWidth() * 0.5f,
				loadingSpinner.getHeight() * 0.5f);
		loadingSpinner.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(0.5f, 0, 360)));

		loadingSpinner.setVisible(false);
		SpriteFactory.centerIn(loadingSpinner, this);
		loadingSpinner.setX(getWidth() - loadingSpinner.getWidth() - 18);

		// A single callback shared by both ad providers.
		videoTask = new VideoAdCallback(this);
	}

	@Override
	public void bindInfo(ActionItem data, Callback<Void> listener)
	{
		titleText.setText(data.getTitle());
		bindItem(data);

		// bgSprite is re-centred vertically on every bind, with its right edge 18 px inside the
		// row.
		SpriteFactory.centerIn(bgSprite, 0, getHeight());
		bgSprite.setX(getWidth() - bgSprite.getWidth() - 18);

		this.subtitleText.setText(data.getDescription());
		selection.setValue(data.getCoinCost());
		selection.setShown(false);
		statusText.setVisible(false);
	}

	/**
	 * The retry button needs its own touch area, or the scene never delivers touches to it.
	 */
	@Override
	public void registerTouchAreas(Scene scene)
	{
		super.registerTouchAreas(scene);
		scene.registerTouchArea(retryButton);
	}

	public static VideoRetryEntry create()
	{
		return new VideoRetryEntry(TextureLoader.getRegion("frame_small.png"),
				RGame.vbo);
	}

	/**
	 * Hides and disables both buttons so no second request can start while loading.
	 */
	final void showLoading()
	{
		getBuyButton().setVisible(false);
		getBuyButton().setEnabled(false);
		retryButton.setVisible(false);
		retryButton.setEnabled(false);
		bgSprite.setVisible(false);
		loadingSpinner.setVisible(true);
		selection.setShown(false);
		subtitleText.setVisible(false);
		titleText.setVisible(false);
		statusText.setVisible(true);
		statusText.setText("Getting Video");
		statusText.setX(subtitleText.getX());
	}

	/**
	 * Restores the normal view; the retry button stays hidden and unclickable.
	 */
	final void hideLoading()
	{
		bgSprite.setVisible(true);
		getBuyButton().setVisible(true);
		getBuyButton().setEnabled(true);
		loadingSpinner.setVisible(false);
		retryButton.setVisible(false);
		retryButton.setEnabled(false);
		subtitleText.setVisible(true);
		titleText.setVisible(true);
		statusText.setVisible(false);
	}

	/**
	 * Switches to loading, starts a new day of videos when the day changed since the last daily
	 * reset, and finishes through VideoModifierListener after a random 1 to 3 s delay.
	 */
	public void requestVideo()
	{
		showLoading();
		TimeManager manager = TimeManager.getInstance();
		if (manager != null && !manager.isStale())
		{
			GameSettings settings = GameSettings.getInstance();
			if (settings != null
					&& NetworkUtils.hasChanged(settings.getLastTime(),
							manager.getCurrentTime()))
			{
				settings.resetDaily();
			}
		}
		// finish after a short random delay
		registerEntityModifier(new DelayModifier(MathUtils.random(1f, 3f),
				new VideoModifierListener(this)));
	}
}
