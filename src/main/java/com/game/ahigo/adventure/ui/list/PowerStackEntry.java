package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.data.boost.Action;
import com.game.ahigo.adventure.data.option.CostlyOption;
import com.game.ahigo.adventure.data.shop.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Row showing a CostlyOption bundle: a stack-size icon followed by one icon per boost type.
 */
public class PowerStackEntry extends ButtonFrame
{
	private BaseSprite[] powers;
	private Text[] powerTexts;
	CostlyOption data;

	private PowerStackEntry(ITextureRegion itemFrameTextureRegion,
							VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(itemFrameTextureRegion, vertexBufferObjectManager);

		setBuyListener(new PowerStackListener(this));

		// Lifts everything the base class attached by 7 px. The title then gets an extra 7 px, and
		// bgSprite is re-centred on the frame texture's height.
		for (int i = 0, j = getChildCount(); i < j; i++)
		{
			IEntity child = getChildByIndex(i);
			child.setY(child.getY() - 7);
		}
		titleText.setY(titleText.getY() - 7);
		bgSprite.setY((itemFrameTextureRegion.getHeight() - bgSprite.getHeight()) * 0.5f);
	}

	public void bind(CostlyOption data)
	{
		this.data = data;
		titleText.setText(data.getTitle());
		subtitleText.setVisible(false);

		// One slot more than boost types. Slot 0 is the stack, and slot i is boost i-1, so
		// amounts needs at least as many entries as unlocks.
		powers = new BaseSprite[data.unlocks.length + 1];
		powerTexts = new Text[powers.length];

		IFont f = FontLoader.getFont("font32.fnt");

		// Add all icons and labels
		for (int i = 0; i < powers.length; i++)
		{
			powers[i] = SpriteFactory.createSprite("i_small_full_power", this);
			powerTexts[i] = SpriteFactory.createText("", 7, f, this, 5636610);
			// Icons are 35 px apart from x = 70 (70, 105, 140, ...), with their bottoms on the
			// frame's bottom edge.
			powers[i].setPosition(i * 35 + 70, frame.getY()
					+ frame.getHeight() - powers[i].getHeight());
		}

		// Set up the stack
		powerTexts[0].setText(String.valueOf(data.cost));
		powers[0].setRegion(TextureLoader.getRegion("i_small_stack.png"));

		// Set up the boosts
		Class<Action>[] types = data.unlocks;
		for (int i = 1; i < powers.length; i++)
		{
			powerTexts[i].setText(String.valueOf(data.amounts[i - 1]));
			powers[i]
					.setRegion(TextureLoader.getRegion(GameData
							.getInstance()
							.getBoosts()
							.find(types[i - 1])
							.getEffectiveLink()));
		}

		// Position all texts
		for (int i = 0; i < powers.length; i++)
		{
			// Runs after every setText, because centring uses each text's final width. Labels sit
			// 24 px below the icon's top.
			powerTexts[i].setPosition(powers[i].getX()
					+ (powers[i].getWidth() - powerTexts[i].getWidth()) * 0.5f,
					powers[i].getY() + 24);
		}

		this.bindItem(data);
	}

	public static PowerStackEntry create()
	{
		return new PowerStackEntry(TextureLoader.getRegion("frame_normall.png"), RGame.vbo);
	}
}
