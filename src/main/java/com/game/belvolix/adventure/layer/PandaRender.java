/*
 * Draws and drives the player character's animations. initAnims builds one SceneLayer per
 * PlayerAnimation id and loads a front sprite for each AnimDef. reset, which uses the
 * EffectManager created there, loads the outfit back layers. playAnim chooses the active layer,
 * its draw offset and a track; update advances that layer, the separate rage layer, the
 * invulnerability countdown and the trail effect, and draw renders them shifted by the offset.
 * setRageStage, disableRage, playRageFall and onRageLanded switch the rage state that playAnim and
 * update check, and listener objects given this instance chain follow-up tracks.
 */
package com.game.belvolix.adventure.layer;

import android.annotation.SuppressLint;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.AnimTrack;
import com.belvolix.game.fw.sprite.AnimatedSprite2;
import com.belvolix.game.fw.sprite.TextureAtlas;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.TextureLoader;
import com.belvolix.game.fw.util.Utils;
import com.game.belvolix.adventure.graphics.EffectManager;
import com.game.belvolix.adventure.graphics.SceneLayer;
import com.game.belvolix.adventure.objects2.AnimDef;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.PlayerAnimation;
import com.game.ahigo.adventure.item.TimedItem;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.scene.GameFlags;
import com.game.belvolix.adventure.support.SpriteMatcher;
import com.game.ahigo.adventure.support.TimeManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PandaRender extends LayeredBase 
{
	/**
	 * Created in initAnims. update, draw, reset, setRageStage and disableRage all call it, so it
	 * must exist before any of them run.
	 */
	private EffectManager effects;
	/**
	 * Indexed by PlayerAnimation id, with one slot per enum value. The ANIM_DOUBLE_JUMP slot holds
	 * the same object as ANIM_ROLL, so both share sprites, tracks and back layer. DieAnimCallback
	 * also reads this array.
	 */
	SceneLayer[] anims;
	/**
	 * Same object as the ANIM_RAGE slot of anims. update and draw also handle it when it is
	 * enabled but not current, so it can keep playing beside another layer.
	 */
	SceneLayer rageAnim;
	/**
	 * update and draw handle this layer first. playAnim sets it, it starts as anims[0], and
	 * disableRage leaves it unchanged.
	 */
	private SceneLayer current;
	private TextureAtlas pandaSheet;
	/**
	 * Translation applied in draw and set by playAnim for each animation, for example 30,47 for
	 * bird flight and 20,65 for the rage tracks.
	 */
	private float offsetX, offsetY;
	/**
	 * Last position passed to update; disableRage spawns its effect relative to it.
	 */
	private float posX, posY;
	private int lastOutfitId = -1;
	
	/**
	 * One frame list per animation, in the same order as animDefs, which uses rows 0 to 8.
	 * applyCostume hands a row to SpriteMatcher.select for each definition that has a sprite.
	 */
	public static final String[][] frameNames = {
		{ "s8_04", "s5_05", "s5_06", "s5_07", "s5_08", "s5_09", "s5_10", "s5_11", 
			"s5_12", "s6_10#1", "s4_05", "s4_06", "s4_07", "s4_08", "s4_09", "s4_10", 
			"s4_11", "s4_12", "s3_02", "s3_03", "s3_04", "s3_05", "s3_06", "s3_07", 
			"s3_08", "s3_09", "s2_04", "s1_04", "s1_13", "s1_12", "s1_11", "s1_10", 
			"s1_09", "s1_08", "s1_07", "s1_06", "body001", "body002", "body003", "body004",
			"body005", "body006", "body007", "body008", "s6_10", "s2_07", 
			"s2_06", "s2_05", "s1_05", "s3_01", "s9_06", "s9_03", "s9_04", "s8_13", 
			"s8_12", "s8_11", "s8_10", "s8_09", "s8_08", "s8_07", "s8_06", "s8_05", 
			"leg017", "leg014", "leg012", "leg011", "s6_09", 
			"s5_04", "s5_02", "s5_03", 
			"arm016", "arm014", "arm011",
			"s4_04", "s1_03", "s1_01", "s2_03", "s2_01", "s4_01", "s4_02", "s4_03", 
			"s5_01", "s6_08", "s6_07", "s6_06", "s6_05", "s6_04", "s6_03", "s6_02", 
			"s6_01", "s8_01", "s8_03", "s9_01", "s9_02"},
		{ 
			"s6_10#1", "s5_09#1", "leg401#1", "body404", "body405", "body401", "s6_10", "body406",
			"s5_12", "s5_10", "s5_09", "s5_08", "s5_07", "s5_06", "s5_05", "s8_13", "s8_12", "s8_11",
			"s8_06", "s8_07", "s1_05", 
			"s1_13", "s1_12", "s1_11", "s1_10", "s1_09", "s1_08", "s1_07", "s1_06", "s3_09", 
			"s3_08", "s3_07", "s3_06", "s3_05", "s3_04", "s3_03", "s3_02", "s3_20", 
			"s3_19", "s3_18", "s3_01", "s4_12", "s4_11", "s4_10", "s4_09", "s4_08", "s4_07", 
			"s4_06", "s4_05", "s4_25", "s4_24", "s4_23", "s4_22", "s5_04", "s5_21", "s5_22", "s5_23", 
			"s5_24", "s5_03", "s6_26", "s6_25", "s6_24", "s6_23", "s8_22", "s8_25", "s8_24", "s9_18", 
			"s9_06", "s9_17", "s9_22", "s9_20", "tongue701", "arm401", "arm403", "arm402", "leg401", "leg404", 
			"s6_22", "s6_02", "s6_07", "s5_01", "s4_01", "s4_21", "s4_02", "s4_03", "s2_07", "s2_12", 
			"s2_01", "s1_22", "s1_01", "s8_26", "s8_01", "s9_21", "s9_01", "s9_02"},
		{ "s5_12", "s6_10", "bird6", "bird5", "bird4", "bird3", "bird2", "bird1", 
			"body301", "s3_09", "s3_08", "s3_07", "s3_06", "s3_05", "s3_04", "s4_12", 
			"s4_11", "s4_10", "s4_09", "s4_08", "s4_07", "s4_04", "s5_04", "s5_02", 
			"s5_03", "s6_09", "s8_11", "s8_12", "s8_07", "s8_10", "s8_09", "s8_08", 
			"s8_05", 
			"s9_03", "s9_04", "s9_06", "s3_01", "s1_13", "s1_12", "s1_11", "s1_10", 
			"s1_09", "s1_08", "s1_05", "arm301", "leg301", "s2_06", "s2_01", "s1_01", 
			"s8_01", "s9_07", "s9_08", "s6_01", "s6_03", "s6_04", "s6_05", "s6_06", 
			"s5_01", "s4_01", "s4_02", "s4_03"},
		{ "s6_10", "s8_12", "s8_11", "s8_10", "s8_07", "s8_04", "s5_12", "s5_11", "s5_10",
			"s5_09", "s5_08", "s5_07", "s4_12", "s4_11", "s4_10", "s4_09", "s4_08", "s3_09", 
			"s3_08", "s3_07", "s3_06", "s3_05", "s2_04", "s1_04", "s1_13", "s1_12", 
			"s1_11", "s1_10", "s1_09", "leg701#1", "arm702", "s2_05", "body702", "s1_05", 
			"s3_01", "s4_04", 
			"s5_04", "s5_02", "s5_03", "s6_09", "s9_06", "s9_03", "s8_05", "s8_03", 
			"pig6", "pig5", "pig4", "pig3", "pig2", "pig1", "leg701#0", "arm701", 
			"tongue701", "s1_03", "s2_03", "s4_01", "s4_02", "s4_03", "s5_01", "s6_01", 
			"s6_02", "s6_03", "s6_04", "s6_05", "s6_06", "s6_07", "s6_08", "s9_07", "s9_08"},
		{ "body601", "s6_27", "s5_25", "s5_12", "s5_08", "s5_11", "s5_10", 
			"s1_05", 
			"s3_09", "s3_07", "s3_06", "s3_04", "s3_02", "s3_01", "s4_07", "s4_12", 
			"s4_10", "s4_05", "s4_09", "s4_04", "s5_04", "s5_02", "s5_03", "s6_09",
			"s8_12", "s8_11", "s8_06", "s8_05",
			"s9_03", "s9_06", "s9_04", "arm601", "leg601",
			"s1_13", "s1_11", "s1_10", "s1_08", "s1_06", "s1_01", "s2_07", "s2_01", 
			"s4_01", "s4_02", "s4_03", "s5_01", "s6_03", "s6_05", "s6_06", "s6_01",
			"s6_02", 
			"s8_01", "s9_01", "s9_02"},
		{ 
			"s1_13", "s1_12", "s1_11", "s1_09", "s1_08", "s3_09", "s3_08", "s3_07", "s3_05", "s3_04",
			"s4_12", "s4_11", "s4_10", "s4_08", "s4_07", "s5_12", "s5_09", "s5_08", "s5_07", "s5_06", 
			"s6_10", "s2_04", "s1_04", "s8_13", "s8_12", "s8_11", "s8_10", "s8_07", "s8_06", "s8_04", 
			"body801", "mouth", "s3_01", "s2_05", "s2_03", "s1_05", "s1_03", "s4_04", "s4_01", "s4_02", 
			"s4_03", "s5_04", "s5_02", "s5_03", "s5_01", "s6_09", "s6_08", "s6_06", "s6_05", "s6_01", 
			"s8_05", "s8_03", "s9_06", "s9_23", "s9_07", "s9_08",
			"tongue2", "leg801", "arm801", "haste805", "haste804", "haste803", "haste802", "haste801"},
		{ 
			"s6_09", "s6_10", "s5_11", "s8_06", "body301", "s8_05", "s1_10", "s1_05", 
			"s3_06", "s4_09", "s4_04", "s3_01", "s5_04", "s5_02", "s5_03", "s5_01", 
			"s6_08", "s9_06", "s9_03", "s9_04", "arm301", "leg301", "s8_01", "s9_07", 
			"s9_08", "s4_01", "s4_02", "s4_03", "s2_06", "s2_01", "s1_01",
			"effect9" },
		{ "s6_10#1", "s1_04", "s2_04", "s2_05", "s2_09", "s8_04", "body108", "body107",
			"body106", "body105", "body104", "body103", "body102", "body101", "s1_14", 
			"s1_15", "s1_16", "s1_17", "s1_18", "s1_19", "s1_20", "s1_21", 
			"s2_11", "s2_10", "s2_08", "s3_17", "s3_16", "s3_15", "s3_14", "s3_13", 
			"s3_12", "s3_11", "s3_10", "s4_20", "s4_19", "s4_18", "s4_17", "s4_16", 
			"s4_15", "s4_14", "s4_13", "s5_20", "s5_19", "s5_18", "s5_17", "s5_16", 
			"s5_15", "s5_14", "s5_13", "s6_18", "s6_17", "s6_16", "s6_15", "s6_14", 
			"s6_13", "s6_12", "s6_11", "s6_10", "s8_21", "s8_20", "s8_19", "s8_18", 
			"s8_17", "s8_16", "s8_15", "s8_14", "s9_16", "s9_15", "s9_14", "s9_13", 
			"s9_12", "s9_11", "s9_10", "s9_09", "leg108", "leg106", "leg103", "leg102",
			"arm108", "arm107", "arm106", "arm104", "arm103", "arm102", "s1_01", "s1_02",
			"s1_03", "s2_01", "s2_02", "s2_03", "s8_01", "s8_02", "s8_03", 
			"effect108", "effect107", "effect106", "effect105", "effect104", "effect103", "effect102", "effect101"},
		{}, 
		{}
	};
	
	/**
	 * Each definition ties a PlayerAnimation to its frame list and to the name part of two files:
	 * "anim/panda_<name>.json" in initAnims and "anim/suit/panda_<name><outfit label>.json" in
	 * applyCostume.
	 */
	private static final AnimDef[] animDefs = {
		new AnimDef(PlayerAnimation.ANIM_RUN, "run", frameNames[0]),
		new AnimDef(PlayerAnimation.ANIM_DIE_BUNGEE, "die", frameNames[1]),
		new AnimDef(PlayerAnimation.ANIM_BIRD_FLY, "bird", frameNames[2]),
		new AnimDef(PlayerAnimation.ANIM_PIG_RACE, "pig", frameNames[3]),
		new AnimDef(PlayerAnimation.ANIM_SWING, "rope", frameNames[4]),
		new AnimDef(PlayerAnimation.ANIM_HEADSTART, "headstart", frameNames[5]),
		new AnimDef(PlayerAnimation.ANIM_ROLL, "roll", frameNames[6]),
		new AnimDef(PlayerAnimation.ANIM_JUMP, "jump", frameNames[7]),
		new AnimDef(PlayerAnimation.ANIM_RAGE, "enrage", frameNames[8])
	};
	
	/**
	 * Builds only the layers and front sprites; reset loads the costume back layers later through
	 * applyCostume.
	 */
	public PandaRender() {		
		initAnims();
	}
	
	public SceneLayer getCurrent() {
		return current;
	}
	
	public void update(float dt, float posX, float posY) {
		this.posX = posX;
		this.posY = posY;
		if (current != null) {
			current.update(dt);
		}
		// The identity check keeps the rage layer from being advanced twice in one call when it is
		// also current.
		if (rageAnim != null && rageAnim != current && rageAnim.isEnabled()) {
			rageAnim.update(dt);
		}
		// handle invulnerability timer
		if (invulnerableTimer > 0) {
			// Counts down the window opened by ANIM_ROLL_AND_RUN. Once the value reaches zero or
			// below, playAnim lets ANIM_RUN switch layers again.
			invulnerableTimer -= dt;
			if (invulnerableTimer <= 0) {
				invulnerable = false;
			}
		}
		if (trailEnabled) {
			trailTimer += dt;
			if (trailTimer >= trailDefaultInterval) {
				// Subtracting the interval instead of zeroing keeps the remainder. With dt 0.016
				// the timer reaches 0.112 on the seventh call, spawns once and keeps 0.012. At
				// most one spawn happens per call, so a dt of 0.25 leaves 0.15 and the next call
				// spawns again.
				trailTimer -= trailDefaultInterval;
				effects.spawn(current, posX, posY);
			}
		}
		// Runs whether or not the trail is on, so effects already spawned keep advancing.
		effects.update(dt);
	}
	
	private float trailTimer;
	private boolean trailEnabled;
	private static final float trailDefaultInterval = 0.1f;
	private boolean invulnerable;
	private float invulnerableTimer;
	/**
	 * Set by setRageStage(1); cleared by setRageStage(0), disableRage and reset. While set, run
	 * and roll requests are ignored and jump and double jump go to the rage layer.
	 */
	private boolean rageMode;
	
	@SuppressLint("WrongCall")
	public void draw(GLState glState, Camera camera, float runnerX, float runnerY) {
		// The translation goes onto the GL model-view matrix and is not undone here, so it also
		// applies to the rage layer drawn below and remains for the caller.
		glState.translateModelViewGLMatrixf(offsetX, offsetY, 0);
		if (current != null) {
			if (effects.isBusy()) {
				// The front sprite's track name, frame and position are taken before effects.draw
				// and set again afterwards, so current is drawn in the state it had before the
				// effects were drawn.
				AnimatedSprite2 fl = current.getFrontLayer();
				String animName = fl.getTrack().name;
				int f = fl.getCurrentFrame();
				float tx, ty;
				tx = fl.getX();
				ty = fl.getY();
				effects.draw(glState, camera, runnerX, runnerY);
				current.setPosition(tx, ty);
				current.showTrackFrame(animName, f);
			}
			current.draw(glState, camera);
		}
		if (rageAnim != null && rageAnim != current && rageAnim.isEnabled()) {
			rageAnim.draw(glState, camera);
		}
	}

	@Override
	public void setRegion(ObjectDef region) {
	}

	@Override
	public void setEntity(IEntity entity) {
	}
	
	public void playAnim(PlayerAnimation anim) {
		switch (anim) {
		case ANIM_RUN:
			if (!rageMode) {
				// Leaving the pig ride first plays the pig's "run" track at 10% above its default
				// duration, truncated: a default of 25 gives 27. playAnimationFrom skips this when
				// "run" is already playing there.
				if (current != null && current == anims[PlayerAnimation.ANIM_PIG_RACE.getId()]) {
					AnimatedSprite2 animation = current.getFrontLayer();
					playAnimationFrom(animation, "run", (int) (animation.getDefaultDuration() * 1.1f), -1);
				}
				// While the window from ANIM_ROLL_AND_RUN is open, a run request leaves current on
				// the roll layer.
				if (!invulnerable) {
					offsetX = 20;
					offsetY = 52;
					current = anims[anim.getId()];
					playAnimation(current.getFrontLayer(), "start");
				}
			}
			break;
		case ANIM_ROLL_AND_RUN:
			if (!rageMode) {
				offsetX = 20;
				offsetY = 52;
				current = anims[PlayerAnimation.ANIM_ROLL.getId()];
				// Opens a 0.3 window, counted down in update, during which ANIM_RUN does not
				// replace this roll.
				invulnerable = true;
				invulnerableTimer = 0.3f;
				AnimatedSprite2 animation = current.getFrontLayer();
				// restartAnimation has no same-track check, so a repeated roll request always
				// plays "start" from the beginning.
				restartAnimation(animation, "start", animation.getDefaultDuration());
			}
			break;
		case ANIM_DIE_BUNGEE:
			offsetX = 20;
			offsetY = 52;
			current = anims[anim.getId()];
			// A new DieAnimCallback plays "start2" on this layer once "start1" finishes.
			current.getFrontLayer().playWithCallback("start1", 0, new DieAnimCallback(this));
			break;
		case ANIM_BIRD_FLY:
			offsetX = 30;
			offsetY = 47;
			current = anims[anim.getId()];
			playAnimation(current.getFrontLayer(), "flap");
			break;
		case ANIM_PIG_RACE:
		case ANIM_PIG_JUMP:
			offsetX = 25;
			offsetY = 62;
			// Both pig cases share the ANIM_PIG_RACE layer and offsets and differ only in the
			// track they play.
			current = anims[PlayerAnimation.ANIM_PIG_RACE.getId()];
			if (anim == PlayerAnimation.ANIM_PIG_JUMP) {
				playAnimationWithLoop(current.getFrontLayer(), "jump", 0);
			} else {
				AnimatedSprite2 animation = current.getFrontLayer();
				playAnimationFrom(animation, "run", (int) (animation.getDefaultDuration() * 1.1f), -1);
			}
			break;
		case ANIM_SWING:
			offsetX = 20;
			offsetY = 50;
			current = anims[anim.getId()];
			current.getFrontLayer().play("start", 0);
			break;
		case ANIM_HEADSTART:
			offsetX = 15;
			offsetY = 52;
			current = anims[anim.getId()];
			playAnimation(current.getFrontLayer(), "start");
			break;
		case ANIM_ROLL:
			if (!rageMode) {
				offsetX = 20;
				offsetY = 52;
				current = anims[anim.getId()];
				AnimatedSprite2 animation = current.getFrontLayer();
				restartAnimation(animation, "start", animation.getDefaultDuration());
			}
			break;
		case ANIM_JUMP:
			if (rageMode) {
				offsetX = 20;
				offsetY = 65;
				current = rageAnim;
				// The rage jump plays "jump1" on the rage layer and gives a JumpTriggerListener a
				// reference to this instance.
				rageAnim.getFrontLayer().playWithCallback("jump1", 0, new JumpTriggerListener(this));
			} else {
				offsetX = 20;
				offsetY = 52;
				current = anims[anim.getId()];
				playAnimation(current.getFrontLayer(), "start");
			}
			break;
		case ANIM_DOUBLE_JUMP:
			if (rageMode) {
				// In rage mode a double jump reruns the ANIM_RAGE case instead of jumping.
				playAnim(PlayerAnimation.ANIM_RAGE);
			} else {
				offsetX = 20;
				offsetY = 52;
				// This slot holds the roll layer (see initAnims), so the roll sprite plays
				// "start". Because playAnimation checks the track name, a "start" already playing
				// there is not restarted.
				current = anims[anim.getId()];
				playAnimation(current.getFrontLayer(), "start");
			}
			break;
		case ANIM_RAGE:
			offsetX = 20;
			offsetY = 65;
			current = rageAnim;
			// This call runs before the same-track check in playAnimationFrom, so the duration of
			// 18 takes effect even when "run" is already playing and the play call returns early.
			rageAnim.getFrontLayer().setDuration(18);
			playAnimationFrom(rageAnim.getFrontLayer(), "run", 18, -1);
			break;
		// Values with no case leave current and the offsets unchanged.
		default:
			break;
		} 
	}
	
	public void playBungee(int dieStage, String animName) {
		// dieStage is not read. The named track plays on the death layer with loop count 0 and is
		// not restarted if it is already playing.
		playAnimationWithLoop(anims[PlayerAnimation.ANIM_DIE_BUNGEE.getId()].getFrontLayer(), animName, 0);
	}
	
	/**
	 * Clears the rage, trail and invulnerability flags and the effects, then reapplies the
	 * costume. invulnerableTimer is not reset, so a countdown still in progress runs on in update
	 * but only clears the flag that is already false.
	 */
	public void reset() {
		invulnerable = false;
		trailEnabled = false;
		rageMode = false;
		trailTimer = 0;
		effects.reset();
		applyCostume();
	}
	
	private void applyCostume() {
		TimedItem outfit = GameData.getInstance().getOutfits().getSelected();
		// A locked outfit is replaced through selectFirst if its time is over or if the time
		// source is stale.
		if (outfit.isLocked()) {
			if (TimeManager.getInstance().isStale() || (outfit.getRemainingSeconds(TimeManager.getInstance().getCurrentTime()) <= 0)) {
				outfit = GameData.getInstance().getOutfits().selectFirst();
			}
		}
		// lastOutfitId starts at -1, so the first call loads the suit unless an outfit id is -1.
		if (lastOutfitId != outfit.getId()) {
			// Back layers reload only when the outfit id differs from the one last applied, so
			// repeated resets with the same outfit skip all loading.
			lastOutfitId = outfit.getId();
			// apply suit
			for (int i = 0; i < animDefs.length; i++) {
				AnimDef d = animDefs[i];
				SceneLayer anim = anims[d.anim.getId()];
				if (d.hasSprite) {
					AnimatedSprite2 back;
					// An existing back layer is reused and reloaded, so each layer holds at most
					// one back sprite across outfit changes.
					if (anim.getBackLayer() != null) {
						back = anim.getBackLayer();
					} else {
						back = new AnimatedSprite2(pandaSheet);
						anim.setBackLayer(back);
					}
					// For the "run" definition this builds anim/suit/panda_run, then the outfit
					// label, then .json, passed through Utils.buildAnimName.
					String fullName = Utils.buildAnimName("anim/suit/panda_" + d.name + outfit.getLabel() + ".json");
					back.load(fullName, null);
					if (anim.getFrontLayer() != null) {
						// sync scale for front & back
						back.setScale(anim.getFrontLayer().getScaleX());
						// Frame-list selection runs only when a front layer exists; definitions
						// without a sprite pass null instead.
						SpriteMatcher.select(anim, d.frames);
					}
				} else {
					SpriteMatcher.select(anim, null);
				}
			}
		}
		// else already applied
	}
	
	private void initAnims() {
		effects = new EffectManager();
		// Sized by the enum, so any PlayerAnimation id can index it. Ids with no AnimDef get an
		// empty SceneLayer.
		anims = new SceneLayer[PlayerAnimation.values().length];
		for (int i = 0; i < anims.length; i++) {
			anims[i] = new SceneLayer();
		}
		VertexBufferObjectManager vbo = RGame.vbo;
		// Every front and back sprite shares this atlas, built from the first region of
		// "p_panda0".
		pandaSheet = new TextureAtlas(null,
				TextureLoader.getRegions("p_panda0").get(0), vbo);
		for (int i = 0; i < animDefs.length; i++) {
			AnimatedSprite2 anim = new AnimatedSprite2(pandaSheet);
			String fullName = Utils.buildAnimName("anim/panda_" + animDefs[i].name + ".json");
			anim.load(fullName, null);
			anims[animDefs[i].anim.getId()].setFrontLayer(anim);
		}
		// From here on, a change made through either slot shows in both, because the double-jump
		// slot points at the roll layer.
		anims[PlayerAnimation.ANIM_DOUBLE_JUMP.getId()] = anims[PlayerAnimation.ANIM_ROLL.getId()];
		// anims[0] is whichever animation has id 0, which gives update and draw a layer before the
		// first playAnim call.
		current = anims[0];
		// Set after the load loop, so it refers to the layer that received the enrage front
		// sprite.
		rageAnim = anims[PlayerAnimation.ANIM_RAGE.getId()];
	}
	
	private void playAnimation(AnimatedSprite2 anim, String animName) {
		// Passes a loop count of -1 to AnimatedSprite2.play, and through playAnimationWithLoop a
		// duration of -1, which means the default duration.
		playAnimationWithLoop(anim, animName, -1);
	}
	
	private void playAnimationWithLoop(AnimatedSprite2 anim, String animName, int loopCount) {
		playAnimationFrom(anim, animName, -1, loopCount);
	}
	
	// does nothing if the same animation is already playing
	private void playAnimationFrom(AnimatedSprite2 anim, String animName, int duration, int loopCount) {
		AnimTrack track = anim.getTrack();
		if (track != null) {
			// The name match ignores case. A matching track that is playing returns before the
			// duration is touched, so it keeps its current speed.
			if (track.name.equalsIgnoreCase(animName)) {
				if (anim.isPlaying()) {
					return;
				}
			}
		}
		// A duration of zero or less, such as the -1 from playAnimation, falls back to the
		// sprite's default duration.
		if (duration > 0) {
			anim.setDuration(duration);
		} else {
			anim.setDuration(anim.getDefaultDuration());
		}
		anim.play(animName, loopCount);
	}
	
	private void restartAnimation(AnimatedSprite2 anim, String animName, int duration) {
		seekAndPlay(anim, animName, duration, -1);
	}
	
	/**
	 * Uses the same duration rule as playAnimationFrom but has no already-playing check, so the
	 * track always starts again.
	 */
	private void seekAndPlay(AnimatedSprite2 anim, String animName, int duration, int loopCount) {
		if (duration > 0) {
			anim.setDuration(duration);
		} else {
			anim.setDuration(anim.getDefaultDuration());
		}
		anim.play(animName, loopCount);
	}
	
	/**
	 * Stage 0 turns on the trail at effect speed 300. Stage 1 enters rage at speed 250. Any other
	 * stage changes nothing.
	 */
	public void setRageStage(int stage) {
		if (stage == 0) {
			trailEnabled = true;
			rageMode = false;
			effects.setSpeed(300f);
		} else if (stage == 1) {
			trailEnabled = false;
			rageMode = true;
			effects.setSpeed(250f);
			rageAnim.getFrontLayer().setAlpha(1f);
			// Switches current to the rage layer, so the scale modifiers below are applied to the
			// rage front sprite.
			playAnim(PlayerAnimation.ANIM_RAGE);
			AnimatedSprite2 sprite = current.getFrontLayer();
			// Clearing first drops any unfinished sequence from an earlier call. The new sequence
			// scales 0.85 to 1.05 over 0.15, then back to 1 over 0.25, 0.4 in all.
			sprite.clearEntityModifiers();
			// scale sequence
			sprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.15f, 0.85f, 1.05f), 
					new ScaleModifier(0.25f, 1.05f, 1f)));
		}
	}
	
	public void disableRage(boolean instant) {
		Logger.debug("PandaRender::disableRage", instant);
		// The rage layer is changed only while rage is active, but the flag resets after this
		// block run in every case.
		if (rageMode && rageAnim != null) {
			if (instant) {
				rageAnim.getFrontLayer().clearEntityModifiers();
				rageAnim.getFrontLayer().setAlpha(1f);
				rageAnim.setEnabled(false);
			} else {
				// Spawns the effect from the rage layer at +5,+16 from the last position given to
				// update.
				effects.spawn(rageAnim, posX + 5, posY + 16);
				rageAnim.setEnabled(false);
				GameFlags flags = GameFlags.getInstance();
				// Flag 16 is consumed only when flags are enabled, step 16 is current and no
				// hint is busy.
				if (flags.isEnabled() && flags.canTrigger(new int[]{16})) {
					if (!flags.isBusy()) {
						flags.consume(16);
					}
				}
			}
		}
		// current is not changed here, so it stays on the rage layer until the next playAnim call.
		invulnerableTimer = 0f;
		invulnerable = false;
		trailEnabled = false;
		rageMode = false;
	}

	public void playRageFall() {
		Logger.info("PandaRenger::rageFall()");
		if (rageMode) {
			// Same guard as playAnimationFrom, so the fixed duration of 10 is set only when
			// "fall1" is not already playing.
			AnimTrack track = rageAnim.getFrontLayer().getTrack();
			if (track != null) {
				if (track.name.equalsIgnoreCase("fall1")) {
					if (rageAnim.getFrontLayer().isPlaying()) {
						return;
					}
				}
			}
			rageAnim.getFrontLayer().setDuration(10);
			rageAnim.getFrontLayer().play("fall1", 0);
		}
	}
	
	public void onRageLanded() {
		if (rageMode) {
			Logger.info("PandaRenger::rageOnGround()");
			AnimatedSprite2 sprite = rageAnim.getFrontLayer();
			// There is no same-track guard: each landing restarts "fall2" at the default duration,
			// and a new RageAnimListener receives its events.
			sprite.setDuration(rageAnim.getFrontLayer().getDefaultDuration());
			sprite.playWithCallback("fall2", 0, new RageAnimListener(this));
		}
	}

}
