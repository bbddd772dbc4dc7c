package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.support.RunRecord;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * Fixed 270 by 28 row with a rank text, a 25 px avatar inside a frame, a name and a right-aligned
 * score.
 */
public class PlayerEntry extends Rectangle
{
	private Text scoreText, nameText, rankText;
	private BaseSprite avatar;

	/**
	 * Kept so refreshAvatar can reload the same region later without needing the RunRecord again.
	 */
	private String avatarKey = "";

	private PlayerEntry()
	{
		super(0, 0, 270, 28, RGame.vbo);

		IFont hudFont = FontLoader.getFont("font40.fnt");

		rankText = SpriteFactory.createText("", 4, hudFont, this, 0);
		avatar = new BaseSprite(0, 0, 25, 25,
				TextureLoader.getRegion("i_small_avatar.png"), RGame.vbo);
		attachChild(avatar);

		Sprite frame = new Sprite(0, 0, TextureLoader
				.getRegion("i_small_frame.png"), RGame.vbo);
		attachChild(frame);
		frame.setX(25);
		frame.setY(getHeight() * 0.5f - frame.getHeight() * 0.5f);

		nameText = SpriteFactory.createText("", 20, hudFont, this, 0);
		scoreText = SpriteFactory.createText("", 10, hudFont, this, 0, new TextOptions(
				HorizontalAlign.RIGHT));

		// Vertically centres all four shapes 1 px above the row's middle.
		SpriteFactory.centerY(getHeight() * 0.5f - 1,
				new RectangularShape[] { rankText, nameText, scoreText, avatar });

		NetworkUtils.setColor(this, 14861727);

		avatarKey = "";
	}

	public void update(RunRecord run, int index)
	{
		// alternate row shading
		if (index % 2 == 0) setAlpha(0f);
		else setAlpha(0.5f);

		rankText.setText(run.getDistance() + ".");
		rankText.setX(5);

		int len = nameText.getCharactersMaximum();
		// Makes room for " (me)". With a 20-character name text, a 23-character name is cut to 15
		// characters and then gets the 5-character suffix, for 20 in total.
		int trim = run.isNewRecord() ? " (me)".length() : 0;
		String name = run.getName().length() > len - trim ? run.getName()
				.substring(0, len - trim) : run.getName();
		if (trim > 0) name += " (me)";
		nameText.setText(name);

		avatarKey = run.getLabel();
		ITextureRegion text = TextureLoader.getRegion(avatarKey);
		// Falls back to the default small avatar when no region is found for the key.
		if (text == null) text = TextureLoader.getRegion("i_small_avatar.png");
		avatar.setRegion(text);
		// Always 24 by 24, whatever the size of the region's texture.
		avatar.setSize(24, 24);
		avatar.setX(25);
		avatar.setY(getHeight() * 0.5f - avatar.getHeight() * 0.5f);
		// The name starts 5 px right of the avatar: 25 + 24 + 5 = 54.
		nameText.setX(avatar.getX() + avatar.getWidth() + 5);

		scoreText.setText(String.valueOf(run.getScore()));
		// Must run after setText, because the width depends on the new score. Its right edge ends
		// 5 px inside the row.
		scoreText.setX(getWidth() - scoreText.getWidth() - 5);
	}

	/**
	 * Reapplies the key stored by update, with the same fallback and placement. Before any update
	 * the key is empty.
	 */
	public void refreshAvatar()
	{
		ITextureRegion text = TextureLoader.getRegion(avatarKey);
		if (text == null) text = TextureLoader.getRegion("i_small_avatar.png");
		avatar.setRegion(text);
		avatar.setSize(24, 24);
		avatar.setX(25);
		avatar.setY(getHeight() * 0.5f - avatar.getHeight() * 0.5f);
	}

	public static PlayerEntry create()
	{
		return new PlayerEntry();
	}
}
