/*
 * Second stage of a dialog's show animation: when the first modifier ends, it slides the panel and
 * the ribbon between the given X values in 0.5 s with a bounce ease. It also grows the title
 * badge, plays sound 48, and passes the end of the badge animation to the settle listener.
 */
package com.game.ahigo.adventure.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

import com.belvolix.game.fw.util.SizeMoveModifier;
import com.belvolix.game.fw.util.SoundManager;

class ShowPanelListener implements IEntityModifier.IEntityModifierListener {

	final BaseDialog owner;
	private final float panelFromX, panelToX, ribbonFromX, ribbonToX;

	ShowPanelListener(BaseDialog owner, float panelFromX, float panelToX, float ribbonFromX, float ribbonToX) {
		this.owner = owner;
		this.panelFromX = panelFromX;
		this.panelToX = panelToX;
		this.ribbonFromX = ribbonFromX;
		this.ribbonToX = ribbonToX;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		// do nothing
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Clearing first stops any modifier still running on the same entity, so two moves never
		// drive its X at once.
		owner.panel.clearEntityModifiers();
		owner.panel.registerEntityModifier(new MoveXModifier(0.5f, panelFromX, panelToX, EaseBounceOut
				.getInstance()));
		owner.ribbon.clearEntityModifiers();
		owner.ribbon.registerEntityModifier(new MoveXModifier(0.5f, ribbonFromX, ribbonToX, EaseBounceOut
				.getInstance()));

		// The badge sizes and its negative half-width offset come from the title base scaled by
		// the frame's current X scale; for example, a base 200 wide at scale 0.5 gives 100 and
		// -50.
		float s = owner.frame.getScaleX();
		owner.titleBadge.clearEntityModifiers();
		owner.titleBadge.registerEntityModifier(new SizeMoveModifier(0.5f, 0,
				-owner.titleBase.getWidth() * 0.5f * s, 0, 0, 0, owner.titleBase.getWidth() * s,
				owner.titleBase.getHeight() * s, owner.titleBase.getHeight() * s, new SettleListener(this), EaseBounceOut
						.getInstance()));
		SoundManager.play(48);
	}

}
