package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.framework.ads.AdColonyManager;
import com.belvolix.game.framework.ads.PremiumCheck;
import com.belvolix.game.fw.ui.Button;

class VideoRetryListener implements Button.ButtonListener
{
	final VideoRetryEntry owner;

	VideoRetryListener(VideoRetryEntry owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(Button button)
	{
		// The button is disabled before anything else so repeated taps cannot start a second ad.
		// AdColony is tried first and PremiumCheck second.
		owner.getBuyButton().setEnabled(false);
		owner.showLoading();
		if (AdColonyManager.isAdReady())
		{
			AdColonyManager.showAd(owner.videoTask);
		} else if (PremiumCheck.isAvailable())
		{
			PremiumCheck.showVideo(owner.videoTask);
		}
	}
}
