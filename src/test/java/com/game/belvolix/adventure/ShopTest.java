package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.game.ahigo.adventure.challenge.QuestStages;
import com.game.ahigo.adventure.data.boost.Action;
import com.game.ahigo.adventure.data.power.LevelledPower;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.scene.PurchaseScene;
import com.game.ahigo.adventure.scene.TimedRewardScene;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.hud.MissionNotifier;
import com.game.ahigo.adventure.ui.list.ButtonFrame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.util.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J10 missions (skipped for coins, advanced in runs, a finished set), J12 the boosts tab (levelling
 * up powers, buying single-use boosts), J13 the costumes tab (buying, selecting, the outfit in the
 * next run), J15 the "not enough coins" dialog from each shop, J25 progress saved across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	// Each level of the coin magnet costs more, up to Max; a revive is bought for its price, and the buy reported.
	@Test
	public void levelsUpToMaxAndBuysBoost() throws Exception {
		Player p = Player.start();
		try {
			GameData data = GameData.getInstance();
			data.getWallet().addCoins(70000);
			p.tap("b_boost");
			p.pass(0.5f);
			ButtonFrame magnet = row(p, "coin Magnet");
			for (int i = 0; i < 6; i++)
				tap(p, magnet.getBuyButton());
			LevelledPower power = (LevelledPower) data.getSkins().get(0);
			assertEquals(5, power.getLevel());
			assertEquals(70000 - 61500, data.getWallet().getCoins());
			assertTrue(p.texts().contains("Max"));
			ButtonFrame revive = row(p, "Revive");
			p.tap(60, at(revive)[1] + 10);
			tap(p, revive.getBuyButton());
			assertEquals(1, ((Action) data.getBoosts().get(0)).getCount());
			assertEquals(8500 - 2000, data.getWallet().getCoins());
			assertTrue(p.texts().contains("You have: 1"));
			// The buy is reported.
			List<Map<String, String>> events = ((PandaRunApp) p.activity.getApplication()).getTracker(PandaRunApp.TrackerType.APP_TRACKER).getHits();
			Map<String, String> buy = events.get(events.size() - 1);
			assertEquals(Arrays.asList("Item", "Buy", "Revive"), Arrays.asList(buy.get("&ec"), buy.get("&ea"), buy.get("&el")));
		} finally {
			p.stop();
		}
	}

	// Every tab opens from another one by its button in the tab row
	@Test
	public void tabsOpenFromTheTabRow() throws Exception {
		Player p = Player.start();
		try {
			p.tap("b_boost");
			p.pass(1);
			String[] tabs = { "b_customes", "b_store", "b_free_coins", "b_boost" };
			int[] ids = { 12, 18, 14, 11 };
			for (int i = 0; i < tabs.length; i++) {
				p.tap(tabs[i]);
				p.pass(1);
				assertEquals(tabs[i], ids[i], ((BaseScreen) p.scene()).getSceneId());
			}
		} finally {
			p.stop();
		}
	}

	// The hell outfit is bought for coins, selected, and worn in the next run.
	@Test
	public void buysOutfitAndWearsItInRun() throws Exception {
		Player p = Player.start();
		try {
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			GameData data = GameData.getInstance();
			data.getWallet().addCoins(60000);
			p.tap("b_customes");
			p.pass(0.5f);
			drag(p, -202);
			p.tap(416, 222);
			assertTrue(p.texts().contains("First Revive is always free!"));
			drag(p, -202);
			p.tap(416, 222); // the santa outfit, two further on
			assertTrue(p.texts().contains("Increase coins collected in\nevery run by 25%"));
			drag(p, 202);
			p.tap(416, 222);
			p.tap("b_buy");
			assertEquals(10000, data.getWallet().getCoins());
			assertEquals(6, data.getOutfits().getSelected().getId());
			drag(p, 202);
			p.tap(315, 222);
			p.tap("b_select");
			assertEquals(1, data.getOutfits().getSelected().getId());
			drag(p, -202);
			p.tap(416, 222);
			p.tap("b_select");
			assertEquals(6, data.getOutfits().getSelected().getId());
			p.tap("b_back");
			p.tap("Play");
			p.pass(1);
			Object render = field(SceneManager.getScene(GameScene.class).getRunner(), "animator");
			assertEquals(6, field(render, "lastOutfitId"));
		} finally {
			p.stop();
		}
	}

	/** Drags the outfit grid by dx. */
	private static void drag(Player p, float dx) {
		p.press(315, 222);
		p.move(315 + dx, 222);
		p.release(315 + dx, 222);
	}

	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	// Too few coins for an upgrade, a boost, a mission skip or an outfit opens "not enough coins"
	// over the tab; no, back or yes (the store answers unpaid) closes it, and no coins move.
	@Test
	public void tooFewCoinsOpensNotEnoughCoins() throws Exception {
		Player p = Player.start();
		try {
			GameData.getInstance().getWallet().addCoins(100);
			p.tap("b_boost");
			p.pass(0.5f);
			tap(p, row(p, "coin Magnet").getBuyButton());
			notEnough(p, "400", "b_no");
			ButtonFrame revive = row(p, "Revive");
			p.tap(60, at(revive)[1] + 10);
			tap(p, revive.getBuyButton());
			notEnough(p, "1,900", null);
			ButtonFrame skip = row(p, "Skip mission 1");
			p.tap(60, at(skip)[1] + 10);
			tap(p, skip.getBuyButton());
			notEnough(p, "1,400", "b_yes");
			p.tap("b_back");
			p.tap("b_customes");
			p.pass(0.5f);
			drag(p, -202);
			p.tap(416, 222);
			p.tap("b_buy");
			notEnough(p, "49,900", "b_no");
			assertEquals(100, GameData.getInstance().getWallet().getCoins());
		} finally {
			p.stop();
		}
	}

	private static void notEnough(Player p, String need, String close) {
		p.pass(0.5f);
		assertTrue(p.scene() instanceof PurchaseScene);
		assertTrue(p.texts().toString().contains("You need " + need + " more"));
		if (close == null)
			p.back();
		else
			p.tap(close);
		p.pass(1);
		assertTrue(p.scene() instanceof TimedRewardScene);
	}

	// Two missions of the first set are skipped for coins; runs with double jumps finish the third,
	// the notifier tells of it and of the set, and the finished set raises the multiplier.
	@Test
	public void missionsAdvanceInRunsAndFinishTheSet() throws Exception {
		Player p = Player.start();
		try {
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			GameData.getInstance().getWallet().addCoins(3000);
			QuestStages quests = StatsManager.getInstance().getQuestSet();
			p.tap("b_boost");
			p.pass(0.5f);
			for (String mission : new String[] { "Skip mission 1", "Skip mission 2" }) {
				ButtonFrame skip = row(p, mission);
				p.tap(60, at(skip)[1] + 10);
				tap(p, skip.getBuyButton());
			}
			assertEquals(0, GameData.getInstance().getWallet().getCoins());
			assertEquals(66, quests.getCompletionPercent());
			p.tap("b_back");
			p.tap("Play");
			Set<String> told = new HashSet<String>();
			for (int i = 0; i < 300 && quests.getFinishedStage() == 0; i++) {
				if (p.scene() instanceof GameScene) {
					p.tap(400, 240);
					p.pass(0.1f);
					p.tap(400, 240);
				} else if (p.find("b_no") != null) {
					p.tap("b_no");
				} else if (p.find("b_retry") != null) {
					p.tap("b_retry");
				}
				p.pass(0.7f);
				told.addAll(texts(MissionNotifier.getInstance()));
			}
			p.pass(4);
			told.addAll(texts(MissionNotifier.getInstance()));
			assertTrue(told.toString(), told.containsAll(Arrays.asList("Mission completed", "double jump 15 times",
					"Mission set completed", "Multiplier x 2")));
			assertEquals(2, quests.getMultiplier());
		} finally {
			p.stop();
		}
	}

	// Coins, a power's level, a bought and selected outfit, a skipped mission and the sound setting
	// come back when the game is opened again.
	@Test
	public void progressComesBackAfterRestart() throws Exception {
		Player p = Player.start();
		try {
			GameData.getInstance().getWallet().addCoins(60000);
			p.tap("b_boost");
			p.pass(0.5f);
			tap(p, row(p, "coin Magnet").getBuyButton());
			ButtonFrame skip = row(p, "Skip mission 1");
			p.tap(60, at(skip)[1] + 10);
			tap(p, skip.getBuyButton());
			p.tap("b_back");
			p.tap("b_customes");
			p.pass(0.5f);
			drag(p, -202);
			p.tap(416, 222);
			p.tap("b_buy");
			p.tap("b_back");
			p.tap("Settings");
			p.pass(0.5f);
			p.tap("i_sound_on");
			p.close();
			p.launch();
			GameData data = GameData.getInstance();
			assertEquals(60000 - 500 - 1500 - 50000, data.getWallet().getCoins());
			assertEquals(1, ((LevelledPower) data.getSkins().get(0)).getLevel());
			assertEquals(6, data.getOutfits().getSelected().getId());
			assertFalse(data.getOutfits().getSelected().isLocked());
			assertEquals(33, StatsManager.getInstance().getQuestSet().getCompletionPercent());
			assertFalse(GameSettings.getInstance().isSoundOn());
		} finally {
			p.stop();
		}
	}

	private static List<String> texts(IEntity entity) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; entity.isVisible() && i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			if (child instanceof Text)
				texts.add(((Text) child).getText().toString());
			texts.addAll(texts(child));
		}
		return texts;
	}

	/** Drags the list until the row titled title is near its top, and returns the row. */
	private static ButtonFrame row(Player p, String title) {
		for (int i = 0; i < 20; i++) {
			float d = p.find(title)[1] - 110;
			if (Math.abs(d) < 5)
				break;
			d = Math.max(-150, Math.min(150, d));
			p.press(60, 200);
			p.move(60, 200 - d);
			p.release(60, 200 - d);
			p.pass(0.1f);
		}
		return (ButtonFrame) find(p.scene(), title).getParent();
	}

	private static IEntity find(IEntity entity, String text) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().equals(text))
				return child;
			IEntity found = child instanceof Scene ? null : find(child, text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static float[] at(IEntity entity) {
		float[] xy = { 0, 0 };
		for (IEntity e = entity; e != null && !(e instanceof Scene); e = e.getParent()) {
			xy[0] += e.getX();
			xy[1] += e.getY();
		}
		return xy;
	}

	private static void tap(Player p, IEntity button) {
		float[] xy = at(button);
		p.tap(xy[0] + ((RectangularShape) button).getWidth() / 2, xy[1] + ((RectangularShape) button).getHeight() / 2);
	}
}
