/*
 * Pools score text entities attached to one host and tracks which of them are on screen. obtain
 * and free are routed through obtainText and recycleText, so the tracking list stays in step with
 * the pool whichever entry point a caller uses. showScorePopup takes a text, fills it in and
 * animates it, and the fade's listener hands the text back when the animation ends.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseQuartOut;

import javax.microedition.khronos.opengles.GL10;

public class FloatingTextPool extends Pool<Text> {

    private static FloatingTextPool instance;

    private Array<Text> activeTexts;

    private IEntity host;

    private FloatingTextPool(IEntity host) {
        this.host = host;
        activeTexts = new Array<>();
    }

    public static void init(IEntity host) {
        instance = new FloatingTextPool(host);
    }

    public static FloatingTextPool getInstance() {
        return instance;
    }

    public Array<Text> getActiveTexts() {
        return activeTexts;
    }

    @Override
    protected Text newObject() {
        return createText();
    }

    protected Text createText() {
        Text text = SpriteFactory.createText("", 20, FontLoader.getFont("combofont.fnt"));

        // Each text is attached to the host once, when it is first created, and stays attached.
        // Pooled texts are hidden and moved off screen instead of being detached.
        if (host != null) {
            host.attachChild(text);
        }

        return text;
    }

    @Override
    public Text obtain() {
        return obtainText();
    }

    @Override
    public void free(Text text) {
        recycleText(text);
    }

    public Text obtainText() {
        Text text = super.obtain();

        text.setVisible(true);
        // Set on every obtain, so each text handed out starts with standard alpha blending
        // whatever was set on it before.
        text.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        activeTexts.add(text);

        return text;
    }

    public void recycleText(Text text) {
        text.setVisible(false);

        // Only a text still in the active list is freed, so recycling a text twice hides it but
        // does not put it in the pool twice.
        if (activeTexts.removeValue(text, true)) {
            text.setPosition(-500, -500);
            super.free(text);
        }
    }

    public void recycleAll() {
        // Walks backwards so that removeIndex does not shift entries still to be visited.
        for (int i = activeTexts.size - 1; i >= 0; i--) {
            Text text = activeTexts.removeIndex(i);
            text.setPosition(-500, -500);
            text.setVisible(false);
            super.free(text);
        }
    }

    public void showScorePopup(float worldX, float worldY, int points) {
        Text text = obtainText();
        text.setText("+" + points);
        text.setVisible(true);
        text.setPosition(worldX, worldY);

        text.setScaleCenter(text.getWidth() / 2, text.getHeight() / 2);

        text.setAlpha(1);
        // Drops any modifiers left from an earlier popup, so a reused text does not run two
        // animations at once.
        text.clearEntityModifiers();

        // Timeline: the text scales from 0.75 to 1.25 in 0.1 s, holds for 0.15 s and returns to 1
        // in 0.25 s. Over the same period it rises 75 units in 1 s. The fade starts at 0.5 s and
        // ends at 1.25 s, and at that point the listener recycles the text.
        text.registerEntityModifier(
                new ParallelEntityModifier(
                        new SequenceEntityModifier(
                                new ScaleModifier(0.1f, 0.75f, 1.25f),
                                new DelayModifier(0.15f),
                                new ScaleModifier(0.25f, 1.25f, 1f)
                        ),
                        new MoveYModifier(1f, worldY, worldY - 75, EaseQuartOut.getInstance()),
                        new SequenceEntityModifier(
                                new DelayModifier(0.5f),
                                new AlphaModifier(0.75f, 1, 0, new RecycleTextListener(this, text))
                        )
                )
        );
    }
}
