package com.game.ahigo.adventure.hud;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.ControlButton;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.belvolix.adventure.level.LevelData;

import java.util.Locale;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * Optional debug extras (AppConfig.isExtraHudEnabled()): a panel with two pages, the level
 * sections as they spawn and the run's speed, boost level and combo, above a row of buttons that
 * close, switch, fold and clear it.
 */
public class ExtraHud extends Entity {
   
   private static final int LINES = 4;
   private static final float BUTTON_SIZE = 40;
   /** Button captions in the order of their listeners. */
   private static final String[] CAPTIONS = {"x", "0", "1", "~", "R"};
   
   /** The panel the buttons act on. */
   final Panel panel;
   private final ControlButton[] buttons;
   private PandaRunner runner;
   
   /** The last LINES sections, oldest first. */
   private final Array<String> levels = new Array<String>();
   private int sections;
   private int boostLevel;
   private int combo;
   private int shownSpeed;
   
   public ExtraHud() {
      // Below the score, coins and energy frame.
      setPosition(5, 100);
      IFont font = FontLoader.load("font32.fnt");
      panel = new Panel(font);
      attachChild(panel.box);
      
      ControlButton.OnTapListener[] listeners = {new DismissListener(this), new SlotZeroListener(this),
            new SlotOneListener(this), new ToggleListener(this), new ResetListener(this)};
      buttons = new ControlButton[listeners.length];
      for (int i = 0; i < buttons.length; i++) {
         buttons[i] = new ControlButton(i * (BUTTON_SIZE + 5), panel.box.getHeight() + 5,
               TextureLoader.getRegion("whitepixel.png"), RGame.vbo, listeners[i]);
         buttons[i].setSize(BUTTON_SIZE, BUTTON_SIZE);
         buttons[i].setColor(0.3f, 0.3f, 0.3f);
         Text caption = SpriteFactory.createText(CAPTIONS[i], font, buttons[i], 0xffffff);
         caption.setPosition((BUTTON_SIZE - caption.getWidth()) * 0.5f, (BUTTON_SIZE - caption.getHeight()) * 0.5f);
         attachChild(buttons[i]);
      }
   }
   
   /** The run page reads the runner's speed. */
   public void setRunner(PandaRunner runner) {
      this.runner = runner;
   }
   
   public void setBoostLevel(int level) {
      boostLevel = level;
      panel.refresh();
   }
   
   public void setCombo(int count) {
      combo = count;
      panel.refresh();
   }
   
   /** Logs a section that has just been spawned. */
   public void addLevel(LevelData data) {
      sections++;
      levels.add(String.format(Locale.US, "#%d %s L%d v%.0f", sections, data.getName(), data.getLevel(), data.getSpeed()));
      if (levels.size > LINES) levels.removeIndex(0);
      panel.refresh();
   }
   
   /** Lets the scene pass taps to the buttons; attaching the HUD only draws them. */
   public void attachTo(Scene scene) {
      for (ControlButton button : buttons) {
         button.register(scene);
      }
   }
   
   @Override
   protected void onManagedUpdate(float pSecondsElapsed) {
      super.onManagedUpdate(pSecondsElapsed);
      // The run page follows the speed, redrawn only when its whole number changes.
      if (panel.slot == 1 && runner != null && (int) runner.getSpeedLimit() != shownSpeed) panel.refresh();
   }
   
   /**
    * Half-transparent box with the text of the selected page: 0 the sections, 1 the run.
    */
   final class Panel {
      
      final Rectangle box;
      int slot;
      private final Text text;
      
      Panel(IFont font) {
         box = new Rectangle(0, 0, 320, LINES * font.getLineHeight() + 10, RGame.vbo);
         box.setColor(0, 0, 0);
         box.setAlpha(0.5f);
         text = SpriteFactory.createText("", LINES * 40, font, box, 0xffffff);
         text.setPosition(5, 5);
      }
      
      /** Hides the extras, buttons included, until the HUD is built again. */
      void dismiss() {
         setVisible(false);
      }
      
      /** Unfolds the box on page slot. */
      void selectSlot(int slot) {
         this.slot = slot;
         box.setVisible(true);
         refresh();
      }
      
      /** Folds or unfolds the box; the buttons stay. */
      void toggle() {
         box.setVisible(!box.isVisible());
      }
      
      /** Clears the section log and the counters. */
      void reset() {
         levels.clear();
         sections = 0;
         boostLevel = 0;
         combo = 0;
         refresh();
      }
      
      void refresh() {
         if (slot == 0) {
            text.setText(levels.toString("\n"));
         } else {
            shownSpeed = runner != null ? (int) runner.getSpeedLimit() : 0;
            text.setText(String.format(Locale.US, "speed %d\nboost %d\ncombo %d\nsections %d",
                  shownSpeed, boostLevel, combo, sections));
         }
      }
   }
}
