/*
 * Base for expandable price rows. A deselected row uses the small frame and hides the buy button,
 * plate and subtitle; a selected row uses the normal frame and shows them. select, deselect and
 * toggle check the selected flag, so each switch applies only on a real change.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.util.TextureLoader;
import com.game.belvolix.adventure.hud.CoinHud;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class ItemFrameBase extends ButtonFrame {
    private CoinHud selection;
    protected boolean selected;

    protected ItemFrameBase(ITextureRegion region, VertexBufferObjectManager manager) {
        super(region, manager);
        selection = CoinHud.createSmall();
        selection.attachTo(this);
        selection.place(0, titleText.getY() + 5f);

        // Moves the subtitle below the image frame, where it shows only while the row is selected.
        subtitleText.setPosition(frame.getX(), frame.getY() + frame.getHeight() + 1);

        // Runs inside the constructor before subclass field initialisers, so an override can use
        // only the fields set by the superclasses.
        layoutContent();

        // Set to true first so that deselect passes its guard and applies the small-frame state.
        selected = true;
        deselect();
    }

    protected void setPrice(int price) {
        selection.setValue(price);
        // Positions the HUD again after every value change, at an x 38 px in from the row's right
        // edge.
        selection.centerAt(getWidth() - 38f);
    }

    protected void setSelectable(boolean b) {
        selection.setShown(b);
    }

    public void select() {
        if(!selected) {
            selected = true;
            setTexture(TextureLoader.load("frame_normall.png"));

            getBuyButton().setEnabled(true);
            getBuyButton().setVisible(true);
            bgSprite.setVisible(true);

            subtitleText.setVisible(true);
        }
    }

    public void deselect() {
        if(selected) {
            selected = false;
            setTexture(TextureLoader.load("frame_small.png"));

            getBuyButton().setEnabled(false);
            getBuyButton().setVisible(false);
            bgSprite.setVisible(false);

            subtitleText.setVisible(false);
        }
    }

    public void toggle() {
        if(selected) {
            deselect();
        } else {
            select();
        }
    }

    public abstract void layoutContent();
}
