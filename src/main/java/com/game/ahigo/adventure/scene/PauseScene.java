/*
 * Pause overlay showing the run's score, the quest set's stage and completion, a mission panel and
 * resume, retry and home buttons. setScore refreshes the mission panel and fills both texts,
 * returning this for chaining. show refreshes stale time, records a stat, restarts the pause
 * effect, runs the base show, then saves game data and stats and stops all sounds; onHidden shows
 * scene 20 with scene 4 as the previous scene.
 */
package com.game.ahigo.adventure.scene;

import java.util.Locale;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.ahigo.adventure.challenge.QuestStages;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.hud.MissionPanel;
import com.game.ahigo.adventure.hud.PauseEffect;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.ahigo.adventure.support.TimeManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.util.GLState;

public class PauseScene extends BaseRewardScene
{
	private PauseEffect pauseEffect;
	
	private Text scoreText;
	private Text missionText;
	
	private MissionPanel missionPanel;
	
	public PauseScene( Camera __camera )
	{
		super(5, __camera );
	}
	

	@Override
	protected void onCreate()
	{
		IEntity __header = createHeader("h_paused");
		__header.setY(__header.getY() + 2);
		
		IEntity __content = getContent();

		// Same faded background as the game-over screen, its vertical center placed at y 168, the
		// value also passed to arrangeRow for the buttons.
		Sprite __bg = SpriteFactory.createSprite("bg_money");
		__content.attachChild( __bg );
		__bg.setScale( 1.1f );
		__bg.setScaleCenter( __bg.getWidth() * 0.5f, __bg.getHeight() * 0.5f );
		__bg.setAlpha(0.8f);
		__bg.setPosition( 0f, 168f - __bg.getHeight() * 0.5f );
		SpriteFactory.centerX( 375f, __bg );
		

		Button __buttonResume = SpriteFactory.createButton( "b_resume", __content, this, new PauseResumeListener(this) );
		Button __buttonRetry = SpriteFactory.createButton( "b_retry", __content, this, new PauseRetryListener(this) );
		Button __buttonExit = SpriteFactory.createButton( "b_home", __content, this, new PauseHomeListener(this) );
		
		SpriteFactory.centerX( 375f, __buttonResume, __buttonRetry, __buttonExit );
		SpriteFactory.arrangeRow( 168f, 0f, __buttonResume, __buttonRetry, __buttonExit );

		missionPanel = new MissionPanel();
		__content.attachChild( missionPanel );
		missionPanel.setPosition( 20, 98 );
		missionPanel.refresh();
		
		Text __title = SpriteFactory.createText("Total Score", FontLoader.getFont("font40.fnt"),  __content, 0 );
		scoreText = SpriteFactory.createDynamicText("", 20, FontLoader.getFont("font50.fnt"),  __content, 5636610 );
		__title.setY( 40f );
		scoreText.setY( __title.getY() + 20f );
		
		SpriteFactory.centerX( 375f, __title, scoreText );
		
		// Sized as the format's 22 characters plus 6, room for the digits that replace the two %d
		// placeholders.
		missionText = SpriteFactory.createDynamicText("Mission set #%d (%d%%)", "Mission set #%d (%d%%)".length() + 6, FontLoader.getFont("font40.fnt"), __content, 0 );
		missionText.setPosition( 20, missionPanel.getY() - 28 );
		
		pauseEffect = PauseEffect.create(__content);
	}
	
	@Override
	public void back()
	{
		// Back closes the overlay, the same as the resume button.
		close();
	}
	
	@Override
	protected void onHidden()
	{
		SceneManager.getScene( 20 )
			.show( SceneManager.getScene( 4 ) );
	}

	@Override
	protected void onManagedDraw( GLState pGLState, Camera pCamera )
	{
		super.onManagedDraw( pGLState, pCamera );
	}
	
	@Override
	public void show( Scene __lastScene )
	{
		// Fetches time only when the cached value is stale.
		if ( TimeManager.getInstance().isStale() )
			TimeManager.getInstance().fetchTime();
		
		StatsManager.getInstance().recordMysteryBoxOpened();
		// The effect is stepped by 1 s and then restarted, both before the base show.
		pauseEffect.update(1f);
		pauseEffect.restart();
		
		// GameData and stats are saved only after the base show has run.
		super.show( __lastScene );
		GameData.getInstance().saveAll();
		StatsManager.getInstance().save();
		
		// Sounds are paused last, after the save.
		SoundManager.stopAll();
	}

	@Override
	protected void onManagedUpdate( float __secondsElapsed )
	{
		super.onManagedUpdate( __secondsElapsed );
		// The pause effect advances with the scene's own update time.
		pauseEffect.update( __secondsElapsed );
	}
	
	final void resume()
	{
		close();
	}

	final void retry()
	{
		// Restarts via the GameScene held by SceneManager.
		SceneManager.getScene(GameScene.class).restartGame();
	}

	final void goHome()
	{
		// Same scene 3 that GameOverScene's home button uses.
		SceneManager.setScene( 3 );
	}
	
	public PauseScene setScore( long __score )
	{
		missionPanel.refresh();
		QuestStages __set = StatsManager.getInstance().getQuestSet();
		missionText.setText( String.format(Locale.US, "Mission set #%d (%d%%)", __set.getStage(), __set.getCompletionPercent() ) );
		
		scoreText.setText( String.valueOf(__score) );
		SpriteFactory.centerX( 375f, scoreText );
		
		return this;
	}
}
