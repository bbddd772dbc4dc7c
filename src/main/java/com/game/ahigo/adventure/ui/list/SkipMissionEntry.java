package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.stage.StageResult;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.scene.PurchaseScene;
import com.game.belvolix.adventure.support.AnalyticsUtils;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.ahigo.adventure.hud.BonusManager;

import java.util.Locale;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

/**
 * Row that offers to skip the current mission for its coin cost.
 */
public class SkipMissionEntry extends ItemFrameBase
{
	private Text missionText;
	private StageResult mission;
	private Callback<Void> onSkip;

	private SkipMissionEntry(ITextureRegion textureRegion,
							 VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(textureRegion, vertexBufferObjectManager);
	}

	/**
	 * missionId is only used in the texts; the price always comes from the mission.
	 */
	public void bind(StageResult mission, int missionId)
	{
		this.mission = mission;
		titleText.setText(String.format(Locale.US, "Skip mission %d", missionId));
		missionText.setText(mission.getName());
		subtitleText.setText(String.format(Locale.US, "Skip your current mission %d", missionId));
		setPrice(mission.getCost());
		setFrameImage("i_skip_mission.png");
	}

	public void setOnSkip(Callback<Void> onSkip)
	{
		this.onSkip = onSkip;
	}

	/**
	 * Does nothing before bind.
	 */
	public void skip()
	{
		if (mission != null)
		{
			long coins = GameData.getInstance().getWallet().getCoins();

			// Coin shortfall. With a cost of 100 and 40 coins, the shortfall is 60. That is passed
			// to the purchase scene with the current balance, and no coins are taken.
			long remaining = mission.getCost() - coins;

			// not enough coins: offer the purchase screen instead
			if (remaining > 0)
			{
				SceneManager
						.showChildScene(SceneManager.getScene(PurchaseScene.class).setPurchase(
								remaining, coins));
				return;
			}

			// Takes the full cost as a negative add. Bonus display and objective are updated
			// before the callback fires, so the callback sees the skipped state.
			GameData.getInstance().getWallet().addCoins(-mission.getCost());
			BonusManager.refresh();
			StatsManager.getInstance().submitObjective(mission);

			if (onSkip != null) onSkip.onCallback(null);

			AnalyticsUtils.getInstance().onSkipMission(mission.getName());
		}
	}

	public static SkipMissionEntry create()
	{
		return new SkipMissionEntry(TextureLoader.getRegion("frame_small.png"), RGame.vbo);
	}

	/**
	 * The buy listener is attached here, not in the constructor, so the button does nothing until
	 * layout has run.
	 */
	@Override
	public void layoutContent()
	{
		missionText = SpriteFactory.createText("", 50, FontLoader.getFont("font32.fnt"), this, 5636610);
		missionText.setPosition(titleText.getX(), frame.getY() + frame.getHeight() - missionText.getHeight() - 2);
		setBuyListener(new SkipMissionListener(this));
	}
}
