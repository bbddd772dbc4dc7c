/*
 * Holds the player outfits and which one is selected. A persistent int with id 0 stores the
 * selected outfit id, starting at 1. A nested group with id 1 holds eight timed outfits whose ids
 * do not follow their list order. Lookups walk that nested list to turn the stored id into an item
 * or a list position, and selection changes are saved and committed straight away.
 */
package com.game.ahigo.adventure.data.shop;

import com.game.belvolix.adventure.objects2.UpgradeInfo;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.data.core.PersistentInt;
import com.game.ahigo.adventure.item.Bonus;
import com.game.ahigo.adventure.item.TimedItem;

public class OutfitShelf extends ItemGroup {

    // slot holding the id of the selected outfit
    private static final int PLAYER_SLOT = 0;

    private static final int OUTFIT_SLOT = 1;

    private ItemGroup outfits;

    public OutfitShelf(int id) {
        super(id);
        // add returns the new int, so the default selected id of 1 is set on it at once. A later
        // load can replace this value.
        add(new PersistentInt(PLAYER_SLOT)).setValue(1);
        outfits = add(new ItemGroup(OUTFIT_SLOT));
        // The list is ordered by position, not by id: ids run 1, 0, 2, 6, 7, 8, 9, 3, so the
        // default outfit, id 1, is also at position 0.
        outfits.add(TimedItem.create(1, "Teemo", "Standard jungle outfit!", "_s2", "i_suit_jungle", 0, null, null, false));
        outfits.add(TimedItem.create(0, "Warrior", "Standard Zento warrior outfit!", "_s1", "i_suit_strawhat", 0,
                Bonus.create(0, 5), null, false));

        outfits.add(TimedItem.create(2, "Power", "Baby description", "_s9", "i_suit_baby", 0,
                Bonus.create(1, 50), UpgradeInfo.createLevelUpgrade(7, 2), false));
        outfits.add(TimedItem.create(6, "Power", "Increase multiplier by %d level", "_s5", "i_suit_hell", 50000, null, UpgradeInfo.createFreeRevive(), false));
        outfits.add(TimedItem.create(7, "Power", "Ninja Revenge description", "_s3", "i_suit_ninja", 0, Bonus.create(2,
                25), UpgradeInfo.createLevelUpgrade(6, 1), false));
        outfits.add(TimedItem.create(8, "Power", "Increasecoin collected by %d%", "_s6", "i_suit_santa", 25000, null,
                UpgradeInfo.createCoinBonus(25), false));
        outfits.add(TimedItem.create(9, "Power", "Shield lasts d% longer", "_s4", "i_suit_wizard", 7500, null,
                UpgradeInfo.createLevelUpgrade(8, 1), false));
        outfits.add(TimedItem.create(3, "Power", "Mehico description", "_s8", "i_suit_mehico", 15000, null,
                UpgradeInfo.createScoreMultiplier(2), false));
    }

    private int getSelectedId() {
        return get(PLAYER_SLOT, PersistentInt.class).getValue();
    }

    /**
     * Compares the stored id with each outfit's id; for an id not in the list it returns null.
     */
    public TimedItem getSelected() {
        int playerId = getSelectedId();

        for (int i = 0; i < outfits.size(); i++) {
            if (outfits.get(i).getId() == playerId) {

                return (TimedItem) outfits.get(i);
            }
        }
        return null;
    }

    /**
     * Position in the list, not the outfit id. Falls back to 0 when nothing matches, whereas
     * getSelected returns null in that case.
     */
    public int getSelectedIndex() {
        int itemId = getSelectedId();

        // For example, a stored id of 6 gives position 3, and an id of 3 gives position 7.
        for (int i = 0; i < outfits.size(); i++) {
            if (outfits.get(i).getId() == itemId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Saves and commits the new id at once, whatever the autosave setting. An unchanged id writes
     * nothing.
     */
    public void setSelectedId(int id) {
        if (getSelectedId() != id) {
            PersistentInt playerId = get(PLAYER_SLOT, PersistentInt.class);
            playerId.setValue(id);
            playerId.save();
            playerId.commit();
        }
    }

    public ItemGroup getItems() {
        return outfits;
    }

    /**
     * Takes the outfit at position 0, which is id 1 here, and selects it, which saves that choice.
     */
    public TimedItem selectFirst() {
        TimedItem item = (TimedItem) getItems().get(0);
        setSelectedId(item.getId());
        return item;
    }

    /**
     * Daily update: starts the trial timer of every outfit that has not started one, at the given
     * time.
     */
    public void startTimers(long time) {
        for (int i = 0; i < outfits.size(); i++) {
            // The cast holds because every outfit added in the constructor is a TimedItem.
            TimedItem item = (TimedItem) outfits.get(i);
            item.startTimer(time);
        }
    }
}
