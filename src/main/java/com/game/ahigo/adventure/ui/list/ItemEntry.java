package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.data.boost.Action;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Shop row bound to an Action. Buying goes through ItemEntryListener.
 */
public class ItemEntry extends ItemFrameBase
{
	private Text descriptionText;
	private Action data;

	private ItemEntry(ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(textureRegion, vertexBufferObjectManager);
		setBuyListener(new ItemEntryListener(this));
	}

	public void bindData(Action data)
	{
		this.data = data;
		titleText.setText(data.getTitle());
		descriptionText.setText(data.getInfo());
		this.subtitleText.setText(data.getDescription());
		setPrice(data.getPrice());
		bindItem(data);
	}

	final Action getData()
	{
		return data;
	}

	public static ItemEntry create()
	{
		return new ItemEntry(TextureLoader.getRegion("frame_small.png"), RGame.vbo);
	}

	/**
	 * descriptionText exists only after this runs, so bindData and refreshDescription depend on
	 * it. It sits 2 px above the frame's bottom edge.
	 */
	@Override
	public void layoutContent()
	{
		descriptionText = SpriteFactory.createText("", 50,
				FontLoader.getFont("font32.fnt"), this, 5636610);
		descriptionText.setPosition(titleText.getX(), frame.getY()
				+ frame.getHeight() - descriptionText.getHeight() - 2);
	}

	/**
	 * Re-reads the info after a purchase. It needs bindData first, because getData() is null until
	 * then.
	 */
	public void refreshDescription()
	{
		descriptionText.setText(getData().getInfo());
	}
}
