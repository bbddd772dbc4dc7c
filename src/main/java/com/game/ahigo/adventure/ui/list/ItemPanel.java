/*
 * Builds and stacks a vertical shop panel from GameData: up to two pack rows, a single-use header
 * with one row per boost, three quest-skip slots, an upgrades header and one row per skin.
 * buildPanel creates everything once. relayout stacks the rows again from current data, drops a
 * pack row whose option reports getCallback() true, shows a slot only for an unfinished quest, and
 * tells the LayoutListener when the total height changed. handleTouch makes the rows work like an
 * accordion: tapping one row toggles it and closes the others. The callbacks use the panel's
 * arrays, so buildPanel must run before the touch, refresh or layout methods.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.stage.StageResult;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.challenge.QuestStages;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.data.boost.Action;
import com.game.ahigo.adventure.data.option.CostlyOption;
import com.game.ahigo.adventure.data.option.ToggleOption;
import com.game.ahigo.adventure.data.power.LevelledPower;
import com.game.ahigo.adventure.support.StatsManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;

public class ItemPanel extends Rectangle {
    public interface LayoutListener {
        void onLayoutChanged();
    }

    private SmallItemFrame firstItem;
    private PowerStackEntry secondItem;
    Array<ItemEntry> items;
    private Array<UpgradeEntry> extras;
    private Array<SkipMissionEntry> slots;

    private Sprite singleUseIcon;
    private Sprite upgradesIcon;
    private LayoutListener listener;

    public ItemPanel() {
        super(0, 0, 0, 0, RGame.vbo);
        // Alpha 0 leaves the rectangle itself unseen, so only its child rows and headers show.
        setAlpha(0);
    }

    public void setListener(LayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes data and layout first, then returns the Y of the first visible quest-skip slot, or
     * 0 if none is visible.
     */
    public float getVisibleSlotY() {
        float y = 0f;
        refresh();
        for (int i = 0; i < slots.size; i++) {
            SkipMissionEntry entry = slots.get(i);
            if (entry.isVisible()) {
                y = entry.getY();
                break;
            }
        }
        return y;
    }

    /**
     * Needs at least four boost rows. After a full refresh it returns the Y of the fourth one, at
     * index 3.
     */
    public float getItemYOffset() {
        refresh();
        return items.get(3).getY();
    }

    public void buildPanel(Scene scene) {
        // The panel width matches the frame_small texture, and both headers below are centred on
        // half of it.
        setWidth(TextureLoader.load("frame_small.png").getWidth());

        float yOffset = 0f;

        // The first pack is cast to ToggleOption. Its row is built only while getCallback() is
        // false, and a CloseCallback is set on the option so that relayout runs when it calls
        // back.
        ToggleOption mbOption = (ToggleOption) GameData.getInstance().getPacks().get(0);
        if(!mbOption.getCallback()) {
            firstItem = SmallItemFrame.create();
            mbOption.setCallback(new CloseCallback(this));
            firstItem.setInfo(mbOption);
            firstItem.attachToScene(scene);
            attachChild(firstItem);
            firstItem.setY(yOffset);
            // yOffset is still 0 here, so it ends up at the row's height plus 10.
            yOffset += firstItem.getHeight() + 10f + yOffset;
        }

        // The second pack is handled the same way, but its ItemsRefreshCallback also refreshes the
        // boost descriptions after restacking.
        CostlyOption spOption = (CostlyOption) GameData.getInstance().getPacks().get(1);
        if(!spOption.getCallback()) {
            secondItem = PowerStackEntry.create();
            spOption.setCallback(new ItemsRefreshCallback(this));
            secondItem.bind(spOption);
            secondItem.attachToScene(scene);
            attachChild(secondItem);

            secondItem.setY(yOffset);
            yOffset += secondItem.getHeight();
        }

        singleUseIcon = SpriteFactory.createSprite("t_single_use.png");
        attachChild(singleUseIcon);
        SpriteFactory.alignCenterX(getWidth() * 0.5f, new RectangularShape[]{singleUseIcon});
        singleUseIcon.setY(yOffset);
        yOffset += singleUseIcon.getHeight();

        items = new Array<>();
        // One ItemEntry per boost, in list order, each 5 px below the previous one. Index i in
        // items matches boost i, which updateData relies on.
        int count = GameData.getInstance().getBoosts().size();
        for(int i = 0; i < count; i++) {
            ItemEntry entry = ItemEntry.create();
            items.add(entry);
            entry.bindData((Action) GameData.getInstance().getBoosts().get(i));
            entry.setY(yOffset);
            attachChild(entry);
            entry.attachToScene(scene);
            yOffset += entry.getHeight() + 5f;
        }

        // Exactly three slots are created, one per quest position, and they are not positioned
        // here; relayout places quest i in slots[i].
        yOffset += 10f;
        PanelRefreshCallback refresher = new PanelRefreshCallback(this);
        slots = new Array<>();
        for(int i = 0; i < 3; i++) {
            SkipMissionEntry slot = SkipMissionEntry.create();
            // One shared PanelRefreshCallback, so a skip from any slot restacks the whole panel.
            slot.setOnSkip(refresher);
            attachChild(slot);
            slot.attachToScene(scene);
            slots.add(slot);
        }

        upgradesIcon = SpriteFactory.createSprite("t_upgrades.png");
        attachChild(upgradesIcon);
        SpriteFactory.alignCenterX(getWidth() * 0.5f, new RectangularShape[]{upgradesIcon});
        upgradesIcon.setY(yOffset);
        yOffset += upgradesIcon.getHeight() + 10f;

        extras = new Array<>();
        count = GameData.getInstance().getSkins().size();
        // One UpgradeEntry per skin, in list order; updateData rebinds extras[i] from skin i.
        for(int i = 0; i < count; i++) {
            UpgradeEntry entry = UpgradeEntry.create();
            extras.add(entry);
            entry.bind((LevelledPower) GameData.getInstance().getSkins().get(i));
            entry.setY(yOffset);
            attachChild(entry);
            entry.attachToScene(scene);
            yOffset += entry.getHeight() + 5f;
        }

        yOffset += 10f;
        // This first height uses 10 px and 5 px gaps. relayout recomputes it with 6 px gaps, so
        // the first relayout normally changes the height.
        setHeight(yOffset);
    }

    /**
     * Returns false when the touch is on a buy button, which leaves it to the button, or when it
     * hits no row. Returns true after toggling a row. Boost rows are checked first, then upgrade
     * rows, then visible quest slots, and the first match wins.
     */
    public boolean handleTouch(float x, float y) {
        boolean flag;
        boolean hit = false;
        for(int i = 0; i < items.size; i++) {
            // The buy button is tested before its row because the button lies inside the row's
            // bounds.
            flag = items.get(i).getBuyButton().contains(x, y);
            if(flag)
                return false;
            if(items.get(i).contains(x, y)) {
                hit = true;
                deselectOthers(items.get(i));
                items.get(i).toggle();
                break;
            }
        }

        if(!hit) {
            for(int i = 0; i < extras.size; i++) {
                flag = extras.get(i).getBuyButton().contains(x, y);
                if(flag)
                    return false;
                if(extras.get(i).contains(x, y)) {
                    hit = true;
                    deselectOthers(extras.get(i));
                    extras.get(i).toggle();
                    break;
                }
            }
        }

        if(!hit) {
            for(int i = 0; i < slots.size; i++) {
                SkipMissionEntry entry = slots.get(i);
                // Hidden slots stay attached, so they are skipped here and cannot be toggled.
                if(!entry.isVisible())
                    continue;
                flag = entry.getBuyButton().contains(x, y);
                if(flag)
                    return false;
                if(entry.contains(x, y)) {
                    hit = true;
                    deselectOthers(entry);
                    entry.toggle();
                    break;
                }
            }
        }

        if(hit) {
            // deselectOthers already restacked before the toggle; this restacks again for the
            // toggled row's new state.
            relayout();
            return true;
        }
        return false;
    }

    /**
     * Deselects every boost, upgrade and slot row except the given one, compared by identity, then
     * restacks.
     */
    private void deselectOthers(IEntity selection) {
        for(int i = 0; i < items.size; i++) {
            if(items.get(i) == selection) {
                continue;
            }
            items.get(i).deselect();
        }
        for(int i = 0; i < extras.size; i++) {
            if(extras.get(i) == selection) {
                continue;
            }
            extras.get(i).deselect();
        }
        for(int i = 0; i < slots.size; i++) {
            if(slots.get(i) == selection) {
                continue;
            }
            slots.get(i).deselect();
        }
        relayout();
    }

    /**
     * Recomputes every Y from the top with 6 px gaps. The pack options are read again on each
     * call, so a pack whose getCallback() has turned true loses its row here.
     */
    final void relayout() {
        float yOffset = 0f;
        ToggleOption mbOption = (ToggleOption) GameData.getInstance().getPacks().get(0);

        if(!mbOption.getCallback()) {
            // A pack row exists only if getCallback() was false when the panel was built; this
            // branch positions that row.
            firstItem.setY(yOffset);
            yOffset += firstItem.getHeight() + 6f + yOffset;
        } else if(firstItem != null) {
            firstItem.detachSelf();
            // Its buy button stays a touch area of the scene; hiding the row disables it.
            firstItem.setVisible(false);
        }

        ToggleOption spOption = (ToggleOption) GameData.getInstance().getPacks().get(1);
        if(!spOption.getCallback()) {
            secondItem.setY(yOffset);
            yOffset += secondItem.getHeight() + 6f;
        } else if(secondItem != null) {
            secondItem.detachSelf();
            // Its buy button stays a touch area of the scene; hiding the row disables it.
            secondItem.setVisible(false);
        }

        singleUseIcon.setY(yOffset);
        yOffset += singleUseIcon.getHeight() + 6f;

        int count = items.size;
        for(int i = 0; i < count; i++) {
            items.get(i).setY(yOffset);
            yOffset += items.get(i).getHeight() + 6f;
        }

        // Becomes true as soon as at least one quest is unfinished and its slot is shown.
        boolean all = false;
        QuestStages set = StatsManager.getInstance().getQuestSet();
        if(set != null) {
            // Quest i goes into slots[i], numbered i + 1, and a completed quest hides its slot and
            // takes no space. For example, quests done, open, open show only slots 1 and 2,
            // numbered 2 and 3.
            Array<StageResult> array = set.getCurrentSet().getQuests();
            for(int i = 0; i < array.size; i++) {
                StageResult result = array.get(i);
                SkipMissionEntry entry = slots.get(i);
                if(!result.isCompleted()) {
                    all = true;
                    entry.setVisible(true);
                    entry.bind(result, i + 1);

                    entry.setY(yOffset);
                    yOffset += entry.getHeight() + 6f;
                } else {
                    entry.setVisible(false);
                }
            }
        }

        //set position of upgrade icon
        yOffset += all ? -6f : 6f;
        // Together with the line above: after shown slots, the last slot's 6 px gap is cancelled
        // and 6 added back, giving a 6 px gap. With no slot shown, the 6 px gap after the boosts
        // grows by 12 to 18.
        yOffset += 6f;
        upgradesIcon.setY(yOffset);
        yOffset += upgradesIcon.getHeight() + 6f;

        count = extras.size;
        for(int i = 0; i < count; i++) {
            extras.get(i).setY(yOffset);
            yOffset += extras.get(i).getHeight() + 6f;
        }

        yOffset += 6f;
        // The listener fires only when the height really changes, for example from 900 to 960, not
        // on an unchanged result.
        float oldHeight = getHeight();
        setHeight(yOffset);

        //notify parent
        if(oldHeight != yOffset && listener != null) {
            listener.onLayoutChanged();
        }
    }

    /**
     * Rebinds all rows to current data, then restacks them. The boost and skin counts must not
     * exceed the rows built by buildPanel.
     */
    public void refresh() {
        updateData();
        relayout();
    }

    /**
     * Rebinds every boost and skin row by index. A slot for an unfinished quest is rebound here,
     * while relayout decides its visibility; a completed quest's slot is hidden here.
     */
    private void updateData() {
        int count = GameData.getInstance().getBoosts().size();
        for(int i = 0; i < count; i++) {
            items.get(i).bindData((Action) GameData.getInstance().getBoosts().get(i));
        }

        QuestStages set = StatsManager.getInstance().getQuestSet();
        if(set != null) {
            Array<StageResult> array = set.getCurrentSet().getQuests();
            for(int i = 0; i < array.size; i++) {
                StageResult result = array.get(i);
                SkipMissionEntry entry = slots.get(i);
                if(!result.isCompleted()) {
                    entry.bind(result, i + 1);
                } else {
                    entry.setVisible(false);
                }
            }
        }

        int size = GameData.getInstance().getSkins().size();
        for(int i = 0; i < size; i ++)
            extras.get(i).bind((LevelledPower) GameData.getInstance().getSkins().get(i));
    }

    /**
     * Deselects every row, skipping hidden slots. It does not restack, so the caller decides when
     * to call relayout.
     */
    public void deselectAll() {
        for(int i = 0; i < slots.size; i++) {
            SkipMissionEntry entry = slots.get(i);
            if(entry.isVisible())
                entry.deselect();
        }
        for(int i = 0; i < items.size; i++) {
            items.get(i).deselect();
        }
        for(int i = 0; i < extras.size; i++) {
            extras.get(i).deselect();
        }
    }
}
