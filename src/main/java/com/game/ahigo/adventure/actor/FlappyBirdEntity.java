/*
 * Flying bird actor that plays a looping flap animation and moves horizontally at a speed derived
 * from the factor given to setSpeed. setSpeed also reads a shared pending-tutorial flag in
 * GameFlags and, if it is set, positions and animates the shared tutorial arrow and text sprites.
 * onManagedUpdate then keeps the arrow beside the bird, shows it and the text once the bird's x
 * falls below CAMERA_WIDTH - 150, and hides both once x drops below zero. Only
 * setTutorialActive(false) clears the pending flag.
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

public class FlappyBirdEntity extends BaseActor {
    StaticPanel animation;

    private float flySpeed;
    private Sprite tutorialSprite;


    private boolean tutorialActive;
    private boolean tutorialTriggered;

    public FlappyBirdEntity() {
        StaticPanel flappyBird = new StaticPanel();
        flappyBird.getBody().loadAnimation(AnimationLoader.load("anim/flappy_bird.json"), null);
        flappyBird.getBody().setAnimation("flap");
        flappyBird.getBody().setAnimating(true);
        flappyBird.getBody().setLooping(true);
        flappyBird.getBody().setPosition(20,20);
        attachChild(flappyBird.getBody());
        this.animation = flappyBird;
        this.flySpeed = 0f;
     }

    @Override
    public Layered getLayered() {
        // Returns the animation panel rather than this actor.
        return this.animation;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // flySpeed stays zero until setSpeed() sets it.
        translateX(this.flySpeed * pSecondsElapsed);

        // Relies on setSpeed() having fetched tutorialSprite while the tutorial was pending.
        if (this.tutorialActive == true) {
            //  Update the position of the tutorial icon.
            this.tutorialSprite.setX(getX() + 5);

            // tutorialTriggered lets the show step run only once after each setSpeed call that
            // found the tutorial pending.
            if (this.tutorialTriggered == false &&
                    getX() < RGame.CAMERA_WIDTH - 150) {
                this.tutorialTriggered = true;
                this.tutorialSprite.setVisible(true);

                GameFlags.getInstance().getTutorialText().setVisible(true);
            }

            if (getX() < 0) {
                // Stops tracking without clearing the pending flag in GameFlags.
                this.tutorialActive = false;
                this.tutorialSprite.setVisible(false);

                GameFlags.getInstance().getTutorialText().setVisible(false);
            }
        }
    }

    @Override
    public void setSpeed(float factor) {
        super.setSpeed(factor);
        // Scales the factor by 120/250, e.g. a factor of 250 gives 120 units per second and 500
        // gives 240.
        this.flySpeed =  120 * factor / 250f;

        this.tutorialActive = GameFlags.getInstance().isFlappyTutorialPending();

        if (this.tutorialActive == true) {
            this.tutorialTriggered = false;
            this.tutorialSprite = GameFlags.getInstance().getTutorialArrow();
            // Clears modifiers left from an earlier run so the new bob does not stack on top of
            // them.
            this.tutorialSprite.clearEntityModifiers();

            // The arrow starts 5 right of the bird and 50 above its y, since startY1 + 100 equals
            // getY() - 50.
            float startY1 = (getY() - 150);
            this.tutorialSprite.setPosition(getX() + 5, startY1 + 100);
            this.tutorialSprite.setAlpha(1);
            this.tutorialSprite.setVisible(false);

            // startY is 15 above the arrow, so the loop bobs it between getY() - 65 and getY() -
            // 50, half a second each way, repeating forever (-1), while it fades in over 0.3 s.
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

            // The shared text sprite gets this tutorial's image and is centred 50 above the middle
            // of the screen; it stays hidden until onManagedUpdate shows it.
            BaseSprite ts = GameFlags.getInstance().getTutorialText();
            ts.setVisible(false);
            ts.clearEntityModifiers();
            ts.setAlpha(1);
            ts.setRegion(TextureLoader.getRegion("tut_15.png"));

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
            // With the flag cleared, later setSpeed calls find no tutorial pending and skip the
            // arrow setup.
            GameFlags.getInstance().setFlappyTutorialPending(false);
        }
    }

    public boolean isTutorialActive() {
        return this.tutorialActive;
    }
}
