/*
 * Sprite that keeps its position on the centre of a target actor. setTarget places it at once, and
 * each managed update moves it again until the target goes off the left of the screen or reports
 * done, when tracking stops. Its visual is a centred panel body attached as a child, which
 * loadAnimation fills and which also sets the sprite's width and height.
 */
package com.game.ahigo.adventure.sprite;

import com.belvolix.game.fw.util.AnimationLoader;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.layer.StaticPanel;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.panda.BaseActor;

/**
 * A sprite which follows a target actor.
 *
 */
public class TrackingSprite extends BaseActor {
    private Actor target;
    
    public StaticPanel follower;

    public TrackingSprite(ObjectType type) {
        this.kind = type;
        follower = new StaticPanel();
        this.attachChild(follower.getBody());
        follower.getBody().setCentered(true);
    }

    /**
     * tracks a target actor (always gets its position); <code>null</code> stops tracking
     */
    public void setTarget(Actor o) {
        target  = o;
        if (o != null) {
            // Centre of the target: x plus half its width, y plus half its height.
            setPosition(o.getX() + o.getWidth() * 0.5f, o .getY() + o.getHeight() * 0.5f);
        }
    }

    @Override
    public void applyConfig(Item i) {
    }

    @Override
    public Layered getLayered() {
        // The follower panel, not the sprite, is what is layered.
        return follower;
    }

    @Override
    protected void onManagedUpdate (float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (target != null) {
            setPosition(target.getX() + target.getWidth() * 0.5f, target.getY() + target.getHeight() * 0.5f);
            // Checked after the move, so the last centred position is kept when tracking ends.
            if (target.isOffscreenLeft(target.getX()) || target.isDone()) {
                setTarget(null);
            }
        } 
    }

    public void loadAnimation(String path) {
        // The width and height then follow the loaded content's size.
        follower.getBody().loadAnimation(AnimationLoader.load(path), null);
        // The sprite's size is taken from the loaded content.
        width = follower.getBody().getContentWidth();
        height = follower.getBody().getContentHeight();
        // Resets the body to the sprite's origin after loading.
        follower.getBody().setPosition(0, 0);
    }

}
