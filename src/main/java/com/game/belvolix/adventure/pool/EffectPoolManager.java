/*
 * Singleton that serves water splash and coin effect sprites from two pools registered at
 * construction, adding each sprite to a layer of the scene passed to init. Both play methods go
 * through spawnEffect, which obtains an active sprite, clears any target left from earlier use and
 * attaches the sprite to the chosen layer. playSplash then places and starts the sprite, while
 * playCoin gives it a target to track.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SoundManager;
import com.game.ahigo.adventure.sprite.TrackingSprite;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.ahigo.adventure.scene.GameScene;

public class EffectPoolManager extends BasePoolManager<TrackingSprite> {

    private static EffectPoolManager instance;

    private GameScene scene;

    private EffectPoolManager(GameScene scene) {
        this.scene = scene;

        registerPool(ObjectType.EFX_WATER_SPLASH,
                new WaterSplashEffectPool(this)
        );

        registerPool(ObjectType.EFX_COIN,
                new CoinEffectPool(this)
        );
    }

    public static void init(GameScene scene) {
        instance = new EffectPoolManager(scene);
    }

    public static EffectPoolManager getInstance() {
        return instance;
    }

    public void playSplash(float x) {
        // The splash is put on layer 11, placed 5 units to the right of x and 18 below the camera
        // height.
        TrackingSprite pooled = spawnEffect(ObjectType.EFX_WATER_SPLASH, 11);

        pooled.setPosition(x + 5, RGame.CAMERA_HEIGHT - 18);

        SoundManager.play(37);
        pooled.follower.getBody().playOnce("start", 0);
    }

    /**
     * layerId is the layer the coin is added to. The animation is selected but not started here.
     */
    public TrackingSprite playCoin(Actor target, int layerId) {
        final TrackingSprite pooled = spawnEffect(ObjectType.EFX_COIN, layerId);

        pooled.setTarget(target);
        pooled.follower.getBody().setAnimation("start");
        return pooled;
    }

    private TrackingSprite spawnEffect(ObjectType type, int layerId) {
        TrackingSprite pooled = getInstance().getObject(type.getId());
        pooled.setTarget(null);
        scene.getLayer(layerId).add(pooled);

        return pooled;
    }
}
