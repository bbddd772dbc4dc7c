/*
 * Pool that builds coin effect sprites for EffectPoolManager. Each new TrackingSprite is tagged
 * EFX_COIN and loads the coin animation file once, when it is created, so a reused sprite skips
 * that load.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.ahigo.adventure.sprite.TrackingSprite;
import com.game.belvolix.adventure.objects2.ObjectType;

/*package*/ class CoinEffectPool extends Pool<TrackingSprite> {

    final EffectPoolManager manager;

    /*package*/ CoinEffectPool(EffectPoolManager manager) {
        this.manager = manager;
    }

    @Override
    protected TrackingSprite newObject() {
        return createCoin();
    }

    protected TrackingSprite createCoin() {
        TrackingSprite particle = new TrackingSprite(ObjectType.EFX_COIN);
        particle.loadAnimation("anim/effect_coin.json");
        return particle;
    }
}
