/*
 * Base row sprite: a title and a subtitle text beside an image frame on the left, all of them
 * children of the row. Subclasses fill in the texts and call bindItem to swap the frame image.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.item.BaseItem;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ItemFrameText extends BaseSprite {
    protected Text titleText;
    protected Text subtitleText;
    protected BaseSprite frame;

    protected ItemFrameText(ITextureRegion region, VertexBufferObjectManager manager) {
        super(0, 0, region, manager);
        titleText = SpriteFactory.createText("", 30, FontLoader.load("font40.fnt"), this, 0);
        subtitleText = SpriteFactory.createText("", 50, FontLoader.load("font32.fnt"), this, 0x560202);

        frame = SpriteFactory.createSprite("i_big_frame", this);
        // Stretches the image frame to the row's full height, keeps its width, and sets it 15 px
        // from the left.
        SpriteFactory.resizeSprite(frame, frame.getWidth(), getHeight());
        frame.setX(15);

        // Places the title 8 px right of the frame and 2 px below its top.
        titleText.setPosition(frame.getX() + frame.getWidth() + 8f, frame.getY() + 2f);

        // Aligns the subtitle with the title and ends it 3 px above the frame's bottom. For
        // example, a frame 100 high at y 0 and a text 20 high give y = 100 - 20 - 3 = 77.
        subtitleText.setPosition(titleText.getX(), frame.getY() + frame.getHeight() - subtitleText.getHeight() - 3f);
    }

    protected void bindItem(BaseItem item) {
        // Only a non-null link changes the image; otherwise the previous image stays.
        if(item.getLink() != null)
            setFrameImage(item.getLink());
    }

    protected void setFrameImage(String name) {
        frame.setTexture(TextureLoader.load(name));
    }
}
