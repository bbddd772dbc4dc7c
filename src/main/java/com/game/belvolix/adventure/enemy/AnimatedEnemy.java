/*
 * Gives an enemy a sprite animation held in a StaticPanel, which getLayered also hands out as its
 * layer. The panel body starts non-looping and already animating, and applyConfig loads the clip
 * data that every subclass then selects from.
 */
package com.game.belvolix.adventure.enemy;

import com.belvolix.game.fw.anim.AnimationData;
import com.belvolix.game.fw.util.AnimationLoader;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.layer.StaticPanel;
import com.game.belvolix.adventure.objects2.ObjectDef;

public abstract class AnimatedEnemy extends Enemy {

    protected StaticPanel animation;

    public AnimatedEnemy() {
        this.animation = new StaticPanel();
        this.animation.getBody().setLooping(false);
        this.animation.getBody().setAnimating(true);
    }

    @Override
    public Layered getLayered() {
        return this.animation;
    }

    @Override
    public void applyConfig(Item data) {
        super.applyConfig(data);
        // The animation file is chosen by the sprite name of the ObjectDef whose id is
        // data.getDefId(): sprite "x" loads "anim/x.json".
        AnimationData animData = AnimationLoader.load("anim/" + ObjectDef.findById(data.getDefId()).getSpriteName() + ".json");
        this.animation.getBody().loadAnimation(animData, null);
        // This anchors the body at the enemy's bottom centre: width 80 and height 60 place it at
        // (40, 60).
        this.animation.getBody().setPosition(getWidth() * 0.5f, getHeight());
    }
}
