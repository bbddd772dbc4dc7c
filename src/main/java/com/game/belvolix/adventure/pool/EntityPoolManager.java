/*
 * Owns one libGDX pool per rock and particle kind, and a matching Array of the objects currently
 * handed out, so spawn and release calls move objects between pool and live list. Each pool
 * creates its entities and attaches them to one of the two parents given to create; released
 * entities are hidden, parked at (-500, -500) and returned rather than detached. A particle
 * carries its type number, which releaseParticle uses to pick the pool and list. releaseAll
 * empties every live list back into its pool, and one shared instance is kept in a static field
 * set by create.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.graphics.Particle;
import com.game.belvolix.adventure.graphics.RockSprite;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.Actor;
import com.game.ahigo.adventure.support.StringBuilderCache;
import com.game.belvolix.adventure.support.TextureCache;

import org.andengine.entity.IEntity;

public class EntityPoolManager {
    /**
     * Replaced on every create call; getInstance returns null before the first one.
     */
    private static EntityPoolManager instance;


    /**
     * Type id of the last rock configured; -1 makes the next configureRock re-read texturePrefix
     * and textureCount for any actor whose type id is not -1.
     */
    private int lastTypeId = -1;
    /**
     * Texture name stem and variant count for lastTypeId, reused while consecutive rocks share a
     * type.
     */
    private String texturePrefix;
    private int textureCount;

    private Pool<RockSprite> rockPool;

    /**
     * Rocks currently out of rockPool; releaseSprite frees a rock to the pool only if it is found
     * here.
     */
    private Array<RockSprite> sprites = new Array<RockSprite>();

    /**
     * Type numbers stored on each particle; spawnParticle and releaseParticle switch on them, and
     * any number not listed here falls to the yellow pool and list.
     */
    static final int TYPE_YELLOW = 0;
    static final int TYPE_GRASS = 1;
    static final int TYPE_SMOKE = 2;
    static final int TYPE_LEAF = 3;
    static final int TYPE_BLUE = 4;
    static final int TYPE_RED = 5;
    static final int TYPE_GREY = 6;
    static final int TYPE_COIN = 7;

    static final int TYPE_SHIELD = 8;
    static final int TYPE_RED_CIRCLE = 9;


    private Pool<Particle> smokePool;
    private Pool<Particle> yellowPool;
    private Pool<Particle> coinPool;
    private Pool<Particle> grassPool;
    private Pool<Particle> leafPool;
    private Pool<Particle> bluePool;
    private Pool<Particle> redPool;
    private Pool<Particle> greyPool;
    private Pool<Particle> shieldPool;
    private Pool<Particle> redCirclePool;

    /**
     * Live particles per type, one list per pool; a particle is freed only if removeValue finds it
     * by identity in its list, so releasing it twice returns it to the pool once.
     */
    private Array<Particle> smokes = new Array<Particle>();
    private Array<Particle> yellows = new Array<Particle>();
    private Array<Particle> coins = new Array<Particle>();
    private Array<Particle> grasses = new Array<Particle>();
    private Array<Particle> leaves = new Array<Particle>();
    private Array<Particle> blues = new Array<Particle>();
    private Array<Particle> reds = new Array<Particle>();
    private Array<Particle> greys = new Array<Particle>();

    private Array<Particle> shields = new Array<Particle>();
    private Array<Particle> redCircles = new Array<Particle>();

    /**
     * Read and incremented by LeafParticlePool each time it builds a new leaf, to rotate among its
     * textures.
     */
    int leafCounter;
    int blueCounter;

    /**
     * The primary parent takes rocks and smoke, grass, leaf, blue, red and grey particles; the
     * secondary parent takes yellow, coin, shield and red-circle particles.
     */
    private EntityPoolManager(IEntity primaryParent, IEntity secondaryParent) {
        rockPool = new RockSpritePool(this, primaryParent);

        smokePool = new SmokeParticlePool(this, primaryParent);
        yellowPool = new YellowParticlePool(this, secondaryParent);
        coinPool = new CoinParticlePool(this, secondaryParent);
        grassPool = new GrassParticlePool(this, primaryParent);
        leafPool = new LeafParticlePool(this, primaryParent);

        bluePool = new BlueParticlePool(this, primaryParent);
        redPool = new RedParticlePool(this, primaryParent);
        greyPool = new GreyParticlePool(this, primaryParent);

        shieldPool = new ShieldParticlePool(this, secondaryParent);
        redCirclePool = new RedCircleParticlePool(this, secondaryParent);
    }

    /**
     * Each call builds fresh pools and overwrites the shared instance; entities handed out by an
     * earlier manager stay tracked only by that manager.
     */
    public static EntityPoolManager create(IEntity primaryParent, IEntity secondaryParent){
        instance = new EntityPoolManager(primaryParent, secondaryParent);
        return instance;
    }

    public static EntityPoolManager getInstance() {
        return instance;
    }

    public RockSprite spawnRock(Actor actor) {
        return configureRock(actor);
    }

    /**
     * Hands out a tracked rock without the texture, visibility and mirroring setup that spawnRock
     * applies.
     */
    public RockSprite obtainSprite(){
        RockSprite rock = rockPool.obtain();
        sprites.add(rock);
        return rock;
    }

    /**
     * Hides the rock, stops its updates and parks it at (-500, -500) even if it is not tracked,
     * but frees it to rockPool only when removeValue finds it in sprites using equals, so a second
     * release does not pool it twice.
     */
    public void releaseSprite(RockSprite entity) {
        entity.setIgnoreUpdate(true);
        entity.reset();
        entity.setVisible(false);
        entity.setIgnoreUpdate(true);
        entity.setPosition(-500, -500);
        if (sprites.removeValue(entity, false)){
            rockPool.free(entity);
        }
    }

    /**
     * Returns null once the smoke list holds 150 or the yellow list holds 80 particles, so callers
     * must check; with 150 live smokes, the next TYPE_SMOKE call gets null until one is released.
     * Other listed types have no cap, and an unlisted type draws from the yellow pool without the
     * 80 check.
     */
    public Particle spawnParticle(int type) {
        Particle p = null;
        switch (type) {
            case TYPE_SMOKE:
                if (smokes.size < 150) {
                    p = smokePool.obtain();
                    smokes.add(p);
                } else {
                    return p; //maximum smoke particles reached
                }
                break;
            case TYPE_YELLOW:
                if (yellows.size < 80) {
                    p = yellowPool.obtain();
                    yellows.add(p);
                } else {
                    return p; //maximum yellow particles reached
                }
                break;
            case TYPE_COIN:
                p = coinPool.obtain();
                coins.add(p);
                break;
            case TYPE_GRASS:
                p = grassPool.obtain();
                grasses.add(p);
                break;
            case TYPE_LEAF:
                p = leafPool.obtain();
                leaves.add(p);
                break;
            case TYPE_BLUE:
                p = bluePool.obtain();
                blues.add(p);
                break;
            case TYPE_RED:
                p = redPool.obtain();
                reds.add(p);
                break;
            case TYPE_GREY:
                p = greyPool.obtain();
                greys.add(p);
                break;
            case TYPE_SHIELD:
                p = shieldPool.obtain();
                shields.add(p);
                break;
            case TYPE_RED_CIRCLE:
                p = redCirclePool.obtain();
                redCircles.add(p);
                break;
            default:
                p = yellowPool.obtain();
                yellows.add(p);
                break;
        }
        // A reused particle may still carry earlier alpha, scale or modifiers, so each is set back
        // here before it is returned.
        p.setVisible(true);
        p.setIgnoreUpdate(false);
        p.setAlpha(1);
        p.setScale(1);
        p.clearEntityModifiers();
        return p;
    }

    /**
     * Routing uses the type stored on the particle, not a caller argument; the visual reset runs
     * even when the particle is not in its list.
     */
    public void releaseParticle(Particle entity) {
        entity.setVisible(false);
        entity.setIgnoreUpdate(true);
        entity.setPosition(-500, -500);
        entity.reset();
        switch (entity.getType()) {
            case TYPE_SMOKE:
                if (smokes.removeValue(entity, true))
                    smokePool.free(entity);
                break;
            case TYPE_YELLOW:
                if (yellows.removeValue(entity, true))
                    yellowPool.free(entity);
                break;
            case TYPE_COIN:
                if (coins.removeValue(entity, true))
                    coinPool.free(entity);
                break;
            case TYPE_GRASS:
                if (grasses.removeValue(entity, true))
                    grassPool.free(entity);
                break;
            case TYPE_LEAF:
                if (leaves.removeValue(entity, true))
                    leafPool.free(entity);
                break;
            case TYPE_BLUE:
                if (blues.removeValue(entity, true))
                    bluePool.free(entity);
                break;
            case TYPE_RED:
                if (reds.removeValue(entity, true))
                    redPool.free(entity);
                break;
            case TYPE_GREY:
                if (greys.removeValue(entity, true))
                    greyPool.free(entity);
                break;
            case TYPE_SHIELD:
                if (shields.removeValue(entity, true))
                    shieldPool.free(entity);
                break;
            case TYPE_RED_CIRCLE:
                if (redCircles.removeValue(entity, true))
                    redCirclePool.free(entity);
                break;
            default:
                if (yellows.removeValue(entity, true))
                    yellowPool.free(entity);
                break;
        }
    }

    public void releaseAll() {
        // Loops run from the end because each release removes the entity from the list being
        // walked; a forward loop would skip the element shifted into the removed slot.
        for (int i = sprites.size - 1; i >= 0; i--) {
            releaseSprite(sprites.get(i));
        }
        for (int i = smokes.size - 1; i >= 0; i--) {
            releaseParticle(smokes.get(i));
        }
        for (int i = yellows.size - 1; i >= 0; i--) {
            releaseParticle(yellows.get(i));
        }
        for (int i = grasses.size - 1; i >= 0; i--) {
            releaseParticle(grasses.get(i));
        }
        for (int i = leaves.size - 1; i >= 0; i--) {
            releaseParticle(leaves.get(i));
        }
        for (int i = blues.size - 1; i >= 0; i--) {
            releaseParticle(blues.get(i));
        }
        for (int i = reds.size - 1; i >= 0; i--) {
            releaseParticle(reds.get(i));
        }
        for (int i = greys.size - 1; i >= 0; i--) {
            releaseParticle(greys.get(i));
        }
        for (int i = coins.size - 1; i >= 0; i--) {
            releaseParticle(coins.get(i));
        }
        for (int i = shields.size - 1; i >= 0; i--) {
            releaseParticle(shields.get(i));
        }
        for (int i = redCircles.size - 1; i >= 0; i--) {
            releaseParticle(redCircles.get(i));
        }
        // Makes the next spawnRock look up its texture set afresh.
        lastTypeId = -1;
    }

    /**
     * Picks a random texture variant for the actor's type. With the fallback prefix rock and count
     * 4, MathUtils.random(3) yields 0 to 3, which gives rock0.png to rock3.png.
     */
    private RockSprite configureRock(Actor actor) {
        RockSprite sprite = rockPool.obtain();
        // The builder comes from StringBuilderCache and is released only after toString has
        // produced the file name.
        StringBuilder sb = StringBuilderCache.obtain();
        ObjectDef def = ObjectDef.findById(actor.getTypeId());

        // texture set is looked up again only when the object type changes
        if (lastTypeId != actor.getTypeId()) {
            lastTypeId = actor.getTypeId();
            // A type with no frame base falls back to four rock textures.
            if (def.getFrameBase() != null) {
                texturePrefix = def.getFrameBase();
                textureCount = def.getExtraFrameCount();
            } else {
                texturePrefix = "rock";
                textureCount = 4;
            }
        }
        sb.append(texturePrefix);
        int random = MathUtils.random(textureCount - 1);
        sb.append(random);
        sb.append(".png");

        GameTexture texture = TextureCache.getInstance()
                .loadTexture(sb.toString());
        StringBuilderCache.release(sb);
        sprite.setTexture(texture);
        sprite.setVisible(true);

        sprite.clearEntityModifiers();
        sprite.setIgnoreUpdate(false);
        // Centres use the size read after setTexture; a 64 by 32 sprite rotates and scales about
        // (32, 16).
        sprite.setRotationCenter(sprite.getWidth() * 0.5f, sprite.getHeight
                () * 0.5f);
        sprite.setScaleCenter(sprite.getWidth() * 0.5f, sprite.getHeight() * 0.5f);

        // Mirroring defaults to true and is then replaced by the definition's flag.
        sprite.setMirrored(true);
        if (actor != null) {
            sprite.setMirrored(def.isMirrored());
        } 
        sprite.setActive(true);

        // Tracked so that releaseSprite and releaseAll can return it to rockPool.
        sprites.add(sprite);
        return sprite;
    }

}
