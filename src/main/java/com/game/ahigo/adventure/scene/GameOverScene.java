/*
 * Shows a finished run's distance, coins and smashes counting up into a running total score.
 * setInfo must come first: it resets the texts, stores the run, derives each phase's duration and
 * arms the high-score reveal, while startCountUp starts the animation. onManagedUpdate then
 * advances three phases strictly in order, distance, coins and smashes, each tick method marking
 * its timer -1 when done so later frames skip it. When the smashes phase ends the total is
 * replaced by scoreCap and, if setInfo reported a best score, the high-score icons appear once
 * with a sound and a panel pulse.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.framework.ads.AdManager;
import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.ahigo.adventure.objects2.ScoreCalculator;
import com.game.ahigo.adventure.data.boost.ProgressData;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.hud.FriendsPanel;
import com.game.belvolix.adventure.support.AnalyticsUtils;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class GameOverScene extends BaseRewardScene
{
	/**
	 * Seconds into each count-up phase: 0 after setInfo, then -1 once the phase has finished,
	 * which makes its tick method return true at once.
	 */
	private float distanceTimer;
	private float coinsTimer;
	private float smashesTimer;
	
	/**
	 * Phase lengths in seconds, derived and clamped by setInfo.
	 */
	private float distanceDuration;
	private float coinsDuration;
	private float smashesDuration;
	
	private int distance;
	private int coins;
	private int smashes;
	/**
	 * Holds the full multiplier from setInfo, not the base one; every score sum uses it.
	 */
	private int multiplier;
	private int bonus;
	
	private Sprite highscoreIcon;
	private Sprite smallHighscoreIcon;
	
	/**
	 * When positive, caps every total shown during the count-up; showFinalScore displays it as the
	 * final total.
	 */
	private long scoreCap;
	private boolean newHighscore;
	
	private FriendsPanel frame;
	private Text totalText;

	private Text distanceText;
	private Text coinsText;
	private Text smashesText;
	private Text multiplierText;
	
	/**
	 * Score per smash: setInfo divides the long smash points by the count as whole numbers, so
	 * 1000 points over 3 smashes gives 333.
	 */
	private float pointsPerSmash;
	
	private float countdown;
	
	/**
	 * True from startCountUp until the smashes phase ends; setInfo clears it, so new data waits
	 * for startCountUp.
	 */
	private boolean animating;
	
	public GameOverScene( Camera __camera )
	{
		super(8, __camera);
	}

	@Override
	protected void onCreate()
	{
		createHeader("h_gameover");
		IEntity __content = getContent();
		
		Sprite __bg = SpriteFactory.createSprite("bg_money");
		__content.attachChild( __bg );
		__bg.setScale( 1.1f );
		__bg.setScaleCenter( __bg.getWidth() * 0.5f, __bg.getHeight() * 0.5f );
		__bg.setAlpha(0.8f);
		__bg.setPosition( 0f, 168f - __bg.getHeight() * 0.5f );
		SpriteFactory.centerX( 375f, __bg );

		Button __buttonRetry = SpriteFactory.createButton( "b_retry", __content, this, new GameOverRetryListener(this) );
		Button __buttonBoost = SpriteFactory.createButton( "b_boost", __content, this, new GameOverBoostListener(this) );
		Button __buttonHome = SpriteFactory.createButton( "b_home", __content, this, new GameOverHomeListener(this) );
		
		SpriteFactory.centerX( 375f, __buttonRetry, __buttonBoost, __buttonHome );
		SpriteFactory.arrangeRow( 168f, 0f, __buttonRetry, __buttonBoost, __buttonHome );

		// SCORES
		frame = new FriendsPanel(this, "frame_huge");
		__content.attachChild( frame );
		frame.setPosition( 20, 90 );
		addScrollable( frame.getFriendsList() );
		
		highscoreIcon = SpriteFactory.createSprite( "icon_new_highscore", __content );
		
		IFont __labelFont = FontLoader.getFont("font40.fnt");
		IFont __scoreFont = FontLoader.getFont("font50.fnt");
		
		Text __title = SpriteFactory.createText("Total score", __labelFont, __content, 0);
		
		Text __distance = SpriteFactory.createText("distance (m)", __labelFont, __content, 0);
		Text __coins = SpriteFactory.createText("Coins", __labelFont, __content, 0);

		Text __multiplier = SpriteFactory.createText("Multiplier", __labelFont, __content, 0);
		Text __smashes = SpriteFactory.createText("Smashes", __labelFont, __content, 0);
		
		totalText = SpriteFactory.createDynamicText("", 50, __scoreFont, __content, 5636610 );
		distanceText = SpriteFactory.createDynamicText("", 50, __labelFont, __content, 5636610 );
		coinsText = SpriteFactory.createDynamicText("", 50, __labelFont, __content, 5636610 );
		multiplierText = SpriteFactory.createDynamicText("", 50, __labelFont, __content, 5636610 );
		smashesText = SpriteFactory.createDynamicText("", 50, __labelFont, __content, 5636610 );
		
		smallHighscoreIcon = SpriteFactory.createSprite( "icon_new_highscore", __content );
		
		
		__title.setY( 40f );
		SpriteFactory.centerX( 375f, __title );
		totalText.setY( __title.getY() + 20f );

		
		// Two columns and two rows: distance and multiplier at frame x + 10, coins and smashes 155
		// to the right; the first row at y 30, the second 25 below it.
		SpriteFactory.alignLeft( frame.getX() + 10f, __distance, __multiplier );
		SpriteFactory.alignLeft( __distance.getX() + 155f, __coins, __smashes );
		
		SpriteFactory.alignTop( 30f, __distance, __coins, distanceText, coinsText );
		SpriteFactory.alignTop( __distance.getY() + 25f, __multiplier, __smashes, multiplierText, smashesText );
		
		smallHighscoreIcon.setScaleCenter( smallHighscoreIcon.getWidth() * 0.5f, smallHighscoreIcon.getHeight() * 0.5f );
		highscoreIcon.setScaleCenter( highscoreIcon.getWidth() * 0.5f, highscoreIcon.getHeight() * 0.5f );

		smallHighscoreIcon.setAlpha( 0.4f );
		
		smallHighscoreIcon.setPosition( 365f, 60f );
		highscoreIcon.setPosition( smallHighscoreIcon );
		
		// Overwritten by setInfo, which decides whether the high-score reveal plays.
		newHighscore = true;
	}
	
	@Override
	public void back()
	{
		// Ignored while the inherited locked flag is set; otherwise goes to scene 3, like goHome.
		if ( locked )
			return;
		
		SceneManager.setScene( 3 );
	}
	
	@Override
	protected void startCountUp()
	{
		// The friends panel is refreshed and animating is set only after the base start has run.
		super.startCountUp();
		
		frame.refreshState();
		animating = true;
		
		// Plays the count-up sound only if the distance phase has not already finished. setInfo
		// resets the timer to 0, so fresh info always plays it.
		if ( distanceTimer >= 0f )
			SoundManager.play( 44 );
	}
	
	@Override
	public void show( Scene __lastScene )
	{
		// While the ProgressData boost is pending, the MysteryBoxScene prompt is opened and
		// dismissed instead, and no ad or analytics call is made.
		if ( GameData.getInstance().getBoosts().find(ProgressData.class).isPending() )
		{
			SceneManager.getScene( MysteryBoxScene.class )
				.showOpenPrompt()
				.dismiss();
		}
		else
		{
			// Analytics receive the distance and coins stored by setInfo, so setInfo must run
			// before show.
			super.show( __lastScene );
			AdManager.tryInterstitial( true );
			AnalyticsUtils.getInstance().onGameOver( distance, coins );
		}
	}
	
	@Override
	protected void onManagedUpdate( float __secondsElapsed )
	{
		super.onManagedUpdate( __secondsElapsed );

		if ( animating )
		{
			if ( tickDistance(__secondsElapsed) )
			{
				// countdown only delays when positive. setInfo sets it to 0.
				if ( coins > 0 )
				{
					if ( countdown > 0f )
					{
						countdown -= __secondsElapsed;
						return;
					}
				}
				
				if ( tickCoins(__secondsElapsed) )
				{
					if ( smashes > 0 )
					{
						if ( countdown > 0f )
						{
							countdown -= __secondsElapsed;
							return;
						}
					}
					
					if ( tickSmashes(__secondsElapsed) )
					{
						animating = false;
						
						showFinalScore();
						
						Logger.log("SceneOver::onManagedUpdate() - best = ", newHighscore );
						
						// Cleared straight away so the reveal, sound and pulse happen once per
						// setInfo.
						if ( newHighscore )
						{
							newHighscore = false;
							smallHighscoreIcon.setVisible( true );
							highscoreIcon.setVisible( true );
							
							highscoreIcon.setAlpha( 1f );
							smallHighscoreIcon.setAlpha( 0.25f );
							
							highscoreIcon.setScale( 1f );
							smallHighscoreIcon.setScale( 1f );
							
							// Scaling about the screen center makes the 0.97-to-1 pulse over 0.25
							// s grow evenly from the middle.
							panel.setScaleCenter( RGame.CAMERA_WIDTH * 0.5f, RGame.CAMERA_HEIGHT * 0.5f );
							panel.registerEntityModifier( new ScaleModifier( 0.25f, 0.97f, 1f, EaseQuadOut.getInstance()));
							SoundManager.play( 45 );
						}
					}
				}
			}
		}
	}
	
	final void retry()
	{
		// Restarts via the GameScene held by SceneManager; no scene switch is made here.
		SceneManager.getScene(GameScene.class).restartGame();
	}

	final void goHome()
	{
		SceneManager.setScene( 3 );
	}
	
	public GameOverScene setInfo( int __distance, int __coins, int __multiplier, int __fullMultiplier, int __smashes, int __bonus, long __smashPoints, long __scoreCap, boolean __best )
	{
		distanceText.setText( String.valueOf(0) );
		coinsText.setText( String.valueOf(0) );
		
		// Shows the base multiplier with the extra in brackets when they differ: base 3 with full
		// 5 shows "3 (+2)".
		if ( __fullMultiplier != __multiplier )
			multiplierText.setText( __multiplier + " (+" + (__fullMultiplier - __multiplier) + ")" );
		else
			multiplierText.setText( String.valueOf(__multiplier) );
		
		smashesText.setText( String.valueOf(0) );
		totalText.setText( String.valueOf(0) );
		
		this.distance = __distance;
		this.coins = __coins;
		this.smashes = __smashes;
		this.multiplier = __fullMultiplier;
		this.bonus = __bonus;
		this.scoreCap = __scoreCap;

		// Whole-number division: 120 smashes gives 2, clamped to 0.5 s; 40 gives 0, raised to 0.25
		// s. So this phase lasts only 0.25 or 0.5 s.
		smashesDuration = (smashes / 50);
		if ( smashesDuration > 0.5f )
			smashesDuration = 0.5f;
		else if ( smashesDuration < 0.25f )
			smashesDuration = 0.25f;

		// Same for coins: under 1000 coins the phase lasts 0.25 s, from 1000 up 0.5 s.
		coinsDuration = (coins / 1000);
		if ( coinsDuration > 0.5f )
			coinsDuration = 0.5f;
		else if ( coinsDuration < 0.25f )
			coinsDuration = 0.25f;
		
		// The three phases total 1.5 s: coins 0.5 and smashes 0.25 leave 0.75 s for distance; the
		// clamps never alter the results above.
		distanceDuration = 1.50f - smashesDuration - coinsDuration;
		if ( distanceDuration > 1f )
			distanceDuration = 1f;
		else if ( distanceDuration < 0.5f )
			distanceDuration = 0.5f;
		
		// Back to 0 so every phase a previous run left at -1 counts again.
		smashesTimer = 0f;
		coinsTimer = 0f;
		distanceTimer = 0f;
		countdown = 0f;
		
		animating = false;
		
		newHighscore = __best;
		
		Logger.log("SceneOver::setInfo() - best = ", __best );
		
		SpriteFactory.centerX( 160f, distanceText, multiplierText );
		
		SpriteFactory.centerX( 310f, coinsText, smashesText );
		SpriteFactory.centerX( 375f, totalText );

		smallHighscoreIcon.setVisible( false );
		highscoreIcon.setVisible( false );
		
		// With 0 smashes, pointsPerSmash keeps its old value. That is harmless, since the smash count
		// shown is then always 0.
		if ( smashes > 0 )
			pointsPerSmash = __smashPoints / smashes;
		
		return this;
	}

	private boolean tickDistance( float __secondsElapsed )
	{
		if ( distanceTimer < 0f )
			return true;
		
		distanceTimer += __secondsElapsed;
		
		float __frame = distanceTimer / distanceDuration;
		if ( __frame > 1f )
		{
			__frame = 1f;
			distanceTimer = -1f;
		}
		
		long __value = (long) (__frame * distance);
		long __valueTotal = ScoreCalculator.distanceScore( __value, multiplier );
		
		if ( scoreCap > 0 )
			if ( __valueTotal > scoreCap )
				__valueTotal = scoreCap;
		
		distanceText.setText( String.valueOf(__value) );
		totalText.setText( String.valueOf(__valueTotal) );
		
		SpriteFactory.centerX( 160f, distanceText );
		SpriteFactory.centerX( 375f, totalText );
		
		return false;
	}
	
	private boolean tickCoins( float __secondsElapsed )
	{
		if ( coinsTimer < 0f )
			return true;
		
		coinsTimer += __secondsElapsed;
		
		float __frame = coinsTimer / coinsDuration;
		if ( __frame > 1f )
		{
			__frame = 1f;
			coinsTimer = -1f;
		}
		
		int __value = (int) (__frame * coins);
		long __valueTotal = ScoreCalculator.coinScore( __value, multiplier )
				+ ScoreCalculator.bonusScore( bonus, multiplier )
				+ ScoreCalculator.distanceScore( distance, multiplier );
		
		if ( scoreCap > 0 )
			if ( __valueTotal > scoreCap )
				__valueTotal = scoreCap;
		
		coinsText.setText( String.valueOf(__value) );
		totalText.setText( String.valueOf(__valueTotal) );
		
		SpriteFactory.centerX( 310f, coinsText );
		SpriteFactory.centerX( 375f, totalText );
		
		return false;
	}
	
	private boolean tickSmashes( float __secondsElapsed )
	{
		if ( smashesTimer < 0f )
			return true;
		
		smashesTimer += __secondsElapsed;
		
		float __frame = smashesTimer / smashesDuration;
		if ( __frame > 1f )
		{
			__frame = 1f;
			smashesTimer = -1f;
		}
		
		int __value = (int) (__frame * smashes);
		// Smashes add a fixed pointsPerSmash each on top of the finished coin and distance totals.
		long __valueTotal = (long) (ScoreCalculator.coinScore( coins, multiplier )
				+ ScoreCalculator.bonusScore( bonus, multiplier )
				+ (__value * pointsPerSmash)
				+ ScoreCalculator.distanceScore( distance, multiplier ));
		
		if ( scoreCap > 0 )
			if ( __valueTotal > scoreCap )
				__valueTotal = scoreCap;

		smashesText.setText( String.valueOf(__value) );
		totalText.setText( String.valueOf(__valueTotal) );
		
		SpriteFactory.centerX( 310f, smashesText );
		SpriteFactory.centerX( 375f, totalText );
		
		return false;
	}
	
	final private void showFinalScore()
	{
		totalText.setText( String.valueOf(scoreCap) );
		SpriteFactory.centerX( 375f, totalText );
	}

}
