/*
 * Row for the first pack option, a ToggleOption: it shows the option's key, description and image,
 * and its buy button calls purchase through SmallItemFrameClickListener.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.data.option.ToggleOption;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SmallItemFrame extends ButtonFrame {
    ToggleOption info;

    private SmallItemFrame(ITextureRegion region, VertexBufferObjectManager manager) {
        super(region, manager);
        // Centres the plate vertically in place of the fixed y of 28 that ButtonFrame sets.
        bgSprite.setY((getHeight() - bgSprite.getHeight()) * 0.5f);
        setBuyListener(new SmallItemFrameClickListener(this));
    }

    /**
     * Must run before the buy button can be tapped, because the click listener reads info.
     */
    public void setInfo(ToggleOption info) {
        this.info = info;
        titleText.setText(info.getKey());

        subtitleText.setText(info.getDescription());
        bindItem(info);
    }

    public static SmallItemFrame create() {
        return new SmallItemFrame(TextureLoader.load("frame_small.png"), RGame.vbo);
    }
}
