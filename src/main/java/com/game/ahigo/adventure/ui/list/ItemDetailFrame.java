/*
 * Shows one ActionItem in a small frame: its title, description, item image, a buy button whose
 * image depends on purchase state, and a tiny coin HUD for the price. bindInfo fills all of these
 * and stores the callback. A buy tap then goes through ItemDetailClickListener to notifyIfReady.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.belvolix.adventure.hud.CoinHud;
import com.game.ahigo.adventure.item.ActionItem;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

public class ItemDetailFrame extends ButtonFrame {
    private ActionItem info;
    private Callback<Void> callback;
    protected CoinHud selection;

    protected ItemDetailFrame(ITextureRegion region, VertexBufferObjectManager manager) {
        super(region, manager);
        getBuyButton().setListener(new ItemDetailClickListener(this));
        selection = CoinHud.createTiny();
        selection.attachTo(this);
    }

    public void bindInfo(ActionItem info, Callback<Void> callback) {
        this.info = info;
        titleText.setText(info.getKey());
        bindItem(info);
        // The plate is stretched to the frame's height and then pinned 18 px from the right edge
        // again, because its width may have changed.
        SpriteFactory.resizeSprite(bgSprite, 0, getHeight());
        bgSprite.setX(getWidth() - bgSprite.getWidth() - 18);

        subtitleText.setText(info.getDescription());

        // A purchased item shows the button image named by getMessage(), and any other item the
        // one named by getMarketId(); setButtonImage appends ".png".
        if (this.info.isPurchased())
            setButtonImage(this.info.getMessage());
        else
            setButtonImage(this.info.getMarketId());

        // The price shows only for a non-zero type with a positive coin cost, placed 3 px right of
        // the subtitle. Type 0, or a cost of 0 or less, hides it.
        if(this.info.getType() == 0) {
            selection.setShown(false);
        }
        else if(this.info.getCoinCost() > 0) {
            selection.setShown(true);
            selection.place(subtitleText.getX() + subtitleText.getWidth() + 3f, subtitleText.getY() + 2f);
            selection.setValue(this.info.getCoinCost());
        } else {
            selection.setShown(false);
        }

        // The callback is stored last, so a tap before the first bindInfo finds no item and no
        // callback and does nothing.
        this.callback = callback;
    }

    void notifyIfReady() {
        // activate() runs only when an item is bound, and its result gates the callback. If it
        // returns false, or no callback was given, nothing is notified.
        if(info != null && info.activate() && callback != null) {
            callback.onCallback(null);
        }
    }

    public static ItemDetailFrame create() {
        return new ItemDetailFrame(TextureLoader.load("frame_small.png"), RGame.vbo);
    }
}
