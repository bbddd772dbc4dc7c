/*
 * Milestone board actor showing up to two centred text lines, tilted 15 degrees, that returns
 * itself to the particle pool once it has moved far enough left. setLines fills and truncates the
 * lines to each text's capacity and recentres both. The level item and object definition are
 * ignored.
 */
package com.game.ahigo.adventure.actor;

import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.TextureActor;
import com.game.belvolix.adventure.pool.ParticlePoolManager;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;

public class ScoreBoard extends TextureActor {
    private static final int LINE_SPACING = 15;
    private Text titleText;
    private Text subtitleText;

    public ScoreBoard() {
        super("score_milestone_board");

        // Each text holds at most 30 characters, which caps what setLines can show.
        this.titleText = SpriteFactory.createText("", 30, FontLoader.getFont("font40.fnt"), this, 0);
        this.subtitleText = SpriteFactory.createText("", 30, FontLoader.getFont("font40.fnt"), this, 0);

        setBlendingEnabled(false);

        this.mWidth = getWidth();
        this.mHeight = getHeight();

        // The subtitle sits LINE_SPACING (15) below the title.
        titleText.setY(-3);
        subtitleText.setY(LINE_SPACING - 3);

        SpriteFactory.centerX(this.getWidth() * 0.5f,
                new RectangularShape[]{titleText, subtitleText});

        // Rotates about the bottom centre, so the board tilts around its base.
        setRotationCenter(getWidth()*0.5f, getHeight());
        setRotation(15f);
    }

    @Override
    public void setBlendingEnabled(boolean blend) {
        super.setBlendingEnabled(blend);

        // The null checks cover calls made before the text fields are assigned.
        if (this.titleText != null) {
            this.titleText.setBlendingEnabled(blend);
        }

        if (this.subtitleText != null) {
            this.subtitleText.setBlendingEnabled(blend);
        }
    }

    @Override
    public void applyConfig(Item config) {
    }

    @Override
    protected void applyDef(ObjectDef settings) {
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (isOffscreenLeft(getX()) == true) {
            // Goes back to the pool rather than being removed; a 100-wide board is released once x
            // < -200.
            ParticlePoolManager.getInstance().release(this);
        }
    }

    @Override
    public boolean isOffscreenLeft(float refX) {
        return refX < -(this.getWidth()*2);
    }

    public void setLines(String line1, String line2) {
        int maxLength = this.titleText.getCharactersMaximum();

        if (line1.length() > maxLength) {
            //  Cut the title at its first word, but never beyond the text capacity.
            int endIndex = line1.indexOf(' ');
            if (endIndex < 0) {
                endIndex = maxLength;
            }
            this.titleText.setText(line1.subSequence(0, Math.min(maxLength, endIndex)));
        }
        else {
            this.titleText.setText(line1);
        }

        // A null second line hides the subtitle but leaves its old text in place.
        if (line2 != null) {
            this.subtitleText.setVisible(true);
            maxLength = this.subtitleText.getCharactersMaximum();

            if (line2.length() > maxLength) {
                this.subtitleText.setText(line2.subSequence(0, maxLength));
            }
            else {
                this.subtitleText.setText(line2);
            }
        }
        else {
            this.subtitleText.setVisible(false);
        }

        // Recentred because the text widths change with the new content.
        SpriteFactory.centerX(this.getWidth()*0.5f,
                new RectangularShape[]{this.titleText, this.subtitleText});
    }
}
