package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.data.power.LevelledPower;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class UpgradeEntry extends ItemFrameBase
{
	/**
	 * Five-segment level bar. Each segment is a filled sprite with an empty sprite at the same x,
	 * attached after it.
	 */
	class UpgradeBar extends Entity
	{
		private Sprite[] emptySprites;
		private Sprite[] filledSprites;

		public UpgradeBar()
		{
			emptySprites = new Sprite[5];
			filledSprites = new Sprite[emptySprites.length];

			for (int i = 0; i < emptySprites.length; i++)
			{
				emptySprites[i] = SpriteFactory.createSprite("upgrade_empty");
				filledSprites[i] = SpriteFactory.createSprite("upgrade");
				attachChild(emptySprites[i]);
				attachChild(filledSprites[i]);

				// Segments are spaced by their width plus 4 px; with 10 px segments, x is 0, 14,
				// 28, 42 and 56.
				emptySprites[i].setX(i * (emptySprites[i].getWidth() + 4));
				filledSprites[i].setX(emptySprites[i].getX());
			}
		}

		/**
		 * Level 0 or below fills nothing, and 5 or above fills all five segments.
		 */
		public void setLevel(int level)
		{
			for (int i = 0; i < filledSprites.length; i++)
			{
				if (i < level)
				{
					filledSprites[i].setVisible(true);
				} else
				{
					filledSprites[i].setVisible(false);
				}
			}
		}
	}

	protected UpgradeBar upgradeBar;
	private Text maxText;

	private LevelledPower data;

	private UpgradeEntry(ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(textureRegion, vertexBufferObjectManager);
		setBuyListener(new UpgradeEntryListener(this));

		maxText = SpriteFactory.createText("Max", FontLoader.getFont("font40.fnt"),
				this, 9962240);

		SpriteFactory.centerIn(maxText, 0, getHeight());
		maxText.setX(getWidth() - maxText.getWidth() - 7);
	}

	public void bind(LevelledPower data)
	{
		this.data = data;
		titleText.setText(data.getTitle());
		upgradeBar.setLevel(data.getLevel());
		subtitleText.setText(data.getDescription());
		setPrice(data.getPrice());
		updateVisibility();
		bindItem(data);
	}

	final LevelledPower getData()
	{
		return data;
	}

	public static UpgradeEntry create()
	{
		return new UpgradeEntry(TextureLoader.getRegion("frame_small.png"), RGame.vbo);
	}

	/**
	 * upgradeBar exists only after this runs, so bind depends on it. The bar sits 15 px above the
	 * frame's bottom edge.
	 */
	@Override
	public void layoutContent()
	{
		upgradeBar = new UpgradeBar();

		attachChild(upgradeBar);
		upgradeBar.setPosition(titleText.getX(), frame.getY()
				+ frame.getHeight() - 15);

	}

	@Override
	public void select()
	{
		// Runs once per selection. Visibility is re-applied after the base select so a maxed row
		// keeps its buy button off.
		if (!selected)
		{
			super.select();
			updateVisibility();
		}
	}

	// a maxed upgrade shows "Max" instead of the buy button
	private void updateVisibility()
	{
		if (getData().isMaxed())
		{
			bgSprite.setVisible(false);
			getBuyButton().setEnabled(false);
			setBuyEnabled(false);
			maxText.setVisible(true);
		} else
		{
			getBuyButton().setEnabled(true);
			setBuyEnabled(true);
			maxText.setVisible(false);
		}
	}

}
