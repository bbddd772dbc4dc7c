/*
 * Shows up to three single-use boost buttons for the coin, revive and shield boosts found in the
 * game data. refresh shows the slots that have stock, lays them out in a centred row at y 60, and
 * fades the frame in. The frame then goes through BarFlashListener, BarResetListener and
 * BarHideListener: a 4.5 s hold, then disabling, a fade-out, and a move off to y -300. A slot tap
 * ends in handleSlot, which spends one boost and fades that button.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.data.boost.Action;
import com.game.ahigo.adventure.data.boost.CoinPower;
import com.game.ahigo.adventure.data.boost.RevivePower;
import com.game.ahigo.adventure.data.boost.ShieldPower;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.panda.PandaRunner;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

public class PowerUpBar extends Entity {
    
    /**
     * Horizontal gap in px between visible buttons.
     */
    private static final int ITEM_SPACING = 20;
    PandaRunner runner;
    private Text[] countTexts;
    Button[] buttons;
    Rectangle frame;
    
    /**
     * Index i refers to the same boost in every per-slot array: 0 coin, 1 revive, 2 shield, fixed
     * by the class order in init.
     */
    Action[] actions;
    /**
     * Per-slot value kept at 1 while a slot is shown and 0 once it is hidden or spent.
     */
    float fades[];
    /** Starts each slot's effect in the run; the slot listeners call it before handleSlot. */
    final SlotEffects slotEffects = new SlotEffects(this);
    
    public PowerUpBar() {
        init();
    }
    
    public void setRunner(PandaRunner runner) {
        this.runner = runner;
    }
    
    public void refresh() {
        // Drops any running exit sequence, so an earlier timer cannot disable or hide the freshly
        // shown buttons.
        frame.clearEntityModifiers();
        setVisible(false);
        int visibleCount = 0;
        
        for (int i = 0; i < buttons.length; i++) {
            // Only slots with stock are shown; hidden slots get no position and take no space in
            // the row.
            if (actions[i].getCount() > 0) {
                ++visibleCount;
                countTexts[i].setText(String.valueOf(actions[i].getCount()));
                countTexts[i].setX(buttons[i].getWidth() - countTexts[i].getWidth() - 6);
                buttons[i].setEnabled(true);
                buttons[i].setAlpha(1f);
                buttons[i].clearEntityModifiers();
                buttons[i].setVisible(true);
                fades[i] = 1f;
            } else {
                buttons[i].setEnabled(false);
                buttons[i].setVisible(false);
                fades[i] = 0f;
            }
        }
        
        // Lay out the visible buttons left to right, then center the bar
        int index = 0;
        if (visibleCount >= 0) {
            for (int i = 0; i < buttons.length; i++) {
                Button button = buttons[i];
                if (button.isVisible()) {
                    // Example: with slots 0 and 2 in stock and buttons w wide, slot 0 goes to x 0
                    // and slot 2 to x w+20.
                    button.setX((button.getWidth() + ITEM_SPACING) * index);
                    ++index;
                }
            }
        }
        
        if (visibleCount > 0) {
            setVisible(true);
            // Centres the row. Two visible buttons make a row 2w+20 wide, so x = (CAMERA_WIDTH -
            // 20 - 2w) / 2. Every button is taken to be as wide as slot 0.
            setX((RGame.CAMERA_WIDTH - (index - 1) * ITEM_SPACING - buttons[0].getWidth() * index) * 0.5f);
            setY(60);
            
            frame.setAlpha(0);
            // Fades the frame in over 0.25 s; when that ends, BarFlashListener schedules the timed
            // exit.
            frame.registerEntityModifier(new org.andengine.entity.modifier.AlphaModifier(0.25f, 0, 1, new BarFlashListener(this)));
        }
    }
    
    private void init() {
        frame = new FadingRectangle(this, 0, 0, 0, 0, RGame.vbo);
        attachChild(frame);
        
        buttons = new Button[3];
        fades = new float[buttons.length];
        actions = new Action[buttons.length];
        countTexts = new Text[buttons.length];
        
        Class[] actionClasses = new Class[]{CoinPower.class, RevivePower.class, ShieldPower.class};
        Button.ButtonListener[] listeners = new Button.ButtonListener[]{
                new FirstSlotListener(this),
                new SecondSlotListener(this),
                new ThirdSlotListener(this)
        };
        
        org.andengine.opengl.font.IFont font = FontLoader.load("scorefont.fnt");
        
        for (int i = 0; i < actions.length; i++) {
            // Looks up the boost by class; the cast requires each found boost to be an Action.
            actions[i] = (Action) GameData.getInstance().getBoosts().find(actionClasses[i]);
            org.andengine.opengl.texture.region.ITextureRegion region = TextureLoader.load(actions[i].getIcon());
            
            // Each button is 60% of its icon region's size.
            buttons[i] = new FadingContainer(this, 0, 0,
                    region.getWidth() * 0.6f, region.getHeight() * 0.6f,
                    TextureLoader.load(actions[i].getIcon()), RGame.vbo);
            
            frame.attachChild(buttons[i]);
            buttons[i].setListener(listeners[i]);
            
            countTexts[i] = SpriteFactory.createText("", 3, font, buttons[i], 0xffffff, new org.andengine.entity.text.TextOptions(org.andengine.util.HorizontalAlign.RIGHT));
            countTexts[i].setPosition(buttons[i].getWidth(), buttons[i].getHeight() - countTexts[i].getHeight() + 3);
        }
        
        setVisible(false);
    }
    
    public void attachTo(IEntity entity) {
        entity.attachChild(this);
    }
    
    public void register(Scene scene) {
        for (int i = 0; i < buttons.length; i++)
            buttons[i].register(scene);
    }
    
    /**
     * Spends one boost of the slot, whose effect slotEffects has just started, then fades the slot
     * out.
     */
    final void handleSlot(Button button, int index) {
        // Example: a count of 3 drops to 2, and resetSlot shows 2 in the count text.
        actions[index].add(-1);
        resetSlot(button, index);
    }
    
    /**
     * Disables the button and fades it from opaque to clear over 0.5 s; it stays visible but
     * transparent until the next refresh. The count text is right-aligned 6 px inside the button's
     * right edge.
     */
    final void resetSlot(Button button, int index) {
        button.setEnabled(false);
        button.clearEntityModifiers();
        button.registerEntityModifier(new org.andengine.entity.modifier.AlphaModifier(0.5f, 1, 0));
        countTexts[index].setText(String.valueOf(actions[index].getCount()));
        countTexts[index].setX(buttons[index].getWidth() - countTexts[index].getWidth() - 6);
        fades[index] = 0;
    }
}
