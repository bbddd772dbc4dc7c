package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.item.StoreProduct;

import java.util.Locale;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StatEntry extends ButtonFrame
{
	private StoreProduct stat;

	private StatEntry(ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(textureRegion, vertexBufferObjectManager);

		// Buy background is centred vertically, with its right edge 18 px inside the row.
		SpriteFactory.centerIn(bgSprite, bgSprite.getWidth(), getHeight());
		bgSprite.setX(getWidth() - bgSprite.getWidth() - 18);

		setBuyListener(new StatEntryListener(this));
	}

	public void bind(StoreProduct stat)
	{
		this.stat = stat;
		titleText.setText(stat.getTitle());
		String description = stat.getDescription();
		String repl = NetworkUtils.formatValue(this.stat.getNumericId());
		try
		{
			// The description is used as a format string: the formatted amount fills the first
			// argument and the count the second.
			this.subtitleText.setText(String.format(Locale.US, description,
					repl, this.stat.getCoins()));
		}
		catch (Exception e)
		{
			// a description that does not fit the format arguments is left unchanged
		}

		this.bindItem(stat);
	}

	final StoreProduct getStat()
	{
		return stat;
	}

	public static StatEntry create()
	{
		return new StatEntry(TextureLoader.getRegion("frame_small.png"), RGame.vbo);
	}
}
