/*
 * Costume shop screen with a details frame above a scrollable grid of all outfits. The frame shows
 * one costume's preview, name and description, plus one of these: a price with a buy button,
 * progress toward a reward, a countdown timer, or a select or selected button. The grid, its
 * adapter and the buy and select handlers all call back into showCostume and refreshButtons, which
 * share currentCostume and timeStale. show chooses the costume to display unless selectCostume ran
 * just before it. Every frame, onManagedUpdate follows the time manager's stale flag and updates
 * the timer.
 */
package com.game.ahigo.adventure.scene;

import android.annotation.SuppressLint;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.ItemAdapter;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.item.Bonus;
import com.game.ahigo.adventure.item.Coins;
import com.game.ahigo.adventure.item.TimedItem;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.support.TimeManager;
import com.game.belvolix.adventure.hud.CoinHud;
import com.belvolix.game.fw.ui.GridList;
import com.game.belvolix.adventure.hud.PandaEntity;
import com.game.ahigo.adventure.ui.list.ItemIcon;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class ShopItemScene extends TimedRewardScene {

	/**
	 * Horizontal center, inside the details frame, shared by the action background, the price
	 * display, the buy, select and selected buttons, and the timer.
	 */
	private static final int BUTTON_CENTER_X = 235;

	// items
	private PandaEntity costumeView;
	/**
	 * Costume shown in the details view; only showCostume assigns it, and the click listeners read
	 * it.
	 */
	TimedItem currentCostume;
	/**
	 * Set by selectCostume so the next show keeps the chosen costume instead of resetting to the
	 * selected outfit; show clears it afterwards.
	 */
	private boolean skipRefresh;

	// For costume
	private Text timerText;
	private Entity infoGroup;
	private Text countText;
	private BaseSprite hatIcon;
	private Sprite mysteryIcon;

	// details
	private Text titleText;
	private Text subtitleText;
	private CoinHud priceHud;

	// buttons
	private Button buyButton;
	private Button selectButton;
	private Sprite actionButtonBg;
	private Sprite selectedButton;

	private GridList<ItemIcon> gridView;

	/**
	 * Copy of the time manager's stale flag, updated in show and onManagedUpdate. While it is
	 * true, a running locked costume shows 00:00:00 and its select button is disabled.
	 */
	boolean timeStale;

	public ShopItemScene(Camera camera) {
		super(12, camera);
	}

	@SuppressLint("WrongCall")
	@Override
	protected void onCreate() {
		super.onCreate();
		IEntity root = getContent();
		// details frame
		Sprite detailsFrame = SpriteFactory.createSprite("frame_big", root);
		SpriteFactory.placeSprite(detailsFrame, 0, contentTop);
		detailsFrame.setX(15);

		// details texts
		titleText = SpriteFactory.createText("", 20, FontLoader.getFont("font40.fnt"),
				detailsFrame, 0);
		subtitleText = SpriteFactory.createText("", 100, FontLoader.getFont("font32.fnt"),
				detailsFrame, 0x560202, new TextOptions(HorizontalAlign.LEFT));

		actionButtonBg = SpriteFactory.createSprite("bg_button", detailsFrame);
		priceHud = CoinHud.createSmall();
		priceHud.attachTo(detailsFrame);

		selectButton = SpriteFactory.createButton("b_select", detailsFrame, this,
				new SelectClickListener(this));
		selectedButton = SpriteFactory.createSprite("b_selected", detailsFrame);

		costumeView = new PandaEntity();
		costumeView.setPosition(50, 80);
		detailsFrame.attachChild(costumeView);

		infoGroup = new Entity();
		detailsFrame.attachChild(infoGroup);

		Text findText = SpriteFactory.createText("Find       in",
				FontLoader.getFont("font40.fnt"), infoGroup, 0);

		countText = SpriteFactory.createText("(XXX/YYY)", FontLoader.getFont("font40.fnt"),
				infoGroup, 0x980300);

		hatIcon = SpriteFactory.createSprite("i_small_hat", infoGroup);
		// Centers the hat icon vertically on the text line; X 30 places it in the blank gap of the
		// "Find ... in" text.
		hatIcon.setPosition(30,
				(findText.getHeight() - hatIcon.getHeight()) * 0.5f);

		mysteryIcon = SpriteFactory.createSprite("i_small_mystery_box", infoGroup);
		mysteryIcon.setPosition(findText.getWidth() + 5, (findText.getHeight() - mysteryIcon.getHeight()) * 0.5f);
		
		// The count text follows the mystery icon, 6 px to its right.
		countText.setX(mysteryIcon.getX() + mysteryIcon.getWidth() + 6);
		
		titleText.setPosition(100, 10);
		subtitleText.setPosition(titleText.getX(), titleText.getY() + 20);

		actionButtonBg.setX(BUTTON_CENTER_X - actionButtonBg.getWidth() * 0.5f);
		actionButtonBg.setY(90 - actionButtonBg.getHeight() * 0.5f);

		priceHud.setValue(1125);
		priceHud.place(0, actionButtonBg.getY() - 7);
		priceHud.centerAt(BUTTON_CENTER_X);

		SpriteFactory.centerX(65f, new IEntity[] { infoGroup });
		// Overrides the X set by centerX just above.
		infoGroup.setX(120);
		infoGroup.setY(actionButtonBg.getY() + 7);

		// create costume panel
		GridList<ItemIcon> panel = gridView = new CostumeGridView(this, 250, 66,
				RGame.vbo);
		ItemAdapter<ItemIcon> viewFactory = new CostumeItemFactory(this);

		panel.setScene(this);
		panel.setContext(RGame.getContext());

		panel.setPosition(detailsFrame.getX() + (detailsFrame.getWidth() - 250)
				* 0.5f, 129);
		root.attachChild(panel);
		panel.setAdapter(viewFactory);
		addScrollable(panel);
		// The cell count comes from the outfits list, because both the grid touch handler and the
		// factory use a cell index as a position in that list.
		viewFactory.setCount(GameData.getInstance().getOutfits()
				.getItems().size());

		panel.build();

		// buttons
		buyButton = SpriteFactory.createButton("b_buy", detailsFrame, this, new BuyClickListener(this));

		SpriteFactory.centerY(90, new RectangularShape[] { buyButton, selectButton, selectedButton });
		SpriteFactory.centerX(BUTTON_CENTER_X, new RectangularShape[] { buyButton, selectButton, selectedButton });

		timerText = SpriteFactory.createText("", 15, FontLoader.getFont("font32.fnt"), detailsFrame, 0);
		// Puts the timer one font line above the select button, overlapping it by 3 px.
		timerText.setY(selectButton.getY() - timerText.getFont().getLineHeight() + 3);
	}

	@Override
	protected void onManagedUpdate(float dt) {
		super.onManagedUpdate(dt);

		// check for stale
		boolean newTimeStale = TimeManager.getInstance().isStale();
		// Parses as (!timeStale) == newTimeStale, which is true only when the flag changed.
		if (! timeStale == newTimeStale) {
			timeStale = newTimeStale;
			refreshButtons(currentCostume);
		}

		// The timer counts down only while it is visible and the clock is not stale; at zero
		// seconds refreshButtons redraws the controls for the expired state.
		if (timerText.isVisible() && !timeStale) {
			int time = currentCostume.getRemainingSeconds(TimeManager
					.getInstance().getCurrentTime());
			if (time > 0) {
				timerText.setText(NetworkUtils.formatTime(time));
				SpriteFactory.centerX(BUTTON_CENTER_X, new RectangularShape[] { timerText });
			} else {
				refreshButtons(currentCostume);
			}
		}
	}

	@Override
	public void show(Scene last) {
		super.show(last);

		// Read before the costume is chosen, because a stale clock makes a locked selected outfit
		// fall back to the first one.
		timeStale = TimeManager.getInstance().isStale();
		if (!skipRefresh) {
			TimedItem current = GameData.getInstance().getOutfits().getSelected();

			TimedItem displayItem = current;
			// A locked selected outfit whose time has run out, or cannot be trusted, is replaced
			// by the first outfit, which selectFirst also makes the selected one.
			if (current.isLocked()
					&& (timeStale || current.getRemainingSeconds(TimeManager.getInstance().getCurrentTime()) <= 0)) {
				displayItem = GameData.getInstance().getOutfits().selectFirst();
			}
			showCostume(displayItem);

			// Read after the possible selectFirst, so the grid highlights the same outfit the
			// details view shows.
			int selectedIndex = GameData.getInstance().getOutfits()
					.getSelectedIndex();
			gridView.select(selectedIndex, false);
		}

		skipRefresh = false;
		ItemGroup grp = GameData.getInstance().getOutfits().getItems();
		for (int i = 0; i < grp.size(); ++i) {
			Logger.log("Costume Info:: ", grp.get(i).getDebugInfo());
		}
	}

	void showCostume(TimedItem costume) {
		// Showing the costume that is already displayed changes nothing, so touching the same cell
		// again keeps the view as it is.
		if (currentCostume == null || currentCostume != costume) {
			currentCostume = costume;
			costumeView.applySuit(costume);
			titleText.setText(costume.getKey());
			subtitleText.setText(costume.getDescription());

			refreshButtons(costume);
		}
	}

	void refreshButtons(TimedItem costume) {
		timerText.setVisible(false);
		// A locked costume goes one of three ways: a running one shows the timer and select
		// button, one with a reward shows progress, and any other shows its price and the buy
		// button. An unlocked costume shows only the empty action background.
		if (costume.isLocked()) {
			selectedButton.setVisible(false);
			if (currentCostume.isRunning()) {
				timerText.setVisible(true);
				if (timeStale) {
					timerText.setText("00:00:00");
					SpriteFactory.centerX(BUTTON_CENTER_X, new RectangularShape[] { timerText });
					selectButton.setEnabled(false);
				} else {
					selectButton.setEnabled(true);
				}

				selectButton.setVisible(true);
				buyButton.setEnabled(false);
				buyButton.setVisible(false);
				priceHud.setShown(false);
				infoGroup.setVisible(false);
			} else {
				selectButton.setEnabled(false);
				selectButton.setVisible(false);

				Bonus bonus = costume.getReward();
				if (bonus != null) {
					// bonus info
					buyButton.setEnabled(false);
					actionButtonBg.setVisible(false);
					
					buyButton.setVisible(false);
					priceHud.setShown(false);
					infoGroup.setVisible(true);

					Coins coin = GameData.getInstance().getRewards()
							.getReward(bonus.getType());
					if (coin != null) {
						// For example, 3 collected toward a target of 10 reads "(3/10)"; Locale.US
						// keeps the digits in ASCII form.
						countText.setText(String.format(Locale.US, "(%d/%d)",
								coin.getAmount(), bonus.getTarget()));
						if (coin.getIcon() != null) {
							ITextureRegion icon = TextureLoader
									.getRegion("i_small_hat.png");

							hatIcon.setRegion(TextureLoader.getRegion(coin.getIcon() + ".png"));
							hatIcon.setScaleCenter(0, 0);
							// Scales the reward icon to the hat texture's width; for example, a
							// hat 24 wide and an icon 48 wide give a scale of 0.5.
							hatIcon.setScale(icon.getWidth() / hatIcon.getWidth());
						}
					}
				} else {
					// coins info
					buyButton.setEnabled(true);
					buyButton.setVisible(true);
					actionButtonBg.setVisible(true);
					infoGroup.setVisible(false);
					
					priceHud.setShown(true);
					priceHud.setValue(costume.getCount());
					// The price is centered on the action background's middle, which is
					// BUTTON_CENTER_X.
					priceHud.centerAt(actionButtonBg.getX() + actionButtonBg.getWidth() * 0.5f);
				}
			}
		} else {
			buyButton.setEnabled(false);
			buyButton.setVisible(false);
			infoGroup.setVisible(false);
			
			priceHud.setShown(false);
			actionButtonBg.setVisible(true);
		}

		// check selected state
		int selectedIndex = GameData.getInstance().getOutfits()
				.getSelected().getId();
		// Compares ids with the selected outfit: the selected costume shows the selected badge and
		// an unlocked one shows select. A locked costume that is not selected keeps the buttons
		// set above.
		if (costume.getId() == selectedIndex) {
			selectedButton.setVisible(true);
			selectButton.setEnabled(false);
			selectButton.setVisible(false);
		} else if (!costume.isLocked()) {
			selectedButton.setVisible(false);
			selectButton.setEnabled(true);
			selectButton.setVisible(true);
		}
	}

	public ShopItemScene selectCostume(TimedItem costume) {
		showCostume(costume);

		ItemGroup grp = GameData.getInstance().getOutfits().getItems();
		for (int i = 0; i < grp.size(); ++i) {
			// Matches by reference, and skipRefresh is set only when the costume is found in the
			// outfits list.
			if (grp.get(i) == costume) {
				gridView.select(i, false);
				skipRefresh = true;
				break;
			}
		}
		return this;
	}

}
