/*
 * Pool that builds water splash sprites for EffectPoolManager. Each new TrackingSprite is tagged
 * EFX_WATER_SPLASH and loads the water animation file when it is created, so reuse does not reload
 * it.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.ahigo.adventure.sprite.TrackingSprite;
import com.game.belvolix.adventure.objects2.ObjectType;

/*package*/ class WaterSplashEffectPool extends Pool<TrackingSprite> {

    final EffectPoolManager manager;

    /*package*/ WaterSplashEffectPool(EffectPoolManager manager) {
        this.manager = manager;
    }

    @Override
    protected TrackingSprite newObject() {
        return createSplash();
    }

    protected TrackingSprite createSplash() {
        TrackingSprite particle = new TrackingSprite(ObjectType.EFX_WATER_SPLASH);
        particle.loadAnimation("anim/effect_water.json");
        return particle;
    }
}
