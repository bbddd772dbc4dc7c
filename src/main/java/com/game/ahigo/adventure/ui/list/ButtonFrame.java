/*
 * Builds a list row that adds a buy button on a background plate to the title, subtitle and image
 * of ItemFrameText. The button is a child of the plate and the plate is a child of the row, so
 * moving or hiding the plate carries the button with it. Visibility, listener, image and scene
 * registration of the button all go through this class.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonFrame extends ItemFrameText {
    protected Sprite bgSprite;
    private Button buyButton;

    protected ButtonFrame(ITextureRegion region, VertexBufferObjectManager manager) {
        super(region, manager);
        bgSprite = SpriteFactory.createSprite("bg_button", this);
        buyButton = SpriteFactory.createButton("b_buy", bgSprite, null, null);
        buyButton.setY(40);
        // Centres the button inside the plate. For example, a plate 200 wide and a button 120 wide
        // give x = (200 - 120) * 0.5 = 40.
        buyButton.setPosition((bgSprite.getWidth() - buyButton.getWidth()) * 0.5f, (bgSprite.getHeight() - buyButton.getHeight()) * 0.5f);
        // Pins the plate 18 px in from the row's right edge.
        bgSprite.setX(getWidth() - bgSprite.getWidth() - 18);
        bgSprite.setY(28);
    }

    public Button getBuyButton() {
        return buyButton;
    }

    /** Shows or hides the buy button with its background. */
    public void setBuyEnabled(boolean enabled) {
        buyButton.setVisible(enabled);
        bgSprite.setVisible(enabled);
    }

    public void setBuyListener(Button.ButtonListener listener) {
        buyButton.setListener(listener);
    }

    @Override
    public void setVisible(boolean b) {
        // Enabling follows visibility, so a hidden row's button is disabled while it is still
        // registered with the scene.
        super.setVisible(b);
        buyButton.setEnabled(b);
    }

    public void attachToScene(Scene scene) {
        // Registers the button with the scene for touch handling; ItemPanel.buildPanel calls this
        // right after creating each row.
        buyButton.register(scene);
    }

    protected void setButtonImage(String name) {
        buyButton.setRegion(TextureLoader.load(name + ".png"));
        // Centres again because the new image can differ in size from the old one.
        buyButton.setPosition((bgSprite.getWidth() - buyButton.getWidth()) * 0.5f, (bgSprite.getHeight() - buyButton.getHeight()) * 0.5f);
    }
}
