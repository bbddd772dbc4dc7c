/*
 * Builds and drives the in-run heads-up display. It holds a zero-padded score with a trailing
 * multiplier label, a coin counter, a pause button, an energy bar with a panda icon, active-item
 * and power-up bars, an avatar timer and the flags display. Game code pushes values through the
 * HudListener methods. setRunner must be called before openPauseMenu, and before setPandaState can
 * pick the fever icon from a full energy bar. attachTo adds the widgets to a parent entity,
 * register hands the tappable ones to a scene, and resetRun restores the per-run look.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.stage.StageResult;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.entity.FillBar;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.belvolix.adventure.level.LevelData;
import com.game.belvolix.adventure.objects2.StateObject;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.belvolix.adventure.scene.GameFlags;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.scene.PauseScene;
import com.game.ahigo.adventure.support.ShakeEffect;
import com.game.ahigo.adventure.support.StatsManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import com.game.belvolix.adventure.hud.AvatarTimerHud;
import com.game.belvolix.adventure.hud.CoinHud;
import com.game.belvolix.adventure.hud.MissionNotifier;

public class PandaHud implements GameFlags.Listener, MissionNotifier.Callback, HudListener, StatsManager.QuestListener {
    
    /**
     * -1 sits below any non-negative score, so the first setScore call with such a score always
     * redraws.
     */
    private long lastScore = -1;
    /**
     * Same sentinel for coins: the first setCoinCount with any non-negative count updates the coin
     * HUD.
     */
    private long lastCoins = -1;
    /**
     * One to four zeros, which setScore prepends to pad a score to five digits.
     */
    private String pad1 = "0", pad2 = "00", pad3 = "000", pad4 = "0000";
    
    private Text scoreText, multiplierText;
    private CoinHud coinHud;
    private Button pauseButton;
    private ExtraHud extras;
    
    private Sprite energyBorder, lightSprite;
    private FillBar energyBar;
    private BaseSprite pandaIcon;
    
    private org.andengine.opengl.texture.region.ITextureRegion feverRegion, dieRegion, normalRegion;
    private org.andengine.entity.sprite.AnimatedSprite fireSprite;
    
    private ActiveItemHud activeItems;
    private PowerUpBar powerUps;
    private AvatarTimerHud avatarTimer;
    /**
     * Character count of the last score text. setScore moves the multiplier label only when this
     * changes, and resetRun zeroes it to force that.
     */
    private int digitCount;
    private GameFlags flags;
    
    private PandaRunner runner;
    /**
     * State and fever flag from the previous setPandaState call; that method applies its event
     * rules only when one of them changes.
     */
    private PandaRunner.State lastState;
    private boolean lastFever;
    ShakeEffect shake;
    
    public PandaHud() {
        VertexBufferObjectManager vbo = RGame.vbo;
        org.andengine.opengl.font.IFont font = FontLoader.load("scorefont.fnt");
        
        scoreText = new Text(10, 5, font, "", 20, vbo);
        multiplierText = new Text(10, 65, font, "", 20, vbo);
        
        coinHud = new CoinHud("coin_hud_big", font, true);
        coinHud.setGap(3);
        coinHud.setBaselineOffset(2);
        NetworkUtils.setColor(coinHud.getValueText(), 0xffffff);
        
        pauseButton = new Button(RGame.CAMERA_WIDTH - 44, 10, TextureLoader.load("b_pause.png"), vbo);
        pauseButton.setListener(new PauseButtonListener(this));
        
        // The extra HUD exists only when the config enables it, so every later use checks extras
        // for null.
        if (com.belvolix.game.config.AppConfig.isExtraHudEnabled())
            extras = new ExtraHud();
        
        energyBorder = SpriteFactory.createSprite("hud_energy_border");
        lightSprite = SpriteFactory.createSprite("hud_light", energyBorder);
        lightSprite.setPosition(-7, -7);
        lightSprite.setZIndex(-3);
        // Pulses the glow between full and 30% opacity, taking 0.25 s each way, forever; the
        // sprite stays hidden until the fever icon is shown.
        lightSprite.registerEntityModifier(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(
                new org.andengine.entity.modifier.AlphaModifier(0.25f, 1, 0.3f),
                new org.andengine.entity.modifier.AlphaModifier(0.25f, 0.3f, 1))));
        lightSprite.setVisible(false);
        // ShakeUpdateHandler advances the shake effect by each frame's elapsed time from this
        // sprite's updates.
        lightSprite.registerUpdateHandler(new ShakeUpdateHandler(this));
        
        SpriteFactory.createSprite("hud_energy_bg", energyBorder).setZIndex(-2);
        energyBar = new FillBar(0, 0, TextureLoader.load("hud_energy_bar.png"), 0, 0, vbo);
        energyBar.setZIndex(-1);
        energyBorder.attachChild(energyBar);
        
        pandaIcon = SpriteFactory.createSprite("icon_panda_normal");
        energyBorder.attachChild(pandaIcon);
        
        lastState = PandaRunner.State.S_RUN;
        feverRegion = TextureLoader.load("icon_panda_fever.png");
        dieRegion = TextureLoader.load("icon_panda_die.png");
        normalRegion = TextureLoader.load("icon_panda_normal.png");
        
        // Builds one tiled region from four fire frames on the first frame's texture; animate(100)
        // shows each frame for 100 ms, which loops every 400 ms.
        org.andengine.opengl.texture.region.TiledTextureRegion fire = new org.andengine.opengl.texture.region.TiledTextureRegion(
                TextureLoader.load("fire_1.png").getTexture(),
                new org.andengine.opengl.texture.region.ITextureRegion[] {
                        TextureLoader.load("fire_1.png"),
                        TextureLoader.load("fire_2.png"),
                        TextureLoader.load("fire_3.png"),
                        TextureLoader.load("fire_4.png")
                });
        
        fireSprite = new org.andengine.entity.sprite.AnimatedSprite(0, 0, fire, vbo);
        fireSprite.animate(100);
        fireSprite.setPosition(6, -2);
        pandaIcon.attachChild(fireSprite);
        energyBorder.setPosition(5, 5);
        // The score sits 5 px right of the energy border, level with its top; the coin HUD goes 30
        // px below the score.
        scoreText.setPosition(energyBorder.getX() + energyBorder.getWidth() + 5, energyBorder.getY());
        
        SpriteFactory.attachTo(pandaIcon, energyBorder);
        coinHud.place(scoreText.getX(), scoreText.getY() + 30);
        
        activeItems = new ActiveItemHud();
        activeItems.setAnchorX(energyBorder.getX() + energyBorder.getWidth() * 0.5f);
        
        powerUps = new PowerUpBar();
        // Orders the border's children by z-index: glow (-3), background (-2), fill bar (-1), then
        // the panda icon at the default 0 on top.
        energyBorder.sortChildren();
        
        multiplierText.setY(scoreText.getY());
        
        avatarTimer = new AvatarTimerHud();
        // The avatar timer starts just past the right edge of the camera, 10 px below the pause
        // button.
        avatarTimer.setPosition(RGame.CAMERA_WIDTH + 10, pauseButton.getY() + pauseButton.getHeight() + 10);
        
        flags = GameFlags.create();
        flags.setListener(this);
        flags.setPosition(0, 0);
        
        shake = new ShakeEffect();
        shake.attachAt(pandaIcon, pandaIcon.getX(), pandaIcon.getY());
        
        MissionNotifier.getInstance().setCallback(this);
    }
    
    /**
     * Passes the runner to the power-up bar and to the extra HUD if it exists; setPandaState and
     * openPauseMenu also read it here.
     */
    public void setRunner(PandaRunner runner) {
        this.runner = runner;
        powerUps.setRunner(runner);
        if (extras != null) extras.setRunner(runner);
    }
    
    @Override
    public void setScore(long score) {
        if (lastScore != score) {
            lastScore = score;
            String newText;
            
            // Scores below five digits are padded with leading zeros
            if (score < 10)
                newText = pad4 + score;
            else if (score < 100)
                newText = pad3 + score;
            else if (score < 1000)
                newText = pad2 + score;
            else if (score < 10000)
                newText = pad1 + score;
            else
                newText = String.valueOf(score);
            
            scoreText.setText(newText);
            // Example: score 42 becomes "00042" (5 chars). The label moves only when the length
            // changes, e.g. at 100000 (6 chars), to six widths of the '0' glyph right of the
            // score's x, so each digit count gets a fixed offset.
            if (digitCount != newText.length()) {
                digitCount = newText.length();
                org.andengine.opengl.font.IFont font = scoreText.getFont();
                float width = 0;
                for (int i = 0; i < digitCount; i++) {
                    width += font.getLetter('0').mWidth;
                }
                multiplierText.setX(width + scoreText.getX());
            }
            avatarTimer.updateScore(score);
        }
    }
    
    @Override
    public void setCoinCount(int coins) {
        if (lastCoins != coins) {
            lastCoins = coins;
            coinHud.setValue(lastCoins);
            coinHud.update();
        }
    }
    
    @Override
    public void setEnergy(float value) {
        // Map the value onto the fillable part of the bar texture
        float progress = 0.055f + (1 - 0.055f - 0.056f) * value;
        // Example: value 0 gives 0.055, 0.5 gives 0.4995 and 1 gives 0.944; only values above
        // about 1.063 reach the clamp at 1.
        if (progress > 1) progress = 1;
        energyBar.setFill(progress);
    }
    
    @Override
    public void onBoostLevel(float value) {
        // The boost level is truncated to an int, so 2.9 shows as 2.
        if (extras != null) extras.setBoostLevel((int) value);
    }
    
    @Override
    public void addLevel(LevelData data) {
        if (extras != null) extras.addLevel(data);
    }
    
    @Override
    public void setCombo(int count) {
        if (extras != null) extras.setCombo(count);
    }
    
    @Override
    public void setPandaState(PandaRunner.State state, boolean isFever) {
        // Baseline choice from the runner. A full energy bar forces the fever icon; otherwise a
        // live panda without fever gets the normal icon; otherwise region stays null.
        org.andengine.opengl.texture.region.ITextureRegion region = null;
        
        if (runner != null) {
            if (runner.getEnergyBar().isFull()) {
                region = feverRegion;
            } else if (!isFever && state != PandaRunner.State.S_DIE) {
                region = normalRegion;
            }
        }
        
        // The event rules apply only when the state or fever flag changed since the last call, and
        // they also set the fire overlay. Example: a first call with S_DIE and no fever gives the
        // death icon and hides the fire; repeating it leaves region null and changes nothing.
        if (lastState != state || lastFever != isFever) {
            lastState = state;
            lastFever = isFever;
            
            if (isFever) {
                region = feverRegion;
                fireSprite.setVisible(true);
            } else if (lastState == PandaRunner.State.S_DIE) {
                region = dieRegion;
                fireSprite.setVisible(false);
            } else {
                // Keeps a fever icon already chosen from the full energy bar; any other choice
                // becomes the normal icon.
                if (region == null || region != feverRegion) {
                    region = normalRegion;
                }
                fireSprite.setVisible(false);
            }
        }
        
        // The fever icon always comes with the pulsing glow and the shake, and any other icon
        // hides the glow and stops the shake. The texture is swapped only when it differs.
        if (region != null) {
            if (pandaIcon.getTextureRegion() != region)
                pandaIcon.setRegion(region);
            
            if (region == feverRegion) {
                lightSprite.setVisible(true);
                shake.start(100000, 1);
            } else {
                lightSprite.setVisible(false);
                shake.stop();
            }
        }
    }
    
    @Override
    public <T extends StateObject> void setItemFill(Class<T> cls, float fill) {
        activeItems.setItemFill(cls, fill);
    }
    
    @Override
    public void reset() {
        activeItems.reset();
    }
    
    @Override
    public void updateMultiplier() {
        // The "x" label right after the score shows the run's full score multiplier.
        int multiplier = StatsManager.getInstance().getProfile().getMultiplier();
        multiplierText.setText("x" + multiplier);
    }
    
    @Override
    public void onMessage(String message) {
        // The multiplier text is refreshed after queueing, since a message may bring a new one.
        MissionNotifier.getInstance().enqueueSet(message);
        updateMultiplier();
    }
    
    @Override
    public void onPowerUp(int powerUp) {
    }
    
    @Override
    public void onShown() {
    }
    
    @Override
    public void onHidden(boolean morePending) {
    }
    
    @Override
    public void onQuestCompleted(StageResult result) {
        MissionNotifier.getInstance().enqueueCompleted(result);
    }
    
    @Override
    public void onQuestStarted(StageResult result) {
        MissionNotifier.getInstance().enqueueDaily(result);
    }
    
    public void openPauseMenu() {
        // Needs setRunner to have been called first, and does nothing while the runner is not
        // alive. The pause scene gets the profile's current score before it is shown.
        if (runner.isAlive()) {
            SceneManager.getScene(GameScene.class).setPausedFlag(false);
            SceneManager.getScene(PauseScene.class)
                    .setScore(StatsManager.getInstance().getProfile().getScore())
                    .show(SceneManager.getScene(4));
        }
    }
    
    /**
     * Registers the pause button, the optional extras and the power-up buttons with the scene;
     * attachTo is the separate step that adds the widgets to the entity tree.
     */
    public void register(Scene scene) {
        pauseButton.register(scene);
        if (extras != null) extras.attachTo(scene);
        powerUps.register(scene);
    }
    
    /**
     * Attach order sets draw order among these siblings: later children are drawn over earlier
     * ones, so the flags display ends up on top.
     */
    public void attachTo(IEntity entity) {
        entity.attachChild(scoreText);
        entity.attachChild(multiplierText);
        entity.attachChild(pauseButton);
        entity.attachChild(powerUps);
        if (extras != null) entity.attachChild(extras);
        entity.attachChild(energyBorder);
        coinHud.attachTo(entity);
        entity.attachChild(activeItems);
        entity.attachChild(avatarTimer);
        entity.attachChild(flags);
    }
    
    public void resetRun() {
        fireSprite.setVisible(false);
        avatarTimer.reset();
        // Zeroing digitCount makes the next redrawing setScore recompute the multiplier label
        // position.
        digitCount = 0;
        
        // Outside flag mode the power-up bar is rebuilt from the current boost counts. In flag
        // mode it is left as is, and the energy bar, score, multiplier and coin counter are hidden
        // until onStateChanged shows them.
        if (!GameFlags.getInstance().isActive())
            refreshPowerUps();
        
        activeItems.reset();
        updateMultiplier();
        
        if (GameFlags.getInstance().isActive()) {
            flags.reset();
            energyBorder.setVisible(false);
            scoreText.setVisible(false);
            multiplierText.setVisible(false);
            coinHud.setShown(false);
        }
        
        // Returns to the normal icon with no glow or shake, whatever state the previous run ended
        // in.
        pandaIcon.setRegion(normalRegion);
        lightSprite.setVisible(false);
        shake.stop();
    }
    
    @Override
    public void onStateChanged(int newState) {
        // State 10 shows the energy bar; state 16 shows the score, multiplier and coin counter
        // unless GameFlags reports locked. Any other state changes nothing.
        if (newState == 10) {
            energyBorder.setVisible(true);
        } else if (newState == 16) {
            if (!GameFlags.getInstance().isLocked()) {
                scoreText.setVisible(true);
                multiplierText.setVisible(true);
                coinHud.setShown(true);
            }
        }
    }
    
    public void refreshPowerUps() {
        powerUps.refresh();
    }
}
