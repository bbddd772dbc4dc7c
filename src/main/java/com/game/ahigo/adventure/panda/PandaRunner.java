/*
 * Controls the player character of a side-scrolling runner. Each onManagedUpdate decays the death
 * slide and speed bonuses and spawns trail particles. applyGravity then moves the body vertically
 * and resolves hits with platforms, hazards, attackers, ropes and pickups, and updateBonuses
 * advances distance, energy and the timed powers. The State value picks hitbox size, speed limit
 * and how each hit ends, and setState alone starts the death sequence. Rage, shield, magnet and
 * headstart timers are ProgressState objects created on first use by findComponent and shared by
 * every caller. reset and revive both go through clearRunState, which starts an entry slide that
 * blocks input.
 */
package com.game.ahigo.adventure.panda;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.framework.ads.AdManager;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.objects2.Energy;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.objects2.PlayerAnimation;
import com.game.ahigo.adventure.objects2.ScoreCalculator;
import com.game.belvolix.adventure.objects2.StateObject;
import com.game.belvolix.adventure.objects2.UpgradeInfo;
import com.game.ahigo.adventure.data.boost.CoinPower;
import com.game.ahigo.adventure.data.boost.EnergyBoostItem;
import com.game.ahigo.adventure.data.boost.ProgressData;
import com.game.ahigo.adventure.data.power.BearRiderBoost;
import com.game.ahigo.adventure.data.power.CoinBirdBoost;
import com.game.ahigo.adventure.data.power.CoinMagnet;
import com.game.ahigo.adventure.data.power.EnragePower;
import com.game.ahigo.adventure.data.power.ShieldPower;
import com.game.ahigo.adventure.data.power.SuperCoin;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.hud.HudListener;
import com.game.ahigo.adventure.hud.SceneController;
import com.game.ahigo.adventure.actor.FlappyBirdEntity;
import com.game.ahigo.adventure.actor.CoinEntity;
import com.game.ahigo.adventure.actor.PigEntity;
import com.game.belvolix.adventure.enemy.BiteEnemy;
import com.game.belvolix.adventure.enemy.Enemy;
import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.layer.PandaRender;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.belvolix.adventure.objects.Pendulum;
import com.game.belvolix.adventure.objects.Rope;
import com.game.belvolix.adventure.drop.DropChain;
import com.game.belvolix.adventure.drop.DropStrip;
import com.game.ahigo.adventure.progress.CountingProgress;
import com.game.ahigo.adventure.progress.DistanceProgress;
import com.game.ahigo.adventure.progress.ProgressState;
import com.game.ahigo.adventure.progress.StepProgress;
import com.game.ahigo.adventure.progress.TimedProgress;
import com.game.belvolix.adventure.graphics.Particle;
import com.game.belvolix.adventure.physics.Border;
import com.game.belvolix.adventure.physics.SweepResult;
import com.game.belvolix.adventure.pool.BulletManager;
import com.game.belvolix.adventure.pool.EffectPoolManager;
import com.game.belvolix.adventure.pool.EntityPoolManager;
import com.game.belvolix.adventure.pool.DefaultPoolManager;
import com.game.belvolix.adventure.pool.ObjectRegistry;
import com.game.belvolix.adventure.pool.ParticlePoolManager;
import com.game.belvolix.adventure.pool.PickupManager;
import com.game.belvolix.adventure.pool.ProjectileManager;
import com.game.belvolix.adventure.pool.RopeManager;
import com.game.belvolix.adventure.pool.FloatingTextPool;
import com.game.belvolix.adventure.scene.GameFlags;
import com.game.ahigo.adventure.scene.GameOverScene;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.belvolix.adventure.scene.ReviveScene;
import com.game.belvolix.adventure.level.StageCallbacks;
import com.game.ahigo.adventure.support.ComboCounter;
import com.game.ahigo.adventure.support.HitFeedback;
import com.game.belvolix.adventure.support.PlayGamesManager;
import com.game.ahigo.adventure.support.RunRecord;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.support.Tweener;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

/**
 * onManagedDraw calls the superclass draw, then draws the PandaRender animator and the shield
 * sprite inside a pushed matrix. Within this class X changes only through the entry-slide
 * MoveXModifier and the death slide's translateX. Forward speed is instead reported through
 * getSpeedLimit, which also sets the horizontal sweep distance for side and attacker collisions.
 */
public class PandaRunner extends BaseActor {

    /**
     * Rage levels, compared with StepProgress.getMode. MODE_ONE gets the large rage size and the
     * blended speed limit; MODE_ZERO gets a fixed limit of 300.
     */
    public static final int MODE_NONE    = -1;
    public static final int MODE_ZERO    = 0;
    public static final int MODE_ONE     = 1;
    public static final int MODE_THREE   = 3;

    /**
     * Static, so every PandaRunner shares it. It turns true on the first switch into S_DIE in
     * setState and false again only in reset; revive goes through clearRunState and leaves it as
     * it was.
     */
    public static boolean dead;

    /**
     * Upper bound for jumpCount. jump only increments below it, and a landing resets it to 0.
     * Falling through a platform in drop sets it to 1, so one more jump is left after a
     * fall-through.
     */
    private static final int MAX_JUMPS     = 2;
    private static final int TILE_SIZE = 32;

    /**
     * Border sizes as {width, height}, used by applyStateSize for the fly, ride, level-one rage
     * and jump poses. The second value is also copied to hitHeight, which getBorder writes back
     * into the border height on each call.
     */
    private static final float[] FLY_SIZE = {45.0f, 31.0f};
    private static final float[] RIDE_SIZE = {45.0f, 50.0f};
    private static final float[] RAGE_SIZE = {80.0f, 53.0f};
    private static final float[] JUMP_SIZE = {30.0f, 40.0f};

    /**
     * Static and rewritten by every constructor from the camera aspect ratio. clearRunState slides
     * X from half this value to this value at the start of a run or revive, so it sets how far
     * from the left edge the runner settles.
     */
    public static float moveRange = 120.0f;

    /**
     * Positive is downward: applyGravity adds 1200 per second (900 in S_FLY), and jump stores the
     * negated take-off speed. getBorder also reads its sign to shrink the hitbox by 5 while
     * rising.
     */
    private float verticalSpeed;
    /**
     * Set on each living update by updateBonuses, from the stage speed or from the post-revive
     * slow-motion ramp; while dead it decays by 5% per update. It is the floor for getBaseSpeed
     * and the starting point of the ride limit.
     */
    private float runSpeed;
    private float rideDistance;
    private boolean bonusDecaying;
    /**
     * Extra speed added in getBaseSpeed. startCannon sets it to 1000 - runSpeed, so with runSpeed
     * 400 it is 600 and the base speed becomes 1000. It falls by 20 per update only after the
     * cannon landing sets boostDecaying, and resetBoost zeroes it when mounting a bird or pig.
     */
    private float boost;
    private boolean boostDecaying;
    /**
     * True from startCannon until boost has decayed to zero. While it holds, updateBonuses keeps
     * the pending Fly or Ride distance message back.
     */
    private boolean boostLocked;
    private boolean onGround;
    private boolean dropping;
    private boolean swinging;
    /**
     * Jumps used since the last landing, from 0 to MAX_JUMPS. jump treats a value of 1 or more as
     * a double jump.
     */
    private int jumpCount;
    /**
     * Last DropStrip hit whose top was at or below the panda's bottom; applyGravity sets it. drop
     * reads it to decide whether a fall-through is possible and clears it when it does fall
     * through.
     */
    private Actor lastPlatform;
    /**
     * Obstacle last handled by checkSideObstacles. It keeps a bush or breakable from being broken
     * again on each update while the sweep keeps hitting it. It is cleared when nothing is hit or
     * when the hit is within the obstacle's bottom 20 px.
     */
    private Actor lastSideObstacle;
    /**
     * Upward speed added so far by boostFall in the current jump. Reaching 200 stops further
     * boosting until jump or flapWings sets it back to 0.
     */
    private float hangTime;
    private HudListener hud;
    private Tweener tweener;
    /**
     * Death phase. It is 0 after a collision death starts, 1 during the skid once the body lands,
     * and 2 when the body slides back with deathSlideSpeed = -runSpeed. hitLanded moves it from 0
     * to 1 and from 1 to 2. onManagedUpdate also moves it from 1 to 2 when the skid speed runs
     * out.
     */
    private int dieStage;
    private float dieTimer;
    /**
     * Turned on by burstSmoke when mounting a bird or pig, and off by clearRunState. While it is
     * on, onManagedUpdate emits a smoke particle every 0.04 to 0.08 s.
     */
    boolean trailActive;
    /**
     * Z-index given to the next trail or smoke particle. It is lowered by one for each particle,
     * so every new particle gets a lower index than the one before. burstSmoke restarts it at 0.
     */
    private int trailZ;
    private boolean tutorialRun;
    /**
     * Multiplier from 0 to 1 that getSpeedLimit applies to the level-one rage limit. updateBonuses
     * sets it to 1 on every living update and lowers it only during the first or last half second
     * of an active rage.
     */
    private float speedBlend;
    private PlayerAnimation currentAnim;
    /**
     * Y of the panda's bottom when drop was called, plus 5 if it was rising. While dropPending is
     * set, applyGravity lets the panda fall through a platform whose top lies within 16 px below
     * this value.
     */
    private float dropTargetY;
    private boolean dropPending;
    /**
     * Seconds gathered until more than 0.1 s has passed. updateBonuses then turns them into
     * distance at the current speed limit and starts again from 0.
     */
    private float distanceTick;
    private boolean glowStarted;
    /**
     * Distance since energy was last drained. At 100 or more, and only when the bar is not full, 2
     * energy is taken off and the count restarts. reset does not clear it.
     */
    private float distanceSinceDrain;
    private float rageTimer;
    private int energyBoostCount;
    /**
     * Set on each landing and cleared by jump, by drop and at the top of a level-one rage jump. In
     * S_RUN, a landing with it false plays the land sound and, in level-one rage, the rage landing
     * animation.
     */
    private boolean landed;
    private boolean shieldOn;
    /**
     * Whether the current ground contact has already spawned landing dust and tutorial cues. It is
     * cleared when the sweep is not blocked and on each jump, so each new landing fires them once.
     */
    private boolean touchedPlatform;
    /**
     * Seconds left after death before the revive offer or the tutorial restart. setState sets it
     * to 2 on entering S_DIE, and onManagedUpdate counts it down and acts when it reaches 0.
     */
    private float restartDelay;
    /**
     * While above 0, bullets are left out of the vertical sweep, and checkSideCollision,
     * checkCrocodiles and checkAttackers do nothing. Ending a rage on a platform sets it to 0.5 s;
     * applyBoost and clearRunState clear it.
     */
    private float collisionCooldown;
    /**
     * After a revive, slowMotionTimer counts down from slowMotionDuration. While it is positive,
     * runSpeed ramps from 250 back to slowMotionFrom, which is the stage speed read in revive, and
     * the stage stays paused until the timer reaches 0.
     */
    private float slowMotionTimer;
    private float slowMotionDuration;
    private float slowMotionFrom;
    /**
     * Set true by clearRunState and burstSmoke; while it is true, isAlive returns false.
     */
    boolean startGrace;
    /**
     * splashReady and splashing make the water splash fire once per dip below the threshold. The
     * splash clears splashReady, and coming back above the threshold records one splash in stats
     * and rearms it.
     */
    private boolean splashReady;
    private boolean splashing;
    /**
     * True from activateHeadstart until the headstart's DistanceProgress finishes. During a
     * headstart the speed limit is 800, hazards and attackers are smashed instead of killing,
     * setShield keeps the shield sprite hidden, and the shield timer does not advance.
     */
    private boolean headstartActive;
    /**
     * Meters at the moment a bird or pig ride ended in a cannon launch, or -1 for none.
     * updateBonuses shows it as a Fly or Ride message once boostLocked is released, then sets it
     * back to -1; pendingMode picks the label.
     */
    private long pendingDistance;
    private State pendingMode;
    /**
     * Object blocked by the vertical sweep on an earlier contact. It decides whether a jump on a
     * ground attacker is new. A Y different from the current hit marks a new landing height, which
     * replays the land sound.
     */
    private Actor lastHit;
    /**
     * Highest friend record already counted as beaten in this run. It only rises, and reset sets
     * it to 0.
     */
    private long lastRecordDistance;
    private float trailTimer;
    /**
     * Set by useEnergyBoost. While it is true, addEnergy scales each gain and each drain by 1 plus
     * the EnergyBoostItem value. reset clears it; revive does not.
     */
    private boolean energyBonusActive;
    /**
     * Both fields are public. swingSpeedBonus adds to the base speed and falls by 12 per update
     * once a landing sets bonusDecaying. swingPower replaces the take-off speed when jumping from
     * a swing.
     */
    public float swingSpeedBonus;
    public float swingPower;
    private State state;
    /**
     * Horizontal speed applied with translateX on every dead update. It is positive during the
     * skid, lowered by 6 per update in stage 1, and -runSpeed in stage 2.
     */
    private float deathSlideSpeed;
    /**
     * Reused buffers, so the per-update sweeps and the magnet search create no new arrays.
     * collisionCandidates is refilled both by checkAttackers and by applyGravity, which calls
     * checkAttackers before building its own list.
     */
    private Array<Actor> collisionCandidates = new Array<>();
    private Array<Actor> foundBuffer = new Array<>();
    private Array<ObjectType> typeFilter = new Array<>();
    private float dustTimer = 0.0f;
    private float rageDustTimer = 0.0f;
    /**
     * Random dust and trail spacing, redrawn after each spawn so the puffs do not fall on a fixed
     * beat.
     */
    private float dustInterval = MathUtils.random(0.1f, 0.3f);
    private float trailInterval = MathUtils.random(0.02f, 0.06f);
    int frameCount = 0;
    /**
     * Starts true, so no end-of-rage warning shows before the first rage. applyBoost clears it,
     * and updateBonuses sets it when 1.25 s of rage remain.
     */
    private boolean warningShown = true;
    private GameScene scene;
    StageCallbacks stage;
    /**
     * Set while the entry slide of a run or revive plays; the runner takes no actions until
     * ResetOnFinishListener clears it and resets resetHandler.
     */
    boolean frozen;
    SceneController resetHandler;
    /**
     * Hitbox height for the current pose, set by applyStateSize. On every call, getBorder writes
     * it into the border, or a value 5 less while rising.
     */
    private float hitHeight;
    private PandaRender animator;
    /**
     * mainSweep holds the vertical move of each update. hazardSweep is reused by checkAttackers,
     * checkSideCollision and checkSideObstacles. Both are replaced by the value
     * Border.sweepAlongAxis returns. A cleared block with hitY = moveY means the full step goes
     * through.
     */
    private SweepResult mainSweep;
    private SweepResult hazardSweep;
    /**
     * Platforms made non-collidable so the panda can fall through them. An entry is restored when
     * the panda is back above the platform, when the platform's bottom is above the panda's top,
     * or in clearRunState. updatePlatforms leaves these platforms alone.
     */
    private Array<Actor> stuckObjects;
    /**
     * Updated in onManagedUpdate and drawn in onManagedDraw by this actor itself, only while it is
     * visible.
     */
    Sprite shieldSprite;
    /**
     * Holds at most one instance per ProgressState class, looked up by exact class in
     * findComponent.
     */
    private Array<ProgressState> components;
    private Energy energyBar;
    /**
     * Maps a coin group value to the number of coins taken from that group so far; a missing key
     * reads as 0. collectItem grants bonus energy when a group is completed, and clearRunState and
     * clearCoinSlot remove entries.
     */
    private SparseIntArray coinSlots;
    private ComboCounter combo;

    /**
     * Size, border and hit height come from the ObjectDef for typeId 4, and the PandaRender
     * animator takes its region from the same def. The shield sprite is built here and hidden
     * later by clearRunState. moveRange is recomputed for the camera's aspect ratio, which changes
     * the static value for all instances.
     */
    public PandaRunner(GameScene scene, StageCallbacks stage)
    {
        this.scene=scene;
        this.stage = stage;

        kind = ObjectType.PLAYER;
        typeId = 4;

        ObjectDef def = ObjectDef.findById(typeId);
        width = def.getWidth();
        height = def.getHeight();

        getBorder().placeAt(def);
        hitHeight = def.getHitHeight();

        animator = new PandaRender();
        animator.setRegion(def);

        mainSweep = new SweepResult();
        hazardSweep = new SweepResult();

        stuckObjects = new Array<>();

        // Idle shield animation: a full turn every 0.75 s and a scale pulse from 0.75 to 1.0 and
        // back, both looping forever. setShield clears these modifiers and registers its own.
        shieldSprite = new Sprite(0, 0, TextureLoader.load("shieldbig.png"),
                RGame.vbo);
        shieldSprite.setBlendingEnabled(false);
        shieldSprite.registerEntityModifier(new ParallelEntityModifier(
                new LoopEntityModifier(new RotationModifier(0.75f, shieldSprite
                        .getRotation(), shieldSprite.getRotation() + 360), -1),
                new LoopEntityModifier(new SequenceEntityModifier(
                        new ScaleModifier(0.5f, 0.75f, 1.0f),
                        new ScaleModifier(0.25f, 1.0f, 0.75f)), -1)

        ));

        components = new Array<ProgressState>();
        energyBar = new Energy();

        coinSlots = new SparseIntArray();

        // Example: a ratio of 1.6 gives 100 + 20 * (0.1 / 0.2) = 110. Below 1.5 the value is 100
        // and from 1.7 up it is 120, so it moves linearly between those two ratios.
        float aspectRatio = RGame.CAMERA_WIDTH / RGame.CAMERA_HEIGHT;
        if (aspectRatio < 1.7f) {
            if (aspectRatio < 1.5f) {
                moveRange = 100f;
            } else {
                moveRange = 100f + (20 * ((aspectRatio - 1.5f) / 0.2f));
            }
        } else {
            moveRange = 120f;

        }

        combo = new ComboCounter();
    }

    public void setTutorialRun(boolean tutorialRun){
        this.tutorialRun=tutorialRun;
    }

    /**
     * Level-one rage blends between the base speed and 500 by speedBlend: a base of 400 with a
     * blend of 0.5 gives (500 - 400) * 0.5 + 400 = 450. Level zero is fixed at 300. Riding adds
     * rideDistance to runSpeed, so 400 + 50 = 450, capped at 500. Otherwise a headstart gives 800
     * and anything else the base speed. The result also feeds distance, side sweeps, particles and
     * the HUD speed.
     */
    public float getSpeedLimit() {
        // max allowed horizontal speed
        float max=500f;

        if (isBoostLevel(MODE_ONE)) {
            float base = getBaseSpeed();
            max = (500f - base) * speedBlend + base;
        }
        else if (isBoostLevel(MODE_ZERO))   max = 300f;
        else if (isInState(State.S_RIDE)) {
            // rideDistance grows 20 per second while riding, so the ride limit climbs 20/s above
            // runSpeed and is capped at 500.
            float ridePlus = runSpeed + rideDistance;
            max=ridePlus > 500f ? 500f : ridePlus;}
        else
            max = headstartActive ? 800f: getBaseSpeed();

        return max;
    }

    private float getBaseSpeed() {
        // boost and swingSpeedBonus both decay per update in onManagedUpdate, so this settles back to
        // runSpeed.
        return runSpeed + boost + swingSpeedBonus;
    }

    public float getRunSpeed(){
        return runSpeed;
    }
    public float getVerticalSpeed(){
        return verticalSpeed;
    }
    /**
     * Only the first switch into S_DIE starts the death sequence: a 2 s restart delay, the static
     * dead flag, stopped sound, and DeathEventListener one second later. Setting S_DIE again
     * while dead only reassigns the state.
     */
    private void setState(State s)
    {
        if(!isInState(State.S_DIE)&&s==State.S_DIE){
            restartDelay = 2.0f;
            dead=true;

            SoundManager.stopAll();

            registerEntityModifier(new DelayModifier(1.0f, new DeathEventListener(this)));
        }

        state = s;

        // The size is applied on every call, even when the state is unchanged, and before the
        // stage hears of the change.
        applyStateSize(state);

        if(stage!=null)
            stage.onStateChanged(s);
    }


    /**
     * Both oldH and newH come through getBorder, which rewrites the height from hitHeight, so the
     * Y shift follows the hitHeight change. Y is reduced by newH - oldH so the bottom edge stays
     * in place: a change from 40 to 53 moves Y up by 13.
     */
    private void applyStateSize(State s) {
        float oldH = getBorder().height;

        switch(s) {
            case S_RUN: {
                StepProgress fp = findComponent(StepProgress.class);
                // findComponent creates the StepProgress on first use, so this check works before
                // any rage has started.
                if (fp.isActive() && fp.getMode() == MODE_ONE) {
                    getBorder().setSize(RAGE_SIZE); hitHeight = RAGE_SIZE[1];
                    getBorder().setBaseX(-10);
                    break;
                }
                ObjectDef def = ObjectDef.findById(getTypeId());
                getBorder().placeAt(def);
                // JUMP_SIZE applies only in S_RUN without level-one rage, and only while the jump
                // animation is current. That is why setAnimation re-applies the size.
                if (currentAnim == PlayerAnimation.ANIM_JUMP) {
                    getBorder().setSize(JUMP_SIZE); hitHeight = JUMP_SIZE[1];
                    break;
                }
                hitHeight = def.getHitHeight();
                break;
            }
            case S_FLY: getBorder().setSize(FLY_SIZE); hitHeight = FLY_SIZE[1]; break;
            case S_RIDE: getBorder().setSize(RIDE_SIZE); hitHeight = RIDE_SIZE[1]; break;
            default:
                getBorder().placeAt(ObjectDef.findById(getTypeId()));
                hitHeight = ObjectDef.findById(getTypeId()).getHitHeight();
                break;
        }

        float newH = getBorder().height;
        if (oldH != newH) setY(getY() - (newH - oldH));
    }

    public void setHud(HudListener hud)
    {
        this.hud=hud;
    }

    /**
     * The in-run controller; it is reset each time the entry slide of a run or revive has played.
     */
    public void setController(SceneController controller) {
        resetHandler = controller;
    }

    public void setTweener(Tweener tweener){
        this.tweener=tweener;
    }

    /**
     * Linear search by exact class, so an instance of a subclass never matches. A missing
     * component is made with the no-argument constructor and kept. If construction throws, the
     * error is logged and null is returned.
     */
    private <T extends ProgressState> T findComponent(Class<T> clazz) {
        for (int i = 0; i < components.size; i++) {
            ProgressState c = components.get(i);
            if (c.getClass() == clazz) return clazz.cast(c);
        }
        ProgressState c = null;
        try {
            c = clazz.newInstance();
            components.add(c);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return clazz.cast(c);
    }

    public Energy getEnergyBar() {
        return energyBar;
    }

    public boolean isMagnetActive() {
        return findComponent(CountingProgress.class).isActive();
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public Layered getLayered() {
        return animator;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        // Order matters. The death slide, ride distance, cooldowns and trail come first. Then
        // applyGravity moves and collides, and updatePlatforms sets which platforms are solid for
        // the next update from the new position. Water, ground and the death countdown follow, and
        // last come the bonus updates and the per-update decays.
        super.onManagedUpdate(pSecondsElapsed);

        // Sent on every update, so the HUD sees the state and rage flag of the current update.
        if(hud!=null)
            hud.setPandaState(state, isRaging());

        if(isInState(State.S_DIE)){
            // Speed falls by 5% per update and snaps to 0 below 1: 400 becomes 380, then 361, and
            // so on.
            if(runSpeed>0){
                runSpeed *= 0.95f;
                if(runSpeed<1.0f)
                    runSpeed=0;
            }
            // In stage 2 the slide follows the decaying runSpeed backward, so it slows to a stop
            // along with it.
            if(dieStage==2)
                deathSlideSpeed=-runSpeed;
            else if(dieStage==1)
            {
                // Stage 1 skid: deathSlideSpeed loses 6 per update, and dust spawns at three times the
                // normal time rate until it is 6 or less.
                if(deathSlideSpeed>6.0f){
                    dustTimer += 3 * pSecondsElapsed;
                    if (dustTimer >= dustInterval) {
                        dustTimer -= dustInterval;
                        dustInterval = MathUtils.random(0.1f, 0.2f);
                        // Dust speed adds up to 25 to the skid speed, and the skid streak moves
                        // back at 40% of it.
                        float spd2 = (deathSlideSpeed + MathUtils.random(0, 25));
                        float spd = MathUtils.random(100, 250);

                        scene.spawnDust(getX() + MathUtils.random(-20, 30),
                                getY() + 40, spd2 * 0.75f, spd);
                        scene.spawnSkid(getX(), getY() + MathUtils.random(30, 35),
                                -spd2 * 0.4f, 0);
                    }
                    deathSlideSpeed-=6.0f;
                }
                else{
                    // Skid finished: one last dust puff, then stage 2, with BungeeEventListener
                    // scheduled 0.25 s later.
                    dustInterval = MathUtils.random(0.1f, 0.2f);
                    float spd2 = MathUtils.random(0, 25);
                    float spd = MathUtils.random(100, 250);

                    scene.spawnDust(getX() + MathUtils.random(-20, 30),
                            getY() + 40, spd2 * 0.75f, spd);

                    deathSlideSpeed=0;
                    dieStage=2;
                    deathSlideSpeed=-runSpeed;
                    animator.playBungee(dieStage,"start5");
                    registerEntityModifier(new DelayModifier(0.25f, new BungeeEventListener(this)));
                }
            }
        }
        else if(isInState(State.S_RIDE)){
            rideDistance+=20.f*pSecondsElapsed;
        }

        // Counted down in real time. It may end slightly below 0, which every check treats as
        // finished.
        if(collisionCooldown>0)
            collisionCooldown-=pSecondsElapsed;


        // When slow motion runs out, the stage is unpaused; revive paused it. If stage is null the
        // timer still runs out, but nothing is unpaused.
        if (slowMotionTimer > 0) {
            slowMotionTimer -= pSecondsElapsed;
            if (slowMotionTimer <= 0&&stage!=null) {
                stage.setPaused(false);
            }
        }

        // One particle per interval, drifting upward. It starts at the body's centre, shifted 15
        // to 30 right and up to 20 up or down, and moves at 20% to 50% of the speed limit. Its
        // vertical speed takes the sign of that offset, so particles above the centre spread
        // upward and those below spread downward. Each grows 1.5 to 2 times and fades out over 0.5
        // s. Nothing spawns when the pool returns null.
        if (trailActive) {
            trailTimer += pSecondsElapsed;
            if (trailTimer > trailInterval) {
                trailTimer -= trailInterval;
                trailInterval = MathUtils.random(0.04f, 0.08f);

                Particle trail=EntityPoolManager.getInstance().spawnParticle(2);

                if(trail!=null){

                    trail.setZIndex(trailZ);
                    --trailZ;
                    trail.getParent().sortChildren();

                    float sc = MathUtils.random(2.0f, 3.0f);
                    trail.setScale(sc);

                    float alpha = MathUtils.random(0.9f, 1.0f);
                    trail.setAlpha(alpha);
                    trail.setRotation(MathUtils.random(0, 360));
                    trail.setDrift(0, -100);

                    float near = MathUtils.random(-20, 20);
                    float off = MathUtils.random(0, 50);
                    off=near < 0 ? -off : off;

                    float spd = MathUtils.random(getSpeedLimit()*0.2f,getSpeedLimit()*0.5f);

                    trail.setVelocity(spd, off);

                    trail.setActive(true);
                    trail.setPosition(getX() + (getWidth() * 0.5f - trail.getWidth() * 0.5f)
                                    + MathUtils.random(15, 30),
                            (near) + (getY() + (getHeight() * 0.5f - trail.getHeight() * 0.5f)));

                    trail.tweenScale(0.5f, trail.getScaleX(), trail.getScaleX() * MathUtils.random(1.5f, 2.0f), false);
                    trail.tweenAlpha(0.5f, trail.getAlpha(), 0.0f, true);
                }
            }
        }


        // Keeps the bird below the top of the screen: Y is held at 10 and any upward speed is
        // halved, so repeated flaps cannot push further.
        if (isInState(State.S_FLY) && getY() < 10.0f) {
            setY( 10.0f);
            if (verticalSpeed < 0.0f) verticalSpeed *= 0.5f;
        }


        applyGravity(pSecondsElapsed);

        updatePlatforms();

        // Water splash when dropping below the screen bottom
        if(getY()>RGame.CAMERA_HEIGHT-64.0f){
            // The threshold is 64 above the bottom of the camera. splashReady limits it to one
            // splash per dip, and surfacing records that splash once.
            if(splashReady){
                EffectPoolManager.getInstance().playSplash(getX()+getWidth()*0.5f);
                splashReady=false;
                splashing = true;
            }
        }
        else{
            if(splashing){
                splashing=false;
                StatsManager.getInstance().recordSplash();
            }
            splashReady=true;
        }


        // Ground is at CAMERA_HEIGHT - 20. On foot and not raging, touching it is death, with
        // tweener.startTo and an energy bar reset. Flying, riding or raging survive the contact.
        // Rage empties the bar, the body is lifted 50 above ground, and startCannon fires, which
        // also ends the rage.
        if (!isInState(State.S_DIE) && getY() >= getGroundY()) {

            setY(getGroundY());

            if (!isInState(State.S_FLY) && !isInState(State.S_RIDE) && !isRaging()) {
                deathSlideSpeed=0.0f;

                swingSpeedBonus=0.f;

                setState(State.S_DIE);
                tweener.startTo(0.5f,0.5f);
                SoundManager.play(39);

                energyBar.reset();
                updateEnergyHud();
            }
            else{
                if(isRaging()){
                    energyBar.empty();

                    updateEnergyHud();
                }
                setY(getGroundY() - 50.0f);

                if(stage!=null)
                    stage.setWarningVisible(false);
                startCannon();
            }

        }


        if(isInState(State.S_DIE)) {

            // Runs while restartDelay is 0 or more. When the countdown reaches 0, it opens the
            // revive offer, or restarts the scene with a fade in a tutorial run.
            if (restartDelay >= 0) {

                restartDelay -= pSecondsElapsed;

                if (restartDelay <= 0) {
                    tweener.setEnabled(false);
                    // In a tutorial run there is no revive offer; the game scene restarts with
                    // a fade.
                    if(!tutorialRun){
                        ReviveScene r= SceneManager.getScene(ReviveScene.class);
                        if(r!=null){
                            ScoreCalculator prof = StatsManager.getInstance().getProfile();
                            r.showRevive(prof.getReviveCost(),prof.getReviveTarget()).show(SceneManager.getScene(4));
                            GameOverScene over=SceneManager.getScene(GameOverScene.class);
                            // The game-over screen is filled in at the same time as the revive
                            // offer, from the same profile. The comparison is strict, so tying the
                            // best score is not a new best.
                            boolean best = prof.getScore()
                                    > GameData.getInstance().getWallet().getBestScore();
                            over.setInfo(prof.getDistance(),
                                    prof.getCoinScore(), StatsManager.getInstance().getQuestSet().getMultiplier(),
                                    prof.getMultiplier(),
                                    prof.getSmashes(),
                                    prof.getBonusTotal(),
                                    prof.getSmashPoints(),
                                    prof.getScore(),best);

                            AdManager.setBannerPosition(4);
                        }
                    }
                    else{
                        SceneManager.getScene(GameScene.class).restartWithFade();
                    }
                }
            }
            // The slide is applied on every dead update, including after the countdown has
            // finished.
            translateX(deathSlideSpeed*pSecondsElapsed);
        }


        // Bonuses, distance and speed updates stop at death. dieTimer advances only in skid stage
        // 1, and that is the time the 0.25 s limit in hitLanded measures.
        if(!isInState(State.S_DIE)) {
            updateBonuses(pSecondsElapsed);
        } else if (dieStage == 1) {
            dieTimer += pSecondsElapsed;
        }

        animator.update(pSecondsElapsed,getX(),getY());

        if(shieldSprite.isVisible())
            shieldSprite.onUpdate(pSecondsElapsed);

        // swingSpeedBonus drops 12 and boost drops 20 per update, not scaled by time: a boost of 700
        // is gone after 35 updates. Boost reaching zero also releases boostLocked.
        if(bonusDecaying && swingSpeedBonus>0) {
            swingSpeedBonus -= 12.0f;
            if(swingSpeedBonus<0){
                swingSpeedBonus=0.0f;
                bonusDecaying=false;
            }
        }

        if(boostDecaying && boost>0) {
            boost -= 20.0f;
            if(boost<0){
                boost=0.0f;
                boostDecaying=false;
                boostLocked=false;
            }
        }

        // The combo timer advances on every update, dead or alive.
        combo.advance(pSecondsElapsed);
    }

    @Override
    public boolean isOffscreenLeft(float cameraX) {
        return false;
    }

    @Override
    public boolean isPast(float charX,float speed) {
        return false;
    }

    private float getGroundY() {
        return RGame.CAMERA_HEIGHT-20.0f;
    }

    @Override
    @SuppressLint("WrongCall")
    protected void onManagedDraw(GLState glState, Camera camera) {
        super.onManagedDraw(glState, camera);

        // The push and applyTranslation around the animator and shield draws keep both in this
        // actor's translation, and the pop restores the matrix for the next entity.
        glState.pushModelViewGLMatrix();

        this.applyTranslation(glState);

        animator.draw(glState, camera, getX(),getY());

        if(shieldSprite.isVisible())
            shieldSprite.onDraw(glState, camera);

        glState.popModelViewGLMatrix();

    }

    private boolean isInState(State s)
    {
        return state == s;
    }

    /**
     * The size is re-applied before the animation plays, because applyStateSize picks JUMP_SIZE
     * from currentAnim.
     */
    private void setAnimation(PlayerAnimation anim)
    {
        currentAnim = anim;
        applyStateSize(state);
        animator.playAnim(anim);
    }

    /**
     * Run start: speed comes from the stage, slow motion and record tracking are cleared, and
     * clearRunState rebuilds the rest. tutorialRun is read from GameFlags last.
     */
    @Override
    public void reset() {
        updateCoinsHud();
        updateScoreHud();
        updateEnergyHud();
        runSpeed=stage.getSpeed();
        rideDistance=0.0f;

        slowMotionTimer=0;
        slowMotionDuration=0;
        lastRecordDistance=0;
        energyBonusActive = false;

        clearRunState();

        dead=false;

        tutorialRun= GameFlags.getInstance().isEnabled();
    }

    /**
     * Shared by reset and revive. It restores fallen-through platforms, stops every ProgressState,
     * and clears the shield, boost, jump and drop flags. It then starts the entry slide and puts
     * the body back in S_RUN at Y 50 with the double-jump animation.
     */
    private void clearRunState() {
        int size = stuckObjects.size;
        // Restore all platforms the panda dropped through
        for (int i = 0; i < size; i++) {
            stuckObjects.get(i).setCollidable(true);
        }
        stuckObjects.clear();

        ParticlePoolManager.getInstance().clear();
        lastSideObstacle = null;
        jumpCount = 0;
        headstartActive = false;

        trailActive = false;
        startGrace = true;
        frozen = true;
        splashReady = true;
        splashing = false;
        // Removing all modifiers first also cancels any pending delay listener from a death or a
        // mount, so none of them fires into the new run.
        clearEntityModifiers();
        float t = (float) Math.sqrt(0.2966666519641876);
        // The slide moves X from half of moveRange to moveRange; frozen stays set until its
        // listener runs.
        registerEntityModifier(new MoveXModifier(t, moveRange * 0.5F, moveRange, new ResetOnFinishListener(this)));
        SoundManager.play(6);
        setY(50);
        deathSlideSpeed = 0;
        verticalSpeed = 0;

        onGround = false;
        dropping = false;
        swinging = false;
        shieldOn = false;
        shieldSprite.setVisible(false);
        bonusDecaying = false;
        boostDecaying = false;
        boostLocked = false;
        boost = 0;
        swingSpeedBonus = 0;
        landed = false;
        touchedPlatform = false;
        collisionCooldown = 0;
        dropPending = false;
        lastHit = null;
        pendingDistance = -1L;
        // Switching all components off ends rage, shield, magnet and headstart together, before
        // S_RUN is set, so applyStateSize below uses the normal size.
        for (int i = 0; i < components.size; i++) {
            components.get(i).setActive(false);
        }
        energyBar.reset();
        energyBoostCount = 0;
        updateEnergyHud();
        if (hud != null) hud.reset();
        setState(State.S_RUN);
        animator.reset();
        setAnimation(PlayerAnimation.ANIM_DOUBLE_JUMP);
        if (coinSlots != null) coinSlots.clear();

        combo.reset();
    }

    public boolean isSwinging() {
        return swinging;
    }

    private void startSwing() {
        // Clearing dropping means a drop in progress ends on the rope.
        swinging = true; dropping = false;
        setAnimation(PlayerAnimation.ANIM_SWING);
    }


    /**
     * Works only from S_RUN without rage. The bird is moved past the left edge by its width plus
     * 32 so it stops overlapping, boost is cleared, and an active shield is reapplied to pick up
     * the 1.1 fly size factor. burstSmoke starts the trail, and the profile starts a boost
     * session.
     */
    private void tryFly(Actor obstacle) {
        if (!isRaging() && isInState(State.S_RUN)) {
            obstacle.setX(-obstacle.getWidth() - 32.0f);
            resetBoost();
            setState(State.S_FLY);
            setAnimation(PlayerAnimation.ANIM_BIRD_FLY);
            if(shieldOn){
                setShield(true);
            }
            SoundManager.play(18);
            burstSmoke();
            StatsManager.getInstance().getProfile().startSession();
        }
    }

    private void resumeRun() {
        setState(State.S_RUN);
        setAnimation(PlayerAnimation.ANIM_RUN);
    }


    /**
     * Same as tryFly, but for the pig. rideDistance restarts at 0, so the ride limit starts at
     * runSpeed.
     */
    private void tryPigRide(Actor obstacle) {
        if (!isRaging() && isInState(State.S_RUN)) {
            obstacle.setX(-obstacle.getWidth() - 32.0f);
            resetBoost();
            setState(State.S_RIDE);
            setAnimation(PlayerAnimation.ANIM_PIG_RACE);
            SoundManager.play(49);
            rideDistance = 0.0f;
            if(shieldOn){
                setShield(true);
            }
            burstSmoke();
            StatsManager.getInstance().getProfile().startSession();
        }
    }

    /**
     * Works only in S_RUN; hitLanded calls it for landings faster than 500.
     */
    private void startRollRun() {
        if (isInState(State.S_RUN)) {
            setAnimation(PlayerAnimation.ANIM_ROLL_AND_RUN);
        }
    }

    /**
     * Action codes: 0 jumps (or flaps in S_FLY), 1 drops, 3 starts a rage when the energy bar is
     * full; other codes are ignored, and so is every code during the entry slide.
     */
    public void onActionKey(int action) {
        // Input is ignored until the entry slide's listener clears frozen.
        if (frozen) return;
        switch (action) {
            case 0: {
                // In S_FLY a press flaps; in every other state it is a jump with a take-off speed
                // of 280.
                if (isInState(State.S_FLY)) flapWings();
                else if (isInState(State.S_RIDE)) jump(280.0f);
                else jump(280.0f);
                break;
            }
            case 1:        drop(); break;
            case 3:           useBoost(); break;
            default: break;
        }
    }


    /**
     * Holding jump adds upward speed at 1000 per second while rising, up to 200 in total per jump.
     * hangTime counts the added amount and is cleared by jump and flapWings. The local boost
     * hides the field.
     */
    public void boostFall(float delta) {
        if (!frozen && !dropping && (isInState(State.S_RUN) || isInState(State.S_RIDE)) && verticalSpeed < 0 && hangTime < 200f) {
            // Example: with a delta of 0.016, each call adds 16, so the 200 cap is reached on the
            // 13th call.
            float boost = (1000 * delta);
            verticalSpeed -= boost;
            hangTime += boost;
        }
    }


    /**
     * A first jump needs: not dropping, not S_SHOOT, a GameFlags level of at least 0 when
     * in a tutorial run, and ground, a swing or jumps left (being dead also passes). A second jump also
     * needs no level-one rage, no ride and a GameFlags level of 2 or more.
     */
    private void jump(float speed) {
        Logger.debug("PandaRun::jump()");
        // Jump only when standing, swinging or with jumps left; the tutorial level gates the double jump
        if (!dropping && !isInState(State.S_SHOOT) && (!tutorialRun || GameFlags.getInstance().getLevel() >= 0) && (onGround || swinging || jumpCount < MAX_JUMPS || isInState(State.S_DIE)) &&
                (jumpCount < 1 || (!isBoostLevel(MODE_ONE) && !isInState(State.S_RIDE) && GameFlags.getInstance().getLevel() >= 2))) {
            // The animation changes only in S_RUN; riding keeps the pig animation.
            if (isInState(State.S_RUN)) {
                if (jumpCount >= 1) {
                    if (tutorialRun) {
                        GameFlags gm = GameFlags.getInstance();
                        // In a tutorial run, the first double jump fires the double-jump cue when
                        // step 2 can trigger and no cue is busy.
                        if (!gm.isBusy() && gm.canTrigger(new int[]{2})) {
                            gm.trigger(true, new DoubleJumpCue(this, gm));
                        }
                    }
                    setAnimation(PlayerAnimation.ANIM_DOUBLE_JUMP);
                    StatsManager.getInstance().recordDoubleJump();
                } else {
                    setAnimation(PlayerAnimation.ANIM_JUMP);
                }
            }
            hangTime = 0;
            // Leaving a swing replaces the requested speed with swingPower and stops swingSpeedBonus
            // from decaying.
            if (swinging) {
                bonusDecaying = false;
                speed=swingPower;
            }
            // Negative is upward. A speed of 280 against gravity of 1200 per second squared rises
            // about 280² / 2400, roughly 33 px, before falling.
            verticalSpeed = -speed;
            onGround = false;
            swinging = false;
            landed = false;
            dropPending = false;
            touchedPlatform = false;
            // Capped at MAX_JUMPS. The entry test above already needs jumpCount below the cap,
            // unless the panda is on ground, swinging or dead.
            if (jumpCount < MAX_JUMPS) jumpCount++;
            SoundManager.play(6);
        }
    }



    /**
     * There are two outcomes. If the platform under the panda is paused, overlaps it and is at
     * most 32 px below, it becomes non-collidable and the panda falls through slowly; otherwise
     * the panda dives. A platform that is not paused returns early, leaving dropPending set for
     * applyGravity to resolve.
     */
    private void drop() {
        Logger.error("Panda::drop()");
        if (!dropping && !isInState(State.S_FLY) && !isInState(State.S_SHOOT)) {

            onGround = false;
            landed = false;

            Logger.debug("Panda::drop() - mLastColliedPlatformUnderMe!=null = ",  lastPlatform!=null);

            // Try to drop through the platform underneath first
            boolean dropped = false;

            if (lastPlatform != null) {
                Border lb = lastPlatform.getBorder();
                Border pb = getBorder();
                dropPending = true;
                dropTargetY = pb.realY + pb.height;
                if (verticalSpeed < 0) dropTargetY += 5f;

                // Tests horizontal overlap of the two borders. diffY is the gap from the panda's
                // bottom to the platform's top: a bottom at 300 and a top at 320 give 20, within
                // the 32 limit.
                if((pb.realX + pb.width) >= lb.realX && pb.realX <= (lb.realX + lb.width)) {
                    float diffY = lb.realY-(pb.height+pb.realY);
                    if (diffY <= 32) {
                        if (!lastPlatform.isPaused()) {
                            return;
                        }
                        lastPlatform.setCollidable(false);
                        stuckObjects.add(lastPlatform);
                        lastPlatform = null;
                        // A fall-through counts only while jumps remain. Otherwise the dive branch
                        // below runs, after the platform has already been made non-collidable.
                        dropped = jumpCount < MAX_JUMPS;
                    }
                }
            }

            // Dive speeds are 900 by default and 400 when riding or in level-one rage. S_RUN is
            // checked last and sets 800, so on foot the result is 800 even during rage.
            if (!dropped) {
                verticalSpeed = 900f;
                if (isInState(State.S_RIDE) || isBoostLevel(MODE_ONE)) verticalSpeed = 400f;
                if (isInState(State.S_RUN)) {
                    verticalSpeed = 800f;
                    setAnimation(PlayerAnimation.ANIM_ROLL);
                }
                dropping = true; swinging = false;
            }
            else {
                // Falling through starts at 100, much slower than a dive. On foot it counts as one
                // jump used, so a double jump remains.
                verticalSpeed = 100f;

                if (isInState(State.S_RUN)) {
                    setAnimation(PlayerAnimation.ANIM_JUMP);
                    jumpCount = 1;
                    dropping=false; swinging = false;
                }
                else if (isInState(State.S_RIDE)) {
                    setAnimation(PlayerAnimation.ANIM_PIG_RACE);
                    dropping=true; swinging = false;
                }
            }
        }
    }


    /**
     * True when hitObj continues a platform that was dropped through. This needs objs not
     * collidable, hitObj paused and distinct, tops within 2 px, and hitObj starting at or right of
     * objs with objs reaching to within 2 px of it.
     */
    private boolean canStandOn(Actor objs, Actor hitObj) {
        if(!objs.isCollidable()&&hitObj.isPaused()&&
                objs!=hitObj){

            Border b = objs.getBorder();
            Border ob = hitObj.getBorder();


            float diffY=b.realY-ob.realY;
            if(diffY<0)
                diffY=-diffY;

            if(diffY<=2){
                if((ob.realX >= b.realX)&&b.realX + b.width >= (ob.realX-2.0f))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each flap adds 400 upward, held to at most 300 upward. Falling at 100 gives -300. Falling at
     * 500 gives 100, which is still downward and is halved to 50.
     */
    private void flapWings() {
        verticalSpeed -= 400.0f;
        if (verticalSpeed < -300.0f) verticalSpeed = -300.0f;
        if (verticalSpeed > 0) verticalSpeed *= 0.5f;
        onGround = false;
        hangTime = 0;
        SoundManager.play(6);
    }

    /**
     * Collision death; ignored when already dead. The body slides at 125 + runSpeed/4, which is 225
     * at speed 400. It hops up with half the current climb, held to 0..100, plus 300 to 400:
     * rising at 300 gives -150, held to -100, then -400 to -500.
     */
    private void dieByBungee() {
        if (!isInState(State.S_DIE)) {
            dieStage = 0;
            dieTimer = 0;
            deathSlideSpeed = 125.0f+runSpeed*0.25f;
            swingSpeedBonus=0;

            tweener.startTo(0.5f,0.5f);
            energyBar.reset();

            updateEnergyHud();

            float v = verticalSpeed * 0.5f;
            if (v > 0) v = 0;
            if (v < -100) v = -100;
            verticalSpeed = v - MathUtils.random(300.0f, 400.0f);

            setState(State.S_DIE);
            setAnimation(PlayerAnimation.ANIM_DIE_BUNGEE);
            SoundManager.play(43);
            SoundManager.play(17);
        }
    }


    /**
     * Death from a bite. Unlike dieByBungee, it uses fixed values: a slide of 100, runSpeed 250
     * and a hop of -200. It plays no sound and leaves the energy bar as it is.
     */
    private void dieFromHit() {
        if (!isInState(State.S_DIE)) {
            dieStage = 0;
            dieTimer = 0;
            swingSpeedBonus=0;
            deathSlideSpeed = 100.0f;
            runSpeed = 250.f;
            tweener.startTo(0.5f,0.5f);
            verticalSpeed = -200.0f;
            setState(State.S_DIE);
            setAnimation(PlayerAnimation.ANIM_DIE_BUNGEE);
        }
    }


    /**
     * Launches the panda upward in S_SHOOT. Leaving a bird or pig records the meters for a later
     * message, and any rage ends. Boost is raised so the base speed is 1000, and an active shield
     * is reapplied for the new size.
     */
    private void startCannon() {
        if (isInState(State.S_FLY)) {
            pendingDistance = StatsManager.getInstance().getProfile().getMeters();
            pendingMode = State.S_FLY;
            SoundManager.play(18);
        } else if (isInState(State.S_RIDE)) {
            pendingDistance = StatsManager.getInstance().getProfile().getMeters();
            pendingMode = State.S_RIDE;
            SoundManager.play(49);
        }
        else pendingDistance = -1L;

        StatsManager.getInstance().getProfile().endBoost();
        endRage(true);
        setState(State.S_SHOOT);
        float targetY = RGame.CAMERA_HEIGHT * 0.8f;

        float riseDur = 1.25f;
        // Solving d = v·t + g·t²/2 for v gives the launch speed that reaches targetY after 1.25 s.
        // The state is already S_SHOOT here, so g is 1200. With a camera height of 480, targetY is
        // 384; from Y 400, v = -16 / 1.25 - 750 = -762.8.
        verticalSpeed = (targetY - getY()) / riseDur - (isInState(State.S_FLY) ? 900.0f : 1200.0f) * riseDur / 2;
        // While locked, the base speed is runSpeed + boost + swingSpeedBonus, which is 1000 +
        // swingSpeedBonus. boost only starts decaying after the cannon landing sets boostDecaying.
        boost=1000.0f-runSpeed;
        boostDecaying=false;
        boostLocked=true;
        setAnimation(PlayerAnimation.ANIM_ROLL);
        if(shieldOn){
            setShield(true);
        }
    }

    /**
     * Ends any rage: StepProgress is switched off and the animator is told. A shield that is on is
     * reapplied for the new size.
     */
    private void endRage(boolean flag) {
        animator.disableRage(flag);
        findComponent(StepProgress.class).setActive(false);
        if(shieldOn){
            setShield(true);
        }
    }

    /**
     * Super coins get a star burst; other items get a ring and 6 to 9 sparks. Every item then
     * reacts through onHit and is parked. Only coins and super coins give a coin count to score.
     */
    private void collectItem(Actor i) {
        if (i.getKind() == ObjectType.ITEM_SUPERCOIN) {
            scene.spawnStarBurst(i.getX() + i.getWidth() * 0.5f, i.getY() + i.getHeight() * 0.5f);
        } else {
            int count = MathUtils.random(6, 9);
            float cx = i.getX() + i.getWidth() * 0.5f;
            float cy = i.getY() + i.getHeight() * 0.5f;

            float rangeX = i.getWidth() * 0.85f;
            float rangeY = i.getHeight() * 0.85f;

            Particle ring=EntityPoolManager.getInstance().spawnParticle(7);
            ring.setActive(true);
            ring.setVelocity(0, 0);
            ring.setAlpha(0.75f);
            ring.setPosition(cx - ring.getWidth() * 0.5f + MathUtils.random(-5, 5), cy - ring.getHeight() * 0.5f + MathUtils.random(-5, 5));

            ring.tweenScale(0.3f, MathUtils.random(0.3f, 0.4f), MathUtils.random(1.2f, 1.5f), true);
            ring.tweenAlpha(MathUtils.random(0.3f, 0.35f), 0.75f, 0f, false);

            Particle spark;
            for (int j = 0; j < count; j++) {
                spark = EntityPoolManager.getInstance().spawnParticle(0);
                if(spark!=null){
                    spark.setActive(true);
                    spark.setVelocity(0, 0);
                    float ry = MathUtils.random(-rangeY, rangeY);
                    if (j < 2) ry = MathUtils.random(-rangeY / 3, rangeY / 3);
                    // Sparks nearer the vertical centre start larger. With rangeY 17 and ry 0, the
                    // start scale is 0.15 to 0.2 plus 0.35; at ry ±17 it is 0.15 to 0.2 alone. The
                    // first two sparks stay within the middle third.
                    float scl = MathUtils.random(0.15f, 0.2f) + 0.35f * (rangeY - Math.abs(ry)) / rangeY;
                    float scl2 = MathUtils.random(1.0f, 1.1f) + 0.4f * (rangeY - Math.abs(ry)) / rangeY;
                    spark.setPosition(cx + MathUtils.random(-rangeX, rangeX) - spark.getWidth() * 0.5f, cy + ry - spark.getHeight() * 0.5f);
                    spark.tweenScale(scl, scl2, MathUtils.random(0.05f, 0.1f), true);
                }
            }
        }

        // onHit runs before the item is parked at -500 and deactivated, so it still sees
        // the item's position.
        i.onHit(this);
        i.setPosition(-500, -500);
        i.setActive(false);

        int coins = 0;
        switch (i.getKind()) {
            case ITEM_COIN: {
                SoundManager.play(0);
                // A coin is worth 10 in a tutorial run, otherwise 1. Energy is 5 per coin.
                coins = tutorialRun ? 10 : 1;
                addEnergy(coins * 5);
                break;
            }
            case ITEM_SUPERCOIN: {
                SoundManager.play(1);
                // A super coin is worth the SuperCoin value for the selected outfit's upgrades.
                coins = (int) GameData.getInstance().getSkins().find(SuperCoin.class)
                        .valueFor(GameData.getInstance().getOutfits().getSelected().getUpgradeInfo());
                grantBonus(7);
                break;
            }
            default:
                break;
        }

        // Scoring, double coins and coin stats apply only outside a tutorial run. Doubling happens
        // before the count is scored.
        if (coins > 0 && !tutorialRun) {
            if (GameData.getInstance().getPacks().isDoubleCoinsOwned()) {
                coins *= 2;
            }

            UpgradeInfo inf = GameData.getInstance().getOutfits().getSelected().getUpgradeInfo();
            float coinBonus = inf.getCoinBonus();
            // Riding adds the BearRiderBoost value and flying the CoinBirdBoost value to the
            // outfit's coin bonus. On foot, only the coin bonus is passed to the profile.
            float coinTickSec = isInState(State.S_RIDE)
                    ? GameData.getInstance().getSkins().find(BearRiderBoost.class).valueFor(inf) + coinBonus
                    : isInState(State.S_FLY)
                    ? GameData.getInstance().getSkins().find(CoinBirdBoost.class).valueFor(inf) + coinBonus
                    : coinBonus;

            StatsManager.getInstance().getProfile().addCoinScore(coins, coinTickSec);

            updateCoinsHud();
            updateScoreHud();

            StatsManager.getInstance().addCoins(coins);

            // Collecting a whole coin group grants extra energy
            if (isInState(State.S_RUN)) {
                // Group energy: the first coin of a group stores 1, and each further coin adds 1.
                // Reaching getBonus clears the slot and gives getBonus * 5 energy, so with a bonus
                // of 5 the fifth coin gives 25. Coins count toward a group only in S_RUN.
                CoinEntity coin = (CoinEntity) i;
                int value = coin.getCoinValue();
                int ahead = coinSlots.get(value);

                if (ahead != 0) {
                    ahead++;
                    if (ahead >= coin.getBonus()) {
                        clearCoinSlot(value, false);
                        addEnergy(coin.getBonus() * 5);
                        Logger.error("Panda::collectCoins() --- addEnergy = ", coin.getBonus() * 5);
                    } else {
                        coinSlots.put(value, ahead);
                    }
                } else {
                    coinSlots.put(value, 1);
                }
            }
        }
    }

    /**
     * Removing the entry makes the next coin of that group start a new count at 1.
     */
    public void clearCoinSlot(int val, boolean star) {
        coinSlots.delete(val);
    }

    /**
     * Type 7, the super coin, gives 50 energy, and any other type gives 100. Each call also adds 1
     * to the profile combo and records the power-up type.
     */
    private void grantBonus(int type) {
        StatsManager.getInstance().getProfile().addCombo(1);
        if (type == 7) {
            addEnergy(50);
        } else {
            addEnergy(100);
        }
        StatsManager.getInstance().recordPowerUp(type);
        updateScoreHud();
    }

    public void useShieldBonus() {
        // Ignored when dead. setShield(true) starts the timer only if it was not running;
        // refreshShield then sets the full ShieldPower duration again in either case.
        if(!isInState(State.S_DIE)){
            setShield(true);
            refreshShield();
            grantBonus(8);
            SoundManager.play(15);
        }
    }

    private void refreshShield() {
        TimedProgress cp = findComponent(TimedProgress.class);
        UpgradeInfo inf = GameData.getInstance().getOutfits().getSelected().getUpgradeInfo();
        cp.setDuration(GameData.getInstance().getSkins().find(ShieldPower.class).valueFor(inf));
        cp.setActive(true);
    }

    /**
     * Every landing resets jumpCount. A jumper bounces the panda with 1.1 times the landing speed,
     * held to 400..650: landing at 500 bounces at 550, and landing at 200 bounces at 400. Other
     * objects stop vertical motion. During the cannon shot, only downward speed is stopped.
     */
    private void hitLanded(Actor obj, boolean playSound) {
        jumpCount = 0;
        switch (obj.getKind()) {
            case OBSTACT_JUMPER: {
                float power = verticalSpeed * 1.1f;
                if (power < 400.0f) {
                    power = 400.0f;
                }
                jump(power > 650.0f ? 650.0f : power);
                SoundManager.play(10);
                break;
            }
            default:
                // While dead, an unstable platform is hidden and bounceAt is called on it. In
                // stage 0, a dropable platform is hidden when the panda is not fully over it, with
                // the panda's right edge taken at 1.5 times its width.
                if (isInState(State.S_DIE)) {
                    if (obj.getKind().equals(ObjectType.PLATFORM_UNSTABLE)) {
                        obj.setHidden(true);
                        ((DropChain) obj).bounceAt(this);
                        break;
                    }
                    if (obj.getKind().equals(ObjectType.PLATFORM_DROPABLE)) {
                        Border ob = obj.getBorder();
                        Border pb = getBorder();
                        float right = ob.width + ob.realX;
                        float playerRight = pb.width * 1.5f + pb.realX;
                        if ((pb.realX < ob.realX || playerRight > right) && dieStage < 1) {
                            obj.setHidden(true);
                            break;
                        }
                    }
                    if (deathSlideSpeed > 0.0f) {
                        switch (dieStage) {
                            case 0:
                                // dieTimer is still 0 in stage 0, because it only advances in
                                // stage 1, so the first landing during the slide starts the skid.
                                if (dieTimer < 0.25f) {
                                    dieStage = 1;
                                    dustInterval = MathUtils.random(0.1f, 0.2f);
                                    float spd2 = deathSlideSpeed + MathUtils.random(0, 25);
                                    float spd = MathUtils.random(150, 250);
                                    scene.spawnDust(getX() + MathUtils.random(-20, 30), getY() + 40.0f, 0.75f * spd2, spd);
                                    scene.spawnSkid(getX(), getY() + MathUtils.random(30, 35), -spd2 * 0.4f, 0.0f);
                                    animator.playBungee(dieStage, "start3");
                                    SoundManager.play(40);
                                }
                                break;
                            case 1: {
                                // Leave the bungee bounce once time is up or the platform edge is passed
                                boolean pastEdge = false;
                                if (obj.getKind().equals(ObjectType.PLATFORM_DROPABLE)) {
                                    Border ob = obj.getBorder();
                                    Border pb = getBorder();
                                    pastEdge = ob.width + ob.realX - pb.realX - pb.width <= 0.0f;
                                }
                                // Stage 1 lasts until 0.25 s have passed in it or the panda's
                                // right edge reaches the platform's right edge.
                                if (!(dieTimer >= 0.25f) && !pastEdge) {
                                    break;
                                }
                                dieStage = 2;
                                deathSlideSpeed = -runSpeed;
                                animator.playBungee(dieStage, "start5");
                                registerEntityModifier(new DelayModifier(0.25f, new BungeeEventListener(this)));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                } else if (isInState(State.S_RUN)) {
                    // On foot, a landing faster than 500 rolls; otherwise the land sound plays
                    // only when playSound is set.
                    if (verticalSpeed > 500.0f) {
                        startRollRun();
                        SoundManager.play(24);
                    } else if (playSound) {
                        SoundManager.play(24);
                    }
                }
                if (isInState(State.S_SHOOT)) {
                    if (verticalSpeed > 0.0f) {
                        verticalSpeed = 0.0f;
                    }
                    break;
                }
                verticalSpeed = 0.0f;
                break;
        }
    }

    /**
     * Runs on each living update. It sets runSpeed, then handles distance, energy drain and
     * headstart every 0.1 s. Next it advances the magnet, shield and rage timers, and last it
     * releases a held Fly or Ride message.
     */
    private void updateBonuses(float delta) {
        ScoreCalculator prof = StatsManager.getInstance().getProfile();
        // Example: returning to 400 over 1 s with 0.5 s left gives 250 + 150 * 0.5 = 325.
        if (slowMotionTimer > 0) {
            // Ramp back from 250 to the speed before the slow motion
            runSpeed=250f + (slowMotionFrom - 250f) * (1.0f-(slowMotionTimer / slowMotionDuration));
        } else {
            runSpeed = stage.getSpeed();
        }

        updateSpeedHud();

        // Distance is updated ten times per second
        distanceTick += delta;
        if (distanceTick > 0.1f) {
            // Distance is elapsed time times the speed limit, so 0.12 s at 400 adds 48. Tutorial
            // runs add no distance and drain no energy.
            float addDist = distanceTick*getSpeedLimit();

            if(!tutorialRun){
                prof.addDistance(addDist);
                distanceSinceDrain += addDist;
                // While the bar is not full, 2 energy is drained per 100 distance. Distance
                // gathered while the bar is full still counts toward the next drain.
                if (!energyBar.isFull() && distanceSinceDrain >= 100f) {
                    addEnergy(-2);
                    distanceSinceDrain = 0f;
                }
            }

            long meters=prof.getDistance();

            StatsManager.getInstance().recordTick(meters, isInState(State.S_RIDE), isInState(State.S_FLY));

            DistanceProgress dp = findComponent(DistanceProgress.class);
            // The headstart is measured against the profile distance. When it is done, its HUD bar
            // empties, the warning hides, a hidden shield shows again, and the cannon launch ends
            // S_UNTOUCHABLE.
            int d = dp.advance(meters);
            if (d == ProgressState.STATE_DONE) {
                updatePowerHud(CoinPower.class, 0);

                stage.setWarningVisible(false);

                headstartActive=false;
                SoundManager.play(16);

                if(shieldOn){
                    shieldSprite.setVisible(true);
                }

                startCannon();
            } else if (d == ProgressState.STATE_RUNNING) {
                stage.setWarningVisible(true);
                updatePowerHud(CoinPower.class, dp.getProgress());
            }


            if(!tutorialRun){
                updateScoreHud();
            }


            updateEnergyHud();

            distanceTick = 0f;

        }

        // Sent on each living update so the stage follows the revive slow motion.
        if(stage!=null)
            stage.setSlowMotion(isSlowMotion());


        CountingProgress mp = findComponent(CountingProgress.class);

        int mpSt = mp.advance(delta);

        if (mpSt == ProgressState.STATE_DONE) {
            updatePowerHud(CoinMagnet.class, 0);
        } else if (mpSt == ProgressState.STATE_RUNNING) {
            updatePowerHud(CoinMagnet.class, mp.getProgress());
        }

        // The shield timer pauses during rage and headstart, so neither uses up shield time.
        if (!isRaging() && !headstartActive) {

            TimedProgress sp = findComponent(TimedProgress.class);

            int shSt = sp.advance(delta);
            if (shSt == ProgressState.STATE_DONE) {
                updatePowerHud(ShieldPower.class, 0);
                setShield(false);
                SoundManager.play(16);
            } else if (shSt == ProgressState.STATE_RUNNING) {

                updatePowerHud(ShieldPower.class, sp.getProgress());

                // Blink the shield shortly before it runs out
                if(sp.getRemaining()<2.0f&&!glowStarted){

                    glowStarted=true;

                    shieldSprite.registerEntityModifier(
                            new LoopEntityModifier(new SequenceEntityModifier(
                                    new AlphaModifier(0.2f, 0.85f, 0.0f),
                                    new DelayModifier(0.1f),
                                    new AlphaModifier(0.4f, 0.0f, 0.75f),

                                    new DelayModifier(0.3f)))
                    );
                }

            }


        }

        StepProgress mrp = findComponent(StepProgress.class);

        int mrpSt=mrp.advance(delta);

        // Reset to 1 on every living update; only an active rage lowers it.
        speedBlend=1.0f;

        if(mrpSt==ProgressState.STATE_RUNNING){
            energyBar.setEnergyFraction(mrp.getProgress());
            updateEnergyHud();

            // speed limit blends in during the first half second and out during the last half second
            float b=mrp.getElapsed();
            if(b<=0.5f)
            {
                // Example: 0.25 s into the rage gives 0.5, and 0.25 s before the end also gives
                // 0.5.
                speedBlend = b / 0.5f;
            }
            else{
                float c=mrp.getRemaining();
                if(c<=0.5f)
                {
                    speedBlend = c / 0.5f;
                }

                // The warning shows once per rage, 1.25 s before it ends; applyBoost clears
                // warningShown for the next one.
                if(c<=1.25f && !warningShown){
                    warningShown=true;
                    if(stage!=null)
                        stage.setWarningVisible(true);
                }
            }
        }

        // Waits until the cannon boost has fully decayed, then shows the distance once.
        if(!boostLocked&&pendingDistance>0){
            if(pendingMode == State.S_FLY){
                stage.showMessage("Fly",String.format(Locale.US, "%d m", Long.valueOf(pendingDistance)));
            }
            else {
                stage.showMessage("Ride",String.format(Locale.US, "%d m", Long.valueOf(pendingDistance)));
            }
            pendingDistance=-1L;
        }

    }

    private void updateCoinsHud() {
        if (hud != null) hud.setCoinCount(StatsManager.getInstance().getProfile().getCoinScore());
    }


    /**
     * Pushes the profile score to the HUD and the stats total, then counts friend records passed.
     * Records flagged as new are skipped. lastRecordDistance only rises, so a record at or below
     * the highest one already counted is not counted again.
     */
    private void updateScoreHud() {
        long dis=StatsManager.getInstance().getProfile().getScore();
        if(hud!=null)
            hud.setScore(dis);

        StatsManager.getInstance().updateTotalDistance(dis);

        // Count every other player's record passed during this run
        Array others = PlayGamesManager.getInstance().getOtherScores();
        if (others != null && others.size > 0) {
            for (int i = others.size - 1; i >= 0; i--) {
                RunRecord rr = (RunRecord) others.get(i);
                if (!rr.isNewRecord()) {
                    long recNext = rr.getScore();
                    if (recNext > lastRecordDistance && recNext < dis) {
                        lastRecordDistance = recNext;

                        StatsManager.getInstance().recordFriendBeaten();
                    }
                }
            }
        }
    }

    private void updateEnergyHud() {
        if (hud != null) hud.setEnergy(energyBar.getEnergyFraction());
    }

    private void updateSpeedHud() {
        if (hud != null) hud.onBoostLevel(getSpeedLimit());
    }

    private <T extends StateObject> void updatePowerHud(Class<T> type, float ratio) {
        if (hud != null) {
            hud.setItemFill(type, ratio);
        }
    }

    /**
     * Main movement and collision step. Gravity comes first, and a rising cannon shot returns
     * early. Otherwise fallen-through platforms are restored and attackers checked. The vertical
     * sweep is then resolved against platforms, hazards and enemies, side hits are checked, and
     * the body is moved or landed. Rope grabs, pickups, unstable-platform hits and crocodile
     * checks follow.
     */
    private void applyGravity(float pSecondsElapsed) {

        boolean shooting = isInState(State.S_SHOOT);

        // Speed before gravity, kept to spot the top of a jump, where motion turns from up to
        // down.
        float vsCopy = verticalSpeed;
        // S_UNTOUCHABLE has no vertical motion, so the headstart travels level.
        if (isInState(State.S_UNTOUCHABLE)) verticalSpeed = 0;
        else verticalSpeed += (isInState(State.S_FLY)?900.0f:1200.0f) * pSecondsElapsed;

        // At the top of a level-one rage jump, when speed turns from up to down, the rage fall
        // animation starts and landed is cleared, so the next landing restarts the rage run.
        if (isBoostLevel(MODE_ONE) && vsCopy < 0 && verticalSpeed > 0) {
            animator.playRageFall();
            landed = false;
        }

        // A rising cannon shot passes through everything and only collects pickups.
        if (shooting && verticalSpeed < 0) {
            collectPickups();
            translateY(verticalSpeed*pSecondsElapsed);
            return;
        }

        boolean hovering = false;
        boolean blocked = false;

        Border mb = getBorder();

        // Give back platforms that were dropped through once the panda is above them again
        int stuckCount = stuckObjects.size;
        if (stuckCount > 0) {
            for (int i = stuckCount - 1; i >= 0; i--) {
                Actor stuck = stuckObjects.get(i);
                if (stuck.isCollidable()) {
                    stuckObjects.removeIndex(i);
                } else if (stuck.getBorder().realY - (mb.realY + mb.height) >= 0 && verticalSpeed <= 0) {
                    stuck.setCollidable(true);
                    stuckObjects.removeIndex(i);
                }
            }
        }

        Actor hitO = null;

        if (!isSwinging()) {
            // Attackers are swept first: horizontally by one update at the speed limit, and
            // vertically by this update's move.
            if (!isInState(State.S_SHOOT) && !isInState(State.S_DIE))
                checkAttackers(getSpeedLimit() * pSecondsElapsed, verticalSpeed * pSecondsElapsed);

            collisionCandidates.clear();
            collisionCandidates.addAll(PickupManager.getInstance().getObjects());
            if (!isInState(State.S_SHOOT) && !isInState(State.S_DIE)) {
                // Bullets are skipped during the post-rage cooldown.
                if (collisionCooldown <= 0) collisionCandidates.addAll(BulletManager.getInstance().getObjects());
                collisionCandidates.addAll(ProjectileManager.getInstance().getObjects());

                if (!shooting || !(verticalSpeed < 0)) {
                    collisionCandidates.addAll(ObjectRegistry.getInstance().getActiveItems(ObjectType.ATTACK_GROUND));
                    collisionCandidates.addAll(ObjectRegistry.getInstance().getActiveItems(ObjectType.ATTACK_BIRD));
                    collisionCandidates.addAll(ObjectRegistry.getInstance().getActiveItems(ObjectType.ATTACK_MONKEY));
                    collisionCandidates.addAll(ObjectRegistry.getInstance().getActiveItems(ObjectType.ATTACK_CROCODILE));
                }
            }

            float moveY = verticalSpeed * pSecondsElapsed;
            mainSweep.setPoint(0f, moveY);
            mainSweep = Border.sweepAlongAxis(this, false,
                    collisionCandidates,
                    mainSweep);

            // Rage mode smashes hard obstacles and passes jumpers
            if (mainSweep.isBlocked() && isRaging()) {
                switch (mainSweep.hitTarget.getKind()) {
                    case OBSTACT_SOLID:
                    case OBSTACT_ROLLING:
                    case OBSTACT_SPIKE:
                    case ATTACK_GROUND:
                    {
                        smash(mainSweep.hitTarget);
                        // Clearing the block and setting hitY to moveY lets the whole vertical
                        // step through as if nothing were hit. The later steps use the same
                        // pattern.
                        mainSweep.setBlocked(false);
                        mainSweep.hitY = moveY;
                        break;
                    }
                    case OBSTACT_JUMPER: {
                        mainSweep.setBlocked(false);
                        mainSweep.hitY = moveY;
                        // Jumpers are passed through, and their onHit receives null rather than
                        // this actor.
                        mainSweep.hitTarget.onHit(null);
                        break;
                    }
                    default:
                        break;
                }
            }

            boolean yCollided;

            if (mainSweep.isBlocked()) {
                hitO = mainSweep.hitTarget;
                // A Y different from the previous hit means a new landing height, which replays
                // the land sound.
                yCollided = lastHit != null && lastHit.getY() != hitO.getY();

                // A jump on a ground attacker is recorded only on the first update of contact with
                // it.
                if (lastHit == null || lastHit != hitO) {
                    lastHit = hitO;

                    if (hitO.getKind() == ObjectType.ATTACK_GROUND) {
                        StatsManager.getInstance().recordJumpOnAttack();
                    }
                }


                if (hitO instanceof DropStrip && hitO.getKind()!=ObjectType.PLATFORM_UNSTABLE&&(isInState(State.S_RUN)||isInState(State.S_RIDE)||isInState(State.S_FLY))) {
                    // Running dust, doubled in rage mode
                    if (isBoostLevel(MODE_ONE)) {
                        dustTimer += 2 * pSecondsElapsed;
                    } else {
                        dustTimer += pSecondsElapsed;
                    }
                    if (isBoostLevel(MODE_ONE)) {
                        rageDustTimer += 2 * pSecondsElapsed;
                        if (rageDustTimer >= dustInterval) {
                            rageDustTimer -= dustInterval;

                            float spd = getSpeedLimit();
                            spd = spd - MathUtils.random(0.05f * spd, 0.15f * spd);
                            scene.spawnSkid(getX() + MathUtils.random(20, 30),
                                    getY() + MathUtils.random(45, 50), -spd * 0.5f, 0);
                        }
                    }
                    if (dustTimer >= dustInterval) {
                        dustTimer -= dustInterval;
                        dustInterval = MathUtils.random(0.1f, 0.3f);
                        float spd = getSpeedLimit();
                        spd = spd - MathUtils.random(0.05f * spd, 0.15f * spd);
                        float spd2 = MathUtils.random(150, 250);

                        if(isBoostLevel(MODE_ONE))
                            scene.spawnDust(getX() - MathUtils.random(0, 40),
                                    getY() + MathUtils.random(50, 60), spd, spd2);
                        else if(isInState(State.S_RIDE))
                            scene.spawnDust(getX() - MathUtils.random(10, 20),
                                    getY() + MathUtils.random(50, 55), spd, spd2);
                        else if(isInState(State.S_FLY))
                            scene.spawnDust(getX() - MathUtils.random(10, 20),
                                    getY() + MathUtils.random(30, 35), spd, spd2);
                        else
                            scene.spawnDust(getX() - MathUtils.random(10, 20),
                                    getY() + MathUtils.random(40, 45), spd, spd2);
                    }
                }

                // rageTimer starts at 10 in applyBoost, so the first blocked sweep of a rage plays
                // the rage sound at once. After that the sound repeats every 1.25 to 1.75 s while
                // more than 1 s of rage remains.
                if(isRaging()){
                    StepProgress p=findComponent(StepProgress.class);
                    if(p.getRemaining()>1.0f){
                        rageTimer+=pSecondsElapsed;
                        if(rageTimer>1.5f){
                            rageTimer=MathUtils.random(-0.25f, 0.25f);
                            SoundManager.play(34);
                        }
                    }

                    // Rage has run out: back to running on the next platform
                    if(hitO instanceof DropStrip && p.getProgress()<=0){
                        endRage(false);

                        if(stage!=null)
                            stage.setWarningVisible(false);

                        if(isBoostLevel(MODE_ONE))
                            resumeRun();
                        else
                            applyStateSize(State.S_RUN);

                        collisionCooldown=0.5f;
                        updateEnergyHud();
                    }
                }


                // A biting enemy in mid-attack: a shield takes the hit; on foot it is death and
                // the update stops; riding or flying ends in a cannon launch. Rage and headstart
                // ignore the bite.
                if (mainSweep.hitTarget instanceof BiteEnemy) {
                    BiteEnemy bt = (BiteEnemy) mainSweep.hitTarget;

                    if (bt.isAttacking() && !bt.isAttackFinished() && !isRaging() && !headstartActive) {
                        if (shieldOn) {
                            setShield(false);
                            SoundManager.play(16);
                            bt.setAttackFinished(true);
                        } else {
                            if (!isInState(State.S_FLY) && !isInState(State.S_RIDE)) {
                                dieFromHit();
                                bt.setActive(false);
                                return;
                            }
                            bt.setAttackFinished(true);
                            startCannon();
                        }
                    }
                }

                if (hitO instanceof DropStrip) {

                    // Only a platform whose top is at or below the panda's bottom can be dropped
                    // through later.
                    if (mainSweep.hitTarget.getBorder().realY >= mb.realY+mb.height) {
                        lastPlatform = hitO;
                    }

                    // A pending drop checks only the first platform touched after drop;
                    // dropPending is cleared either way.
                    if (dropPending&&isInState(State.S_RUN)) {
                        if (hitO.isMoving()||hitO.isPaused()){
                            Logger.debug("Panda::checkCollision()  mCollidedObject.getBorder().realY - mTryToDropY = ",hitO.getBorder().realY - dropTargetY);
                            // Example: a drop started with the bottom at 300, so a platform top at
                            // 310 is within 16 and is fallen through, while one at 320 is landed
                            // on.
                            if (hitO.getBorder().realY - dropTargetY <= 16f) {

                                mainSweep.setBlocked(false);
                                mainSweep.hitY = moveY;

                                hitO.setCollidable(false);

                                stuckObjects.add(hitO);
                            }
                        }
                        dropPending=false;
                    }

                }

                // If the hit platform continues the last one fallen through, the fall goes on
                // through it. Otherwise, stuck platforms whose bottom is above the panda's top are
                // restored.
                int size = stuckObjects.size;
                if (size > 0) {
                    Actor d = stuckObjects.get(size - 1);
                    Actor target = mainSweep.hitTarget;

                    if(target instanceof DropStrip&&canStandOn(d,target)){
                        // Keep falling through a platform next to the one dropped through
                        target.setCollidable(false);
                        stuckObjects.add(target);
                        mainSweep.setBlocked(false);
                        mainSweep.hitY = moveY;
                        dropping = true;
                    } else {
                        Border pandaBorder = getBorder();
                        for (int i = size - 1; i >= 0; i--) {
                            d = stuckObjects.get(i);
                            Border sBo = d.getBorder();
                            if ((sBo.height + sBo.realY) < pandaBorder.realY) {
                                d.setCollidable(true);
                                stuckObjects.removeIndex(i);
                            }
                        }
                    }
                }

                Border sBo = hitO.getBorder();
                // Here the panda's top is below the hit object's top, so this is a side or
                // underside contact, not a landing. Platforms are passed through. On foot and
                // unprotected, hazards kill unless only their bottom 20 px are touched.
                if (mb.realY > sBo.realY) {

                    if (hitO instanceof DropStrip) {
                        mainSweep.setBlocked(false);
                        mainSweep.hitY = moveY;
                    } else
                    if (!isRaging()&&!isInState(State.S_SHOOT)&&!isInState(State.S_FLY)&&!isInState(State.S_RIDE)&&!isInState(State.S_UNTOUCHABLE)) {

                        ObjectType t = hitO.getKind();
                        if (t == ObjectType.ATTACK_CROCODILE) {
                            mainSweep.setBlocked(false);
                            // A crocodile reverses the step: hitY = -moveY moves the body back by
                            // this update's motion.
                            mainSweep.hitY = -moveY;
                        } else if (t == ObjectType.OBSTACT_SOLID
                                || t == ObjectType.OBSTACT_ROLLING
                                || t == ObjectType.OBSTACT_SPIKE
                                || t == ObjectType.ATTACK_GROUND) {
                            // Example: a hazard bottom at 300 and a panda top at 285 give 280 <
                            // 285, so the panda is in the bottom 20 px band and passes.
                            if ((sBo.realY + sBo.height - 20f) < mb.realY) {
                                mainSweep.setBlocked(false);
                                mainSweep.hitY = moveY;
                            }
                        }

                        // Still blocked. Without a shield the panda dies, and spikes and solids
                        // are smashed first. With a shield, the hazard is smashed and the shield
                        // is used up.
                        if (mainSweep.isBlocked()) {
                            mainSweep.setBlocked(false);
                            mainSweep.hitY = moveY;
                            if (!shieldOn) {
                                if (t == ObjectType.OBSTACT_SPIKE || t == ObjectType.OBSTACT_SOLID) {
                                    smash(hitO);
                                }
                                dieByBungee();
                                return;
                            }
                            smash(hitO);
                            setShield(false);
                            SoundManager.play(16);
                        }
                    }
                    else {
                        // Protected or mounted, hazards are smashed. Outside rage and headstart, a
                        // shield is spent and a bird or pig rider is thrown off by the cannon.
                        // Other kinds of object stay blocked.
                        ObjectType t = hitO.getKind();
                        if(t==ObjectType.OBSTACT_SOLID
                                ||t==ObjectType.OBSTACT_ROLLING
                                ||t==ObjectType.OBSTACT_SPIKE
                                ||t==ObjectType.ATTACK_GROUND){

                            if(!isRaging()&&!headstartActive)
                            {
                                if (shieldOn) {
                                    setShield(false);
                                    SoundManager.play(16);

                                    smash(hitO);
                                }
                                else if (!isInState(State.S_FLY)&&!isInState(State.S_RIDE)) {
                                    if(!isInState(State.S_SHOOT))
                                        smash(hitO);
                                }
                                else{
                                    smash(hitO);
                                    startCannon();
                                }
                            }
                            else
                                smash(hitO);

                            mainSweep.setBlocked(false);
                            mainSweep.hitY = moveY;
                        }
                    }

                }

            } else {
                yCollided = false;
                hitO = null;
            }

            hovering = false;
            blocked = mainSweep.isBlocked();
            if (blocked) {
                hitO = mainSweep.hitTarget;
                Border hBo = hitO.getBorder();

                // Rising or still through a pass-through platform: do not land on it
                if (hitO != null && verticalSpeed <= 0.0f &&
                        (hitO.isPaused() || hitO.isMoving()) &&
                        (mb.realY - hBo.realY > -((mb.height + hBo.height) * 0.5f - 0.5f) || hitO.isMoving())
                ) {
                    mainSweep.hitY = moveY;
                    translateY(mainSweep.hitY);
                    onGround = false;
                    hovering = true;
                }

                // The side sweep distance is one update at the speed limit.
                float sweepXValue = getSpeedLimit() * pSecondsElapsed;

                checkSideObstacles(sweepXValue);

                boolean checkSide = true;
                // A crumbling platform decides through collides whether it blocks.
                if (hitO instanceof DropChain) {
                    if (!((DropChain) hitO).collides(this)) {
                        mainSweep.setBlocked(false);
                        mainSweep.hitY = moveY;
                    }
                }
                else if (isInState(State.S_RUN) && verticalSpeed >= 0
                        && hitO instanceof Pendulum
                        && mb.realY + mb.height - hBo.realY < 3.0f) {
                    // On a pendulum landed on from above (bottom within 3 px of its top),
                    // stopRising decides whether side collision is checked.
                    checkSide = ((Pendulum) hitO).stopRising();
                }

                boolean died = false;
                if (checkSide) {
                    died = checkSideCollision(sweepXValue, moveY);
                }

                if (mainSweep.isBlocked()) {
                    // A real landing moves the panda onto the surface, resets jumps and drop, and
                    // picks the run or pig animation. hitLanded and the platform's onHit then
                    // react, but a dead body does not trigger onHit on an unstable platform.
                    if (!hovering && !died) {
                        translateY(mainSweep.hitY);

                        onGround = true;
                        jumpCount = 0;
                        dropping = false;

                        boolean landSound;
                        if (isInState(State.S_RUN)) {
                            // The land sound plays on the first landing or when landing at a new
                            // height.
                            landSound = !landed || yCollided;
                            if (isBoostLevel(MODE_ONE)) {
                                if (!landed){
                                    animator.onRageLanded();
                                    SoundManager.play(24);
                                }
                                else
                                    setAnimation(PlayerAnimation.ANIM_RUN);
                            } else {
                                setAnimation(PlayerAnimation.ANIM_RUN);
                            }
                        } else {
                            if (isInState(State.S_RIDE)) {
                                setAnimation(PlayerAnimation.ANIM_PIG_RACE);
                            }
                            landSound = false;
                        }

                        landed = true;
                        hitLanded(hitO, landSound);

                        if (hitO.getKind() == ObjectType.PLATFORM_UNSTABLE) {
                            if (!isInState(State.S_DIE))
                                hitO.onHit(this);
                        } else
                            hitO.onHit(this);
                    }

                    if (shooting) {

                        // The cannon shot bounces off a crumbling platform: the landing step is
                        // undone and the platform is smashed.
                        if (hitO instanceof DropChain) {
                            if (onGround)
                                translateY(-mainSweep.hitY);
                            onGround = false;
                            smash(hitO);
                        }

                        // Landing after the cannon shot
                        if(onGround&&mainSweep.hitY>=0&&verticalSpeed>=0&&mY>200.0f){
                            resumeRun();
                            if(!boostDecaying) {
                                boostDecaying = true;
                            }
                        }

                    }

                    if (onGround) {

                        // Happens once per contact with a solid platform. It spawns landing dust
                        // by pose. On foot, it fires a GameFlags cue for a high landing (Y below
                        // 200) or a low one when that step can trigger.
                        if(!touchedPlatform&&mainSweep.hitTarget instanceof DropStrip&&mainSweep.hitTarget.getKind()!=ObjectType.PLATFORM_UNSTABLE)
                        {
                            touchedPlatform=true;
                            if(isInState(State.S_RUN)||isInState(State.S_RIDE)||isInState(State.S_FLY)){
                                float spd = getSpeedLimit();
                                spd = spd - MathUtils.random(0.05f * spd, 0.15f * spd);
                                float spd2 = MathUtils.random(150, 250);
                                if(isBoostLevel(MODE_ONE)){

                                    float spd3 = getSpeedLimit();
                                    spd3 = spd3 - MathUtils.random(0.05f * spd3, 0.15f * spd3);

                                    scene.spawnSkid(getX() + MathUtils.random(40, 60),
                                            getY() + MathUtils.random(45, 50), -spd3 * 0.5f, 0);
                                    scene.spawnDust(getX() - MathUtils.random(0, 40),
                                            getY() + MathUtils.random(50, 60), spd, spd2);
                                }
                                else if(isInState(State.S_RIDE))
                                    scene.spawnDust(getX() - MathUtils.random(10, 20),
                                            getY() + MathUtils.random(50, 55), spd, spd2);
                                else if(isInState(State.S_FLY))
                                    scene.spawnDust(getX() - MathUtils.random(10, 20),
                                            getY() + MathUtils.random(30, 35), spd, spd2);
                                else
                                    scene.spawnDust(getX() - MathUtils.random(10, 20),
                                            getY() + MathUtils.random(40, 45), spd, spd2);
                            }

                            if(isInState(State.S_RUN)){
                                if(getY()<200.0f){
                                    GameFlags gm = GameFlags.getInstance();
                                    if (gm.canTrigger(new int[]{6})) {
                                        gm.setStep(7);
                                        gm.trigger(true, new HighLandingCue(this, gm));
                                    }
                                }
                                else{
                                    GameFlags gm = GameFlags.getInstance();
                                    if (gm.canTrigger(new int[]{8})) {
                                        gm.setStep(9);
                                        gm.trigger(true, new LowLandingCue(this, gm));
                                    }
                                }
                            }

                        }

                        // A landing starts the swing bonus decay.
                        if(!bonusDecaying) {
                            bonusDecaying = true;
                        }

                    }

                } else {
                    // When hovering, the body is moved by the sweep result, and the next contact
                    // counts as a new one.
                    translateY(mainSweep.hitY);
                    touchedPlatform=false;
                }

            } else {
                // Nothing was hit: side obstacles still break, and the full step is taken.
                checkSideObstacles(getSpeedLimit() * pSecondsElapsed);
                translateY(mainSweep.hitY);
                onGround = false;
            }
        }


        // Only on foot, and not while raging or swinging. The first rope that accepts the panda
        // starts the swing.
        if (isInState(State.S_RUN) && !isRaging() && !isSwinging()) {
            Array objs=RopeManager.getInstance().getObjects();
            for (int i=0;i<objs.size;i++) {
                if(((Rope) objs.get(i)).attach(this, getSpeedLimit() * pSecondsElapsed)){
                    startSwing();
                    break;
                }
            }
        }

        // Pickups are checked on every update, even while dead. Coins still score then, but
        // addEnergy ignores their energy.
        collectPickups();


        if(!isInState(State.S_DIE)) {

            // Shake the unstable platforms the panda stands on, at most two
            if (blocked && !hovering)
            {
                Array unstableObjects = PickupManager.getInstance().getActiveItems(ObjectType.PLATFORM_UNSTABLE);

                Border pb = getBorder();

                int unstablePlatformAt = 0;

                // Counts the landed platform and any other unstable platform whose top is below
                // the panda's top and that penetrationOf reports. onHit is called on each, and the
                // loop stops after the second.
                for (int row = 0; row < unstableObjects.size; row++) {
                    BaseActor obj = (BaseActor) unstableObjects.get(row);
                    if (hitO != obj) {
                        Border unstableBorder = obj.getBorder();
                        if (unstableBorder.realY > pb.realY && Border.penetrationOf(unstableBorder, pb, 0f, -1f) != null) {
                            if(!isInState(State.S_DIE))
                                obj.onHit(this);
                            unstablePlatformAt++;
                        }
                    } else {
                        if(!isInState(State.S_DIE))
                            obj.onHit(this);
                        unstablePlatformAt++;
                    }
                    if (unstablePlatformAt > 1) {
                        break;
                    }
                }

            }

            checkCrocodiles();
        }
    }

    /**
     * The magnet runs first: coins within its radius turn toward the panda. Then every active item
     * overlapping the panda is handled by kind. Magnet, bird, pig, shield and mystery box pickups
     * are ignored while dead.
     */
    private void collectPickups() {
        Border pb = getBorder();
        CountingProgress magnet = findComponent(CountingProgress.class);
        float radius;
        if (magnet.isActive()) {
            radius = magnet.getLimit();
        } else {
            radius = 0.0f;
        }

        // Magnet pulls in coins within its radius
        if (radius > 0.0f) {
            foundBuffer.clear();
            typeFilter.clear();
            typeFilter.add(ObjectType.ITEM_COIN);
            typeFilter.add(ObjectType.ITEM_SUPERCOIN);
            Array found = DefaultPoolManager.getInstance().collectAll(foundBuffer, typeFilter);
            for (int i = found.size - 1; i >= 0; i--) {
                Actor item = (Actor) found.get(i);
                if (item instanceof CoinEntity) {
                    CoinEntity coin = (CoinEntity) item;
                    if (coin.isActive()) {
                        Border cb = coin.getBorder();
                        float px = pb.realX + pb.width * 0.5f;
                        float py = pb.realY + pb.height * 0.5f;
                        float cx = cb.realX + cb.width * 0.5f;
                        // Measures the distance between the two centres, with the magnet's limit
                        // used as the radius.
                        if (org.andengine.util.math.MathUtils.distance(px, py, cx, cb.height * 0.5f + cb.realY) <= radius) {
                            coin.aimAtTarget(this);
                        }
                    }
                }
            }
        }

        Array items = DefaultPoolManager.getInstance().getObjects();
        for (int i = items.size - 1; i >= 0; i--) {
            Actor item = (Actor) items.get(i);
            Border ib = item.getBorder();
            if (item.isActive() && Border.intersects(ib, pb)) {
                switch (item.getKind()) {
                    case ITEM_COIN:
                    case ITEM_SUPERCOIN:
                        collectItem(item);
                        break;
                    case ITEM_MAGNET:
                        if (!isInState(State.S_DIE)) {
                            scene.spawnMagnetBurst(item.getX() + item.getWidth() * 0.5f, item.getY() + item.getHeight() * 0.5f);
                            item.setX(-500.0f);
                            useMagnet();
                        }
                        break;
                    case ITEM_BIRD:
                        if (!isInState(State.S_DIE)) {
                            ((FlappyBirdEntity) item).setTutorialActive(false);
                            tryFly(item);
                        }
                        break;
                    case ITEM_PIG:
                        if (!isInState(State.S_DIE)) {
                            ((PigEntity) item).setTutorialActive(false);
                            tryPigRide(item);
                        }
                        break;
                    case ITEM_SHIELD:
                        if (!isInState(State.S_DIE)) {
                            scene.spawnShieldPuff(item.getX() + item.getWidth() * 0.5f, item.getY() + item.getHeight() * 0.5f);
                            useShieldBonus();
                            item.setX(-500.0f);
                            item.setActive(false);
                        }
                        break;
                    case ITEM_MYSTERYBOX:
                        if (!isInState(State.S_DIE)) {
                            SoundManager.play(1);
                            scene.spawnBoxBurst(item.getX() + item.getWidth() * 0.5f, item.getY() + item.getHeight() * 0.5f);
                            item.setX(-500.0f);
                            item.setActive(false);
                            // A mystery box adds 1 to the stored ProgressData boost.
                            GameData.getInstance().getBoosts().find(ProgressData.class).add(1);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Mount puff: three smoke particles, the first above centre and the second below. It starts
     * the trail and sets startGrace, which keeps isAlive false. ClearBusyListener runs 0.5 to
     * 0.75 s later.
     */
    private void burstSmoke() {
        startGrace = true;
        trailActive = true;
        trailZ = 0;
        for (int i = 0; i < 3; i++) {
            Particle smoke = EntityPoolManager.getInstance().spawnParticle(2);
            if (smoke != null) {
                smoke.setScale(MathUtils.random(2.0f, 3.0f));
                smoke.setAlpha(MathUtils.random(0.9f, 1.0f));
                smoke.setRotation(MathUtils.random(0, 360));
                smoke.setDrift(0.0f, -100.0f);
                smoke.setZIndex(trailZ);
                trailZ--;
                smoke.getParent().sortChildren();
                float near = MathUtils.random(-20, 20);
                if (i == 0) {
                    near = MathUtils.random(-20, -5);
                } else if (i == 1) {
                    near = MathUtils.random(5, 20);
                }
                float off = MathUtils.random(0, 50);
                if (near < 0.0f) {
                    off = -off;
                }
                smoke.setVelocity(MathUtils.random(getSpeedLimit() * 0.2f, getSpeedLimit() * 0.5f), off);
                smoke.setActive(true);
                smoke.setPosition(getX() + getWidth() * 0.5f - smoke.getWidth() * 0.5f + MathUtils.random(10, 30),
                        near + (getY() + getHeight() * 0.5f - smoke.getHeight() * 0.5f));
                smoke.tweenScale(0.5f, smoke.getScaleX(), smoke.getScaleX() * MathUtils.random(1.5f, 2.0f), false);
                smoke.tweenAlpha(0.5f, smoke.getAlpha(), 0.0f, true);
            }
        }
        registerEntityModifier(new DelayModifier(MathUtils.random(0.5f, 0.75f), new ClearBusyListener(this)));
    }

    /**
     * Called when mounting, so the bird or pig starts from plain run speed.
     */
    private void resetBoost() {
        boost = 0.0f;
        boostLocked = false;
        boostDecaying = false;
    }

    /**
     * Horizontal sweep against bullets, called when the vertical sweep is blocked. On foot,
     * unprotected and not raging, a bullet kills and true is returned; rolling ones are not
     * smashed. Otherwise the bullet is smashed, a shield is spent or a rider launched, and the
     * vertical block is cleared. The full vertical step comes back only when the bullet was also
     * the vertical hit.
     */
    private boolean checkSideCollision(float sweepXValue,float moveY) {

        boolean died = false;
        if (!isInState(State.S_SHOOT) && !isInState(State.S_DIE) && !(collisionCooldown > 0)) {
            Actor mainTarget = mainSweep.hitTarget;
            hazardSweep.hitX = sweepXValue;
            hazardSweep.hitY = 0;
            hazardSweep = Border.sweepAlongAxis(this, true,
                    BulletManager.getInstance().getObjects(),
                    hazardSweep);
            if (hazardSweep.isBlocked()) {
                Actor sObj = hazardSweep.hitTarget;
                if (hazardSweep.hitX != 0) {
                    boolean s = isRaging();
                    if (isInState(State.S_RUN) && !s && !shieldOn) {
                        if(sObj.getKind()!=ObjectType.OBSTACT_ROLLING)	{
                            smash(sObj);
                        }
                        dieByBungee();
                        died = true;
                    } else {
                        if (!s && !isInState(State.S_UNTOUCHABLE)) {
                            if (shieldOn) {
                                setShield(false);
                                SoundManager.play(16);
                                smash(sObj);
                            } else if (!isInState(State.S_SHOOT)) {
                                if (!isInState(State.S_RIDE) && !isInState(State.S_FLY)) {
                                    smash(sObj);
                                } else {
                                    smash(sObj);
                                    startCannon();
                                }
                            }
                        } else {
                            smash(sObj);
                        }

                        mainSweep.setBlocked(false);
                        if(mainTarget==sObj)
                            mainSweep.hitY = moveY;
                    }
                }
            }
        }
        return died;
    }

    /**
     * Breaks bushes and breakable blocks ahead, each only once, and ignores contact within their
     * bottom 20 px.
     */
    private void checkSideObstacles(float sweepXValue) {
        hazardSweep.hitX = sweepXValue;
        hazardSweep = Border.sweepAlongAxis(this, true, ProjectileManager.getInstance().getObjects(), hazardSweep, true);
        if (hazardSweep.isBlocked()) {
            Border ob = hazardSweep.hitTarget.getBorder();
            if (ob.height + ob.realY - 20.0f <= getBorder().realY) {
                lastSideObstacle = null;
            } else {
                Actor obstacle = hazardSweep.hitTarget;
                if (lastSideObstacle == null || lastSideObstacle != obstacle) {
                    lastSideObstacle = obstacle;
                    switch (obstacle.getKind()) {
                        case OBSTACT_BUSH:
                            breakThrough(obstacle, -100);
                            break;
                        case OBSTACT_BREAK:
                            breakThrough(obstacle, -100);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            lastSideObstacle = null;
        }
    }

    /**
     * With an active shield, the hit costs 5 s of shield time. Without one it costs energy (-100
     * here), which addEnergy ignores while raging or dead.
     */
    private void breakThrough(Actor obstacle, int energy) {
        smash(obstacle);
        if (shieldOn) {
            TimedProgress sp = findComponent(TimedProgress.class);
            if (sp.isActive()) {
                sp.addElapsed(5.0f);
            }
        } else {
            addEnergy(energy);
        }
    }

    /**
     * Birds, monkeys and ground attackers count as enemy hits; other objects play a smash sound by
     * type. Combo points are given only during rage or S_UNTOUCHABLE, and not in a tutorial run.
     * Locked objects keep their place and activity.
     */
    private void smash(Actor obj) {
        ObjectType t = obj.getKind();
        if (t != ObjectType.ATTACK_BIRD && t != ObjectType.ATTACK_MONKEY
                && t != ObjectType.ATTACK_GROUND) {
            if (t == ObjectType.OBSTACT_BUSH) {
                scene.smashBush(obj);
                SoundManager.play(13);
            } else {
                ObjectDef def = ObjectDef.findById(obj.getTypeId());
                if (def.isBreakable()) {
                    // Breakable objects play one of three break sounds at random; category 7 has
                    // its own sound, and other objects play one of two.
                    int random = MathUtils.random(0, 2);
                    if (random == 0) {
                        SoundManager.play(5);
                    } else if (random == 1) {
                        SoundManager.play(35);
                    } else {
                        SoundManager.play(36);
                    }
                } else if (def.getCategory() == 7) {
                    SoundManager.play(32);
                } else if (MathUtils.randomBoolean()) {
                    SoundManager.play(30);
                } else {
                    SoundManager.play(31);
                }
                scene.smashObstacle(obj);
            }
        } else {
            StatsManager.getInstance().recordEnemyHit();
            scene.smashEnemy(obj);
        }
        if ((isRaging() || isInState(State.S_UNTOUCHABLE)) && !tutorialRun) {
            combo.increment();
            StatsManager.getInstance().recordSmash();
            // Points scale with the combo multiplier and pop up 40 px left of and 20 px above the
            // object.
            int points = StatsManager.getInstance().getProfile().addSmashScore(obj, combo.getMultiplier());
            FloatingTextPool.getInstance().showScorePopup(obj.getX() - 40.0f, obj.getY() - 20.0f, points);
            updateScoreHud();
        }
        // Locked objects stay where they are; the rest are parked at -500 and deactivated.
        if (!obj.isLocked()) {
            obj.setX(-500.0f);
            obj.setActive(false);
        }
        if (HitFeedback.getInstance() != null) {
            HitFeedback.getInstance().play();
        }
    }

    /**
     * Every registry object gets checkAttack, crocodiles or not. Only an attacking, active
     * crocodile overlapping the panda bites, and the check is skipped only when untouchable and
     * raging at once.
     */
    private void checkCrocodiles() {

        if (!isInState(State.S_SHOOT) && !isInState(State.S_DIE) && !(collisionCooldown > 0)) {
            Array objects = ObjectRegistry.getInstance().getObjects();
            for (int i = objects.size - 1; i >= 0; i--) {
                Enemy croc = (Enemy) objects.get(i);
                croc.checkAttack(this);

                if (croc.getKind() == ObjectType.ATTACK_CROCODILE && (!isInState(State.S_UNTOUCHABLE) || !isRaging()) && croc.isActive()) {
                    Border mBo = this.getBorder();
                    if (croc.isAttacking() && Border.intersects(mBo, croc.getBorder())) {

                        if(!isInState(State.S_FLY) && !isInState(State.S_RIDE))
                        {
                            dieByBungee();
                            croc.setActive(false);
                        }
                        else{
                            croc.setActive(false);
                            startCannon();
                        }
                    }
                }
            }
        }
    }

    @Override
    public Border getBorder() {
        // Every call rewrites the border height, so any code reading the border gets the hitbox
        // for the current pose and direction.
        Border border = super.getBorder();
        // Slightly smaller hit box while rising
        if (verticalSpeed < 0.0f) {
            border.setHeight(hitHeight - 5.0f);
        } else {
            border.setHeight(hitHeight);
        }
        return border;
    }

    /**
     * Checks ground attackers, birds and monkeys in two passes, vertical then horizontal. The
     * vertical pass returns as soon as it has acted, so only one outcome happens per update.
     */
    private void checkAttackers(float moveX, float moveY) {
        if (!isInState(State.S_SHOOT) && !isInState(State.S_DIE) && !(collisionCooldown > 0)) {
            collisionCandidates.clear();
            collisionCandidates.addAll(ObjectRegistry.getInstance().getActiveItems(ObjectType.ATTACK_GROUND));
            collisionCandidates.addAll(ObjectRegistry.getInstance().getActiveItems(ObjectType.ATTACK_BIRD));
            collisionCandidates.addAll(ObjectRegistry.getInstance().getActiveItems(ObjectType.ATTACK_MONKEY));

            // Vertical pass
            hazardSweep.hitX = 0.0f;
            hazardSweep.hitY = moveY;
            hazardSweep = Border.sweepAlongAxis(this, false, collisionCandidates, hazardSweep);
            if (hazardSweep.isBlocked()) {
                Actor attacker = hazardSweep.hitTarget;
                Border pb = getBorder();
                Border ab = attacker.getBorder();
                // Only contacts where the panda's top is below the attacker's top count. Touching
                // a ground attacker within its bottom 20 px is ignored, and a landing on top falls
                // through to the horizontal pass.
                if (pb.realY > ab.realY) {
                    if (attacker.getKind() == ObjectType.ATTACK_GROUND) {
                        if (ab.height + ab.realY - 20.0f < pb.realY) {
                            hazardSweep.setBlocked(false);
                        }
                    }
                    if (hazardSweep.isBlocked()) {
                        if (!isRaging() && !headstartActive) {
                            if (shieldOn) {
                                smash(attacker);
                                setShield(false);
                                SoundManager.play(16);
                                return;
                            }
                            dieByBungee();
                            return;
                        }
                        smash(attacker);
                        return;
                    }
                }
            }

            // Horizontal pass
            hazardSweep.hitX = moveX;
            hazardSweep.hitY = 0.0f;
            hazardSweep = Border.sweepAlongAxis(this, true, collisionCandidates, hazardSweep);
            if (hazardSweep.isBlocked()) {
                Actor attacker = hazardSweep.hitTarget;
                boolean flying = isRaging();
                if (attacker.getKind() == ObjectType.ATTACK_GROUND) {
                    Border pb = getBorder();
                    Border ab = attacker.getBorder();
                    if (pb.realY > ab.realY) {
                        if (ab.height + ab.realY - 20.0f < pb.realY) {
                            hazardSweep.setBlocked(false);
                        }
                    }
                }
                // Horizontal contact: on foot without a shield the panda dies, a shield is spent,
                // and a rider is launched. Rage or headstart smash the attacker instead.
                if (hazardSweep.isBlocked()) {
                    if (!flying && !headstartActive) {
                        if (shieldOn) {
                            smash(attacker);
                            setShield(false);
                            SoundManager.play(16);
                        } else if (!isInState(State.S_RIDE) && !isInState(State.S_FLY)) {
                            dieByBungee();
                        } else {
                            smash(attacker);
                            startCannon();
                        }
                    } else {
                        smash(attacker);
                    }
                }
            }
        }
    }

    /**
     * Turning the shield on from off restarts the spin, a 0.25 s fade-in and a scale pop. Every
     * call with true resizes it for the pose, shows it only outside headstart and rage, and starts
     * the timer if it is not running. Turning it off puffs, spins and fades the sprite out and
     * stops the timer.
     */
    private void setShield(boolean flag) {
        if (flag&&!shieldOn) {

            glowStarted=false;

            shieldSprite.clearEntityModifiers();

            shieldSprite.setAlpha(0.0f);

            shieldSprite.registerEntityModifier(
                    new LoopEntityModifier(new RotationModifier(0.85f, shieldSprite
                            .getRotation(), shieldSprite.getRotation() + 360), -1)
            );

            shieldSprite.registerEntityModifier(
                            new AlphaModifier(0.25f, 0.0f, 0.85f));

            shieldSprite.registerEntityModifier(new ScaleModifier(0.25f,1.25f,0.8f,new PulseOnFinishListener(this)));
        }
        shieldOn = flag;
        if(shieldOn) {
            float factor=1.0f;

            boolean superFever = isBoostLevel(MODE_ONE);
            if (superFever) {
                // The factor is 1.5 in level-one rage, 1.1 when riding or flying, and 1 otherwise;
                // a 100 px region becomes 150 px in rage.
                factor = 1.5f;
            }
            else if (this.isInState(State.S_RIDE)) {
                factor = 1.1f;
            }
            else if (this.isInState(State.S_FLY)) {
                factor = 1.1f;
            }


            ITextureRegion reg = shieldSprite.getTextureRegion();
            // Resized only when the width differs, and the scale and rotation centres follow the
            // new size.
            if (shieldSprite.getWidth() != reg.getWidth() * factor) {
                shieldSprite.setSize(reg.getWidth() * factor, factor * reg.getHeight());

                shieldSprite.setScaleCenter(shieldSprite.getWidth() * 0.5f, shieldSprite.getHeight() * 0.5f);
                shieldSprite.setRotationCenter(shieldSprite.getWidth() * 0.5f, shieldSprite.getHeight() * 0.5f);
            }

            if(superFever){
                // Centred horizontally on the origin with its bottom 30 px below it in rage,
                // shifted 8 px right; otherwise its bottom is 20 px below.
                shieldSprite.setPosition(-shieldSprite.getWidth()*0.5f+8,
                        -shieldSprite.getHeight()+30);
            }
            else{
                shieldSprite.setPosition(-shieldSprite.getWidth()*0.5f,
                        -shieldSprite.getHeight()+20);
            }

            if(!headstartActive&&!isRaging())
                shieldSprite.setVisible(true);
            else
                shieldSprite.setVisible(false);


            TimedProgress sp = findComponent(TimedProgress.class);
            if (!sp.isActive()) {
                refreshShield();
                updatePowerHud(ShieldPower.class, 1.0f);
            }
        }
        else{
            scene.spawnShieldPuff(getX()+getWidth()*0.5f,getY()+getHeight()*0.5f);

            shieldSprite.clearEntityModifiers();

            shieldSprite.registerEntityModifier(new RotationModifier(0.85f, shieldSprite
                    .getRotation(), shieldSprite.getRotation() + 360));

            shieldSprite.registerEntityModifier(
                    new ParallelEntityModifier(
                            new AlphaModifier(0.25f, 0.85f, 0.0f,new HideOnFinishListener(this)),
                            new ScaleModifier(0.25f,shieldSprite.getScaleX(),1.5f)
            ));

            TimedProgress sp = findComponent(TimedProgress.class);
            sp.setActive(false);
            updatePowerHud(ShieldPower.class, 0);
        }
    }


    private void activateHeadstart(boolean force) {
        // The sound plays even when nothing starts. force skips the availability check, and an
        // active headstart is not restarted. The headstart runs in S_UNTOUCHABLE for hs.getValue()
        // of profile distance.
        SoundManager.play(15);

        DistanceProgress dp = findComponent(DistanceProgress.class);
        if (!dp.isActive()) {

            CoinPower hs = GameData.getInstance().getBoosts().find(CoinPower.class);
            if(force||hs.isAvailable()){
                dp.setDuration(hs.getValue());
                dp.setActive(true);
                headstartActive=true;
                setState(State.S_UNTOUCHABLE);
                setAnimation(PlayerAnimation.ANIM_HEADSTART);
                StatsManager.getInstance().recordItemUse(hs.getType());
            }

        }
    }

    public void useHeadstart(){
        activateHeadstart(false);
    }

    public void useHeadstartNow(){
        activateHeadstart(true);
    }

    /**
     * Only on foot and not raging: the bar is filled, and once it is full, a rage at level amt
     * starts.
     */
    public void useEnergy(int amt) {
        if (isInState(State.S_RUN) && !isRaging()) {
            energyBar.fill();
            updateEnergyHud();
            if (energyBar.isFull()) applyBoost(amt);
        }
    }

    /**
     * Each rage started from the bar raises the bar's maximum: 1250 after the first and 1500 after
     * the second.
     */
    private void useBoost() {
        if (isInState(State.S_RUN) && !isSwinging() && energyBar.isFull()) {
            energyBoostCount++;
            energyBar.setMaxEnergy((energyBoostCount * 1000 / 4) + 1000);
            applyBoost(MODE_ONE);
        }
    }

    /**
     * An active rage is not restarted, but rageTimer and warningShown are still reset. Rage lasts
     * 6 s in a tutorial run; otherwise it lasts the EnragePower value for the outfit.
     */
    private void applyBoost(int amt) {
        rageTimer = 10.0f;
        warningShown=false;
        StepProgress rp = findComponent(StepProgress.class);
        if (!rp.isActive()) {
            StatsManager.getInstance().recordEnrage();
            SoundManager.play(33);
            EnragePower feverPow = GameData.getInstance().getSkins().find(EnragePower.class);
            UpgradeInfo inf = GameData.getInstance().getOutfits().getSelected().getUpgradeInfo();
            if(tutorialRun){
                rp.setDuration(6.0f);
            }
            else{
                rp.setDuration(feverPow.valueFor(inf));
            }

            rp.setActive(true);
            // The mode is the rage level that isBoostLevel, getSpeedLimit and applyStateSize read.
            rp.setMode(amt);

            animator.setRageStage(amt);

            collisionCooldown=0;
            // S_RUN is set after the component is active, so applyStateSize picks RAGE_SIZE for
            // level one.
            setState(State.S_RUN);
            if(shieldOn)
                setShield(true);

            GameFlags gm = GameFlags.getInstance();
            if (gm.getLevel() == 12){
                gm.trigger(true, new RageEndCue(this, gm));
            }
        }
    }



    /**
     * Restarts the magnet: its duration is the CoinMagnet value for the outfit and its radius is
     * the CoinMagnet getDuration. grantBonus then adds 100 energy.
     */
    public void useMagnet() {
        if (!isInState(State.S_DIE)) {
            SoundManager.play(2);

            CountingProgress mp = findComponent(CountingProgress.class);
            UpgradeInfo inf = GameData.getInstance().getOutfits().getSelected().getUpgradeInfo();
            CoinMagnet magnetPow = GameData.getInstance().getSkins().find(CoinMagnet.class);
            mp.setDuration(magnetPow.valueFor(inf));
            mp.setLimit(magnetPow.getDuration());
            mp.setActive(true);
            grantBonus(0);
        }
    }

    /**
     * Example: a stage speed of 400 gives (150 * 5) / 150 = 5 s of slow motion, and 325 gives 2.5
     * s. runSpeed drops to 250, and the stage stays paused until the timer ends.
     */
    public void revive() {
        StatsManager.getInstance().getProfile().addRevive();
        clearRunState();
        slowMotionFrom = stage.getSpeed();

        // Slow motion lasts longer the faster the run was, up to five seconds
        slowMotionDuration = ((slowMotionFrom - 250.0f) * 5.0f) / 150.0f;
        if (slowMotionDuration > 5.0f) slowMotionDuration = 5.0f;
        slowMotionTimer = slowMotionDuration;

        runSpeed = 250.0f;
        if(stage!=null)
            stage.setPaused(true);
    }

    /**
     * Sets the profile distance to the boost value; it does not add to it.
     */
    public void useScoreBoost() {
        ProgressData data = GameData.getInstance().getBoosts().find(ProgressData.class);
        if (data.isAvailable()) {
            StatsManager.getInstance().getProfile().setDistance(data.getValue());
            StatsManager.getInstance().recordItemUse(data.getType());

            if (hud != null) hud.updateMultiplier();
        }
    }

    /**
     * Only sets the flag. addEnergy then scales amounts, so a value of 0.5 turns a 5-energy coin
     * into 7.5.
     */
    public void useEnergyBoost() {
        EnergyBoostItem item = GameData.getInstance().getBoosts().find(EnergyBoostItem.class);
        if (item.isAvailable()) {
            StatsManager.getInstance().recordItemUse(item.getType());
            energyBonusActive = true;
        }
    }


    /**
     * True while a rage is active (not the S_FLY bird state).
     */
    public boolean isRaging() {
        return findComponent(StepProgress.class).isActive();
    }



    /**
     * True only while a rage is active at exactly this level.
     */
    public boolean isBoostLevel(int level) {
        StepProgress rp = findComponent(StepProgress.class);
        return rp.isActive() && rp.getMode() == level;
    }

    public boolean isRiding(){
        return isInState(State.S_RIDE);
    }

    // Platforms and obstacles are only solid while the panda is above them
    private void updatePlatforms() {

        Border mBo = getBorder();
        Array cols = PickupManager.getInstance().getObjects();
        Actor aD;

        for (int i = 0, cSize = cols.size; i < cSize; i++) {
            aD = (Actor) cols.get(i);

            if(aD.isPaused()){
                boolean is = false;
                // Fallen-through platforms are skipped so they stay non-collidable.
                for (int j = 0; j < stuckObjects.size; j++) {
                    if (stuckObjects.get(j) == aD) {
                        is = true;
                        break;
                    }
                }

                if (!is) {
                    // A paused platform is solid only when its top is at or below the panda's
                    // bottom, with a 0.1 px tolerance.
                    if (aD.getBorder().realY >= (mBo.realY + mBo.height - 0.1f)) {
                        aD.setCollidable(true);
                    } else {
                        aD.setCollidable(false);
                    }
                }
            }
        }

        cols = ProjectileManager.getInstance().getObjects();

        Actor so;

        for (int i = 0, cSize = cols.size; i < cSize; i++) {
            so = (Actor) cols.get(i);
            // Bushes and breakables are always set inactive here. Other side obstacles are active
            // only when they are below the panda's bottom, like platforms.
            if (so.getKind() == ObjectType.OBSTACT_BREAK || so.getKind() == ObjectType.OBSTACT_BUSH) {
                so.setActive(false);
            } else {
                if (so.getBorder().realY >= (mBo.realY + mBo.height - 0.1f)) {
                    so.setActive(true);
                } else {
                    so.setActive(false);
                }
            }
        }
    }

    /**
     * False during startGrace, when dead, during the headstart, or once Y reaches the ground line
     * minus half the height.
     */
    public boolean isAlive() {
        return !startGrace && getY() < RGame.CAMERA_HEIGHT - 20.0f - getHeight() * 0.5f && !isInState(State.S_DIE) && !isInState(State.S_UNTOUCHABLE);
    }

    public boolean isAbleToAct() {
        return !isInState(State.S_DIE);
    }

    public boolean isSlowMotion() {
        return slowMotionTimer > 0;
    }

    /**
     * Ignored when dead or raging. Negative amounts drain through the same path and are scaled the
     * same way.
     */
    private void addEnergy(float amount) {
        if (!isInState(State.S_DIE) && !isRaging()) {
            float mult = energyBonusActive
                    ? amount + GameData.getInstance().getBoosts().find(EnergyBoostItem.class).getValue() * amount
                    : amount;
            energyBar.addEnergy(mult);
            updateEnergyHud();

            // In a tutorial run, the first full bar triggers hint step 12 half a second later.
            if (tutorialRun && energyBar.getEnergyFraction() >= 1.0f) {
                GameFlags gm = GameFlags.getInstance();
                if (!gm.isBusy() && gm.canTrigger(new int[]{10})) {
                    gm.setStep(12);
                    gm.triggerDelayed(true, 0.5f, new FullEnergyCue(this, gm));
                }
            }
        }
    }

    public boolean isInPlay() {
        return !isInState(State.S_DIE);
    }

    /**
     * S_SHOOT is the cannon launch, and S_UNTOUCHABLE is the headstart state set by
     * activateHeadstart.
     */
    public enum State
    {
        S_RUN,
        S_FLY,
        S_RIDE,
        S_DIE,
        S_SHOOT,
        S_UNTOUCHABLE
    }
}
