/*
 * Sprite on the big frame texture that holds a TimedItem and an icon child drawn from the item's
 * link. The icon is created on the first non-null link and only given a new texture after that, so
 * repeated setInfo calls reuse one child.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.item.TimedItem;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ItemIcon extends Sprite {
    private BaseSprite icon;
    private TimedItem info;

    private ItemIcon(ITextureRegion region) {
        super(0, 0, region, RGame.vbo);
    }

    public void setInfo(TimedItem info) {
        this.info = info;
        // A null link keeps the earlier icon while info still changes to the new item.
        if(info.getLink() != null) {
            if (icon == null) {
                // Created by bare name here; the texture swap below loads the name with ".png"
                // appended.
                icon = SpriteFactory.createSprite(info.getLink());
                attachChild(icon);
            } else {
                icon.setTexture(TextureLoader.load(info.getLink() + ".png"));
            }
        }
    }

    public TimedItem getInfo() {
        return info;
    }

    public static ItemIcon create() {
        return new ItemIcon(TextureLoader.load("i_big_frame.png"));
    }
}
