/*
 * Lists backgrounds that unlock at a best score. A tap on an unlocked background that is not
 * already selected makes it the selected one and refreshes every entry's selection mark.
 * refreshState unlocks each background whose unlock score the best score has reached, rebinds it,
 * and marks the current selection.
 */
package com.game.ahigo.adventure.scene;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.item.ScoreLockItem;
import com.game.ahigo.adventure.ui.list.SelectableEntry;

import org.andengine.engine.camera.Camera;

public class SelectableListScene extends BaseListScene<SelectableEntry> {
	
	@Override
	protected void handleItemTouch(float x, float y, int index, SelectableEntry item) {
		ScoreLockItem col = item.getSelectable();
		
		// Tapping a locked background or the selected one changes nothing.
		if(col.isLocked() || GameData.getInstance().getBackgrounds().getSelectedId() == col.getId())
			return;

		// select
		GameData.getInstance().getBackgrounds().setSelectedId(col.getId());

		// update all
		int count = adapter.getCount();

		// Every entry is updated, so the old selection loses its mark and the new one gains it.
		for(int i=0; i<count; i++) {
			SelectableEntry entry = adapter.getItem(i);
			entry.updateSelection(col.getId());
		}
	}

	@Override
	protected void bindItem(SelectableEntry entry, int index) {
		entry.bind((ScoreLockItem) GameData.getInstance().getBackgrounds().getItems().get(index));
	}

	@Override
	protected int itemCount() {
		return GameData.getInstance().getBackgrounds().getItems().size();
	}

	@Override
	protected SelectableEntry createItem() {
		return SelectableEntry.create();
	}

	public SelectableListScene(Camera camera) {
		super(19, camera);
	}
	
	@Override
	protected void refreshState() {
		super.refreshState();
		
		int count = adapter.getCount();
		
		long score = GameData.getInstance().getWallet().getBestScore(); 
		int selectedId = GameData.getInstance().getBackgrounds().getSelectedId();

		for(int i=0; i<count; i++) {
			SelectableEntry entry = adapter.getItem(i);
			ScoreLockItem backg = entry.getSelectable();
				
			// Uses <=, so an unlock score of 500 opens with a best score of exactly 500. The
			// rebind refreshes the entry's look after the unlock.
			if(backg.isLocked() && backg.getUnlockScore() <= score) {
				backg.unlock();
				entry.bind(backg);
			}
			
			entry.updateSelection(selectedId);
		}
	}
}
