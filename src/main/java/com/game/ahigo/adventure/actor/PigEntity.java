/*
 * Walking pig actor that plays a looping walk animation and moves horizontally at a speed derived
 * from the factor given to setSpeed. setSpeed also reads the pig tutorial flag in GameFlags and,
 * if it is set, places and animates the shared tutorial arrow and text sprites. Each update then
 * keeps the arrow beside the pig, reveals it and the text once the pig's x falls below
 * CAMERA_WIDTH - 150, and hides both once x drops below zero. The pending flag is cleared only by
 * setTutorialActive(false).
 */
package com.game.ahigo.adventure.actor;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.AnimationLoader;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.layer.StaticPanel;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.belvolix.adventure.scene.GameFlags;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class PigEntity extends BaseActor {
    private StaticPanel animation;
    private float walkSpeed;

    private Sprite tutorialSprite;


    private boolean tutorialActive;
    private boolean tutorialTriggered;

    public PigEntity() {
        StaticPanel pig = new StaticPanel();
        pig.getBody().loadAnimation(AnimationLoader.load("anim/pig_walk.json"), null);
        pig.getBody().setAnimating(true);
        pig.getBody().setLooping(true);
        pig.getBody().setAnimation("walk");
        pig.getBody().setPosition(20,30);
        attachChild(pig.getBody());
        this.animation = pig;
        this.walkSpeed = 0f;
    }

    @Override
    public Layered getLayered() {
        // Returns the animation panel rather than this actor.
        return this.animation;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // walkSpeed is zero until setSpeed() assigns it.
        translateX(this.walkSpeed * pSecondsElapsed);

        // tutorialSprite is fetched only in setSpeed(), so this block needs that call to have
        // found the tutorial pending.
        if (this.tutorialActive == true) {
            //  Update the position of the tutorial icon.
            this.tutorialSprite.setX(getX() + 5);

            // tutorialTriggered lets the reveal run only once after each setSpeed call that found
            // the tutorial pending.
            if (this.tutorialTriggered == false &&
                    getX() < RGame.CAMERA_WIDTH - 150) {
                this.tutorialTriggered = true;
                this.tutorialSprite.setVisible(true);

                GameFlags.getInstance().getTutorialText().setVisible(true);
            }

            if (getX() < 0) {
                // Ends tracking without clearing the pig tutorial flag in GameFlags.
                this.tutorialActive = false;
                this.tutorialSprite.setVisible(false);

                GameFlags.getInstance().getTutorialText().setVisible(false);
            }
        }
    }

    @Override
    public void setSpeed(float scrollFactor) {
        super.setSpeed(scrollFactor);

            // Scales the factor by 100/250, e.g. a factor of 250 gives 100 units per second and
            // 500 gives 200.
            this.walkSpeed = 100 * scrollFactor / 250f;

        this.tutorialActive = GameFlags.getInstance().isPigTutorialPending();

        if (this.tutorialActive == true) {
            this.tutorialTriggered = false;
            this.tutorialSprite = GameFlags.getInstance().getTutorialArrow();
            // Removes modifiers from an earlier setup so the new bob does not stack on top of
            // them.
            this.tutorialSprite.clearEntityModifiers();

            // The arrow starts 5 right of the pig and 50 above its y, since startY1 + 100 equals
            // getY() - 50.
            float startY1 = (getY() - 150);
            this.tutorialSprite.setPosition(getX() + 5, startY1 + 100);
            this.tutorialSprite.setAlpha(1);
            this.tutorialSprite.setVisible(false);

            // startY is 15 above the arrow, so the loop moves it between getY() - 65 and getY() -
            // 50, half a second each way, without end (-1), while it fades in over 0.3 s.
            float startY = this.tutorialSprite.getY() - 15;
            this.tutorialSprite.registerEntityModifier(new ParallelEntityModifier(
                    new LoopEntityModifier(
                            new SequenceEntityModifier(
                                    new MoveYModifier(0.5f,
                                            startY,
                                            startY + 15,
                                            EaseQuadIn.getInstance()),
                                    new MoveYModifier(0.5f,
                                            startY + 15,
                                            startY,
                                            EaseQuadOut.getInstance())
                            ), -1),
                    new AlphaModifier(0.3f, 0, 1)
            ));

            // The shared text sprite gets this tutorial's image and is centred 50 above the
            // screen's middle; it stays hidden until onManagedUpdate reveals it.
            BaseSprite ts = GameFlags.getInstance().getTutorialText();
            ts.setVisible(false);
            ts.clearEntityModifiers();
            ts.setAlpha(1);
            ts.setRegion(TextureLoader.getRegion("tut_14.png"));

            ts.setPosition(RGame.CAMERA_WIDTH * 0.5f - ts.getWidth() * 0.5f,
                    RGame.CAMERA_HEIGHT * 0.5f - ts.getHeight() * 0.5f - 50);

        }
        else {
            // Left null when no tutorial is pending, which is why setTutorialActive checks for
            // null.
            this.tutorialSprite = null;
        }
    }

    public void setTutorialActive(boolean active) {
        this.tutorialActive = active;

        if (this.tutorialActive == false) {
            if (this.tutorialSprite != null) {
                this.tutorialSprite.setVisible(false);
            }

            GameFlags.getInstance().getTutorialText().setVisible(false);
            // With the flag cleared, later setSpeed calls skip the arrow setup.
            GameFlags.getInstance().setPigTutorialPending(false);
        }
    }

    public boolean isTutorialActive() {
        return this.tutorialActive;
    }
}
