package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.item.ScoreLockItem;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Row for a ScoreLockItem. A "Selected" label marks the currently chosen one.
 */
public class SelectableEntry extends ItemFrameText
{
	private ScoreLockItem selectable;

	private Text selectedText;

	private SelectableEntry(ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(textureRegion, vertexBufferObjectManager);
		selectedText = SpriteFactory.createText("Selected",
				FontLoader.getFont("font40.fnt"));
		NetworkUtils.setColor(selectedText, 5636610);
		this.attachChild(selectedText);
		SpriteFactory.centerIn(selectedText, 0, getHeight());
		// Label is right-aligned 5 px from the edge and centred vertically.
		selectedText.setX(getWidth() - selectedText.getWidth() - 5);
	}

	public void bind(ScoreLockItem item)
	{
		this.selectable = item;
		titleText.setText(item.getTitle());

		// The subtitle shows only for an item with a positive unlock score that is still locked.
		// An unlock score of 0 or below always hides it.
		if (item.getUnlockScore() > 0)
		{
			if (item.isLocked())
			{
				subtitleText.setVisible(true);
				subtitleText.setText(item.getDescription());
			} else
			{
				subtitleText.setVisible(false);
			}
		} else
		{
			subtitleText.setVisible(false);
		}
	}

	public ScoreLockItem getSelectable()
	{
		return selectable;
	}

	/**
	 * Compares the item's index with the chosen index. bind must come first, or getSelectable() is
	 * null.
	 */
	public void updateSelection(int selected)
	{
		if (getSelectable().getId() == selected)
		{
			selectedText.setVisible(true);
		} else
		{
			selectedText.setVisible(false);
		}
	}

	public static SelectableEntry create()
	{
		return new SelectableEntry(TextureLoader.getRegion("frame_small.png"), RGame.vbo);
	}
}
