/*
 * A lockable item that unlocks either by paying its coin count through tryBuy or, when it has a
 * reward, by accumulating progress in the shared reward counter until the reward's target is
 * reached. It also carries a 24-hour timer. startTime is 0 before the timer starts, a millisecond
 * timestamp while it runs, and -1 once it has expired or the item is unlocked. State is persisted
 * as "purchased,startTime,claimed". Each state change is saved and then announced through
 * notifyChanged.
 */
package com.game.ahigo.adventure.item;

import com.belvolix.game.fw.util.SceneManager;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.belvolix.adventure.objects2.UpgradeInfo;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.scene.PurchaseScene;
import com.game.belvolix.adventure.support.AnalyticsUtils;

public class TimedItem extends LockableItem {
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	
	private static final int DAY_SECONDS = 24 * 60 * 60;
	
	private int count;
	private String label;
	private String link2;
	private long startTime;
	private boolean claimed;
	/**
	 * Decides whether a timer that has not started counts as running, and whether the item can be
	 * claimed at all.
	 */
	private final boolean repeatable;
	
	private Bonus reward;
	private UpgradeInfo upgradeInfo;
	
	protected TimedItem(int pId, boolean pRepeatable) {
		super(pId);
		repeatable = pRepeatable;
	}
	
	private TimedItem setCount(int pCount) {
		count = pCount;
		return this;
	}
	
	public int getCount() {
		return count;
	}
	
	public String getLabel() {
		return label;
	}
	
	public Bonus getReward() {
		return reward;
	}
	
	@Override
	public String getLink() {
		return link2;
	}
	
	public UpgradeInfo getUpgradeInfo() {
		return upgradeInfo;
	}
	
	/**
	 * pSystemTime is in milliseconds. For example, starting 3600000 ms earlier gives 86400 - 3600
	 * = 82800. A repeatable item that has not started reports the full 86400. Once a day has
	 * passed, startTime becomes -1 and is saved, so later calls return 0 and isRunning is false.
	 */
	public int getRemainingSeconds(long pSystemTime) {
		int secToWait = 0;
		if (isRunning()) {
			secToWait = DAY_SECONDS - (startTime > 0 ? (int)((pSystemTime - startTime) / 1000) : 0);
			if (secToWait < 0) {
				startTime = -1;
				save();
				notifyChanged();
				
				secToWait = 0;
			}
		}
		return secToWait;
	}
	
	public void startTimer(long pSystemTime) {
		// Only a timer at 0 can start, so repeated calls never reset a running timer and an
		// expired one at -1 never restarts.
		if ((startTime == 0) && isRunning()) {
			startTime = pSystemTime;
			save();
			notifyChanged();
		}
	}
	
	public boolean isRunning() {
		// A repeatable item counts as running even before startTimer, while a non-repeatable one
		// needs a real start time. Neither runs once unlocked.
		return isLocked() && (repeatable ? (startTime >= 0) : (startTime > 0));
	}
	
	public boolean isClaimable() {
		// Checks only the flags, not the timer, whereas claim also requires isRunning.
		return !purchased && repeatable && !claimed;
	}
	
	public void claim() {
		if (!claimed && isRunning()) {
			claimed = true;
			save();
			notifyChanged();
		}
	}
	
	@Override
	public String serialize() {
		// For example, a locked item started at 5000 and claimed saves "0,5000,1".
		return new StringBuilder().append(purchased ? 1 : 0).append(",").append(startTime).append(",").append(claimed ? 1 : 0).toString();
	}
	
	@Override
	public void deserialize(String pTriggerData) {
		// Shorter saved strings are accepted: a missing start time becomes 0 and a missing claimed
		// field leaves the current value. An unlocked item always ends with startTime -1.
		final String[] strData = pTriggerData.split(",");
		purchased = Integer.parseInt(strData[0]) != 0;
		if (strData.length > 1) {
			startTime = Long.parseLong(strData[1]);
		} else {
			startTime = 0;
		}
		if (!isLocked()) {
			startTime = -1;
		}
		if (strData.length > 2) {
			claimed = Integer.parseInt(strData[2]) != 0;
		}
	}
	
	@Override
	public String getDescription() {
		// upgradeInfo is never null for items built by create, which substitutes an empty one.
		return (upgradeInfo.getText() != null) ? upgradeInfo.getText() : super.getDescription();
	}
	
	public void addProgress(int pRewardType, int pDelta) {
		// Progress counts only while locked and only for the reward's own type. With a target of
		// 10, an amount of 8 plus 3 gives 11, so the item unlocks and 1 is carried over in the
		// counter.
		if (isLocked() && (reward != null) && (pRewardType == reward.getType())) {
			final Coins coins = GameData.getInstance().getRewards().getReward(reward.getType());
			coins.addAmount(pDelta);
			if (coins.getAmount() >= reward.getTarget()) {
				unlock();
				coins.addAmount(-reward.getTarget());
				AnalyticsUtils.getInstance().onCostumeUnlocked(getKey());
			}
			coins.save();
			
			save();
			notifyChanged();
		}
	}
	
	public static TimedItem create(int pId, String pKey, String pName, String pLabel, String pLink,
			int pCount, Bonus pReward, UpgradeInfo pUpgradeInfo,
			boolean pRepeatable) {
		
		final TimedItem item = new TimedItem(pId, pRepeatable);
		item.setKey(pKey);
		item.setName(pName);
		item.link2 = pLink;
		item.label = pLabel;
		// Reward items get a count of 0. A non-reward item with a count of 0 is unlocked
		// immediately.
		if (pReward != null) {
			item.setCount(0);
			item.reward = pReward;
		} else {
			item.setCount(pCount);
			item.reward = null;
			if (pCount == 0) {
				item.unlock();
			}
		}
		if (pUpgradeInfo != null) {
			item.upgradeInfo = pUpgradeInfo;
		} else {
			item.upgradeInfo = UpgradeInfo.createEmpty();
		}
		return item;
	}
	
	public boolean tryBuy() {
		boolean bought = false;
		
		final long coins = GameData.getInstance().getWallet().getCoins();
		// With a count of 300 and 120 coins, 180 are still needed, so the purchase scene opens
		// with 180 and 120 and the call returns false.
		long neededCoins = getCount() - coins;
		if (neededCoins > 0) {
			// not enough BEGIN
			SceneManager.showChildScene(SceneManager.getScene(PurchaseScene.class)
					.setPurchase(neededCoins, coins));
			// not enough END
		} else {
			// buy BEGIN
			GameData.getInstance().getWallet().addCoins(-getCount());
			BonusManager.refresh();
			
			unlock();
			
			save();
			notifyChanged();
			AnalyticsUtils.getInstance().onCostumeUnlocked(getKey());
			bought = true;
			// buy END
		}
		
		return bought;
	}
}
