/*
 * Singleton notifier that shows one mission message at a time and queues the rest. show displays a
 * message when not busy and sets busy; otherwise it appends the type and text to two parallel
 * queues. onShown starts a 3-second delay whose end slides the notification back, onHidden clears
 * busy, and the next update shows the oldest queued entry. create must run before getInstance
 * returns a notifier.
 */
package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.stage.StageResult;
import com.badlogic.gdx.utils.Array;

import org.andengine.entity.modifier.DelayModifier;
import com.game.ahigo.adventure.hud.TwoLineNotification;

public class MissionNotifier extends TwoLineNotification {
	private static final int TYPE_MISSION = 0;
	private static final int TYPE_MISSION_SET = 1;
	private static final int TYPE_DAILY = 2;
	private Callback callback;
	private Array<String> pendingTexts = new Array<String>();
	private Array<Integer> pendingTypes = new Array<Integer>();
	private static MissionNotifier instance;
	private boolean busy = false;

	public static void create() {
		instance = new MissionNotifier();
	}

	public static MissionNotifier getInstance() {
		return instance;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (!busy && pendingTexts.size > 0) {
			// Both queues are appended and removed together, so index 0 of each belongs to the
			// same notification.
			String msg = pendingTexts.removeIndex(0);
			int type = pendingTypes.removeIndex(0);

			show(type, msg);
		}
	}

	@Override
	public void reset() {
		super.reset();

		pendingTypes.clear();
		pendingTexts.clear();
		busy = false;
		setReady(false);
	}

	@Override
	protected void onShown() {
		super.onShown();

		registerEntityModifier(new DelayModifier(3,
				new MissionDelayListener(this)));
	}

	@Override
	protected void onHidden() {
		super.onHidden();

		busy = false;

		// The callback hears whether more notifications are still waiting.
		if (callback != null)
			callback.onHidden(pendingTexts.size > 0);
	}

	/** An inactive notifier is hidden; showing a notification activates it. */
	public void setActive(boolean active) {
		setVisible(active);
	}

	/** Once a notification has been on screen for its time it slides back; hiding clears busy. */
	public void setReady(boolean ready) {
		if (ready) {
			slideBack();
		}
	}

	public boolean enqueueCompleted(StageResult r) {
		return show(TYPE_MISSION, r.getName());
	}

	public boolean enqueueSet(String msg) {
		return show(TYPE_MISSION_SET, msg);
	}

	public boolean enqueueDaily(StageResult r) {
		return show(TYPE_DAILY, r.getName());
	}

	private boolean show(int type, String text) {
		boolean shown = false;

		// Returns false when the entry is queued; onManagedUpdate shows it later.
		if (!busy) {
			setActive(true);
			setAlpha(1);
			String msg = null;

			// The heading comes from the type, and the text passed in becomes the second line.
			switch (type) {
			case TYPE_MISSION:
				msg = "Mission completed";
				break;
			case TYPE_MISSION_SET:
				msg = "Mission set completed";
				break;
			case TYPE_DAILY:
				msg = "Mission daily completed";
				break;
			}

			// busy is set before the callback runs, so an enqueue made from onShown is queued.
			busy = true;
			setMessages(msg, text);
			if (callback != null)
				callback.onShown();

			shown = true;
		}
		else {
			// queued until the current notification is hidden
			pendingTypes.add(type);
			pendingTexts.add(text);
		}

		return shown;
	}

	public static interface Callback {
		void onHidden(boolean morePending);

		void onShown();
	}
}
