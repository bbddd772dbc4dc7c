/*
 * The dialog builds its frame, question and two buttons once in onCreate, and both buttons report
 * to onClick, which tells them apart by comparing against the stored yes button.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.ahigo.adventure.scene.BaseDialog;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;

/**
 * Asks, over the home screen, whether to quit: yes finishes the activity, no closes the dialog
 * and so returns home.
 */
public class ExitScene extends BaseDialog implements ButtonListener {
	/**
	 * Kept as a field so onClick can recognise it; the no button needs no field because any other
	 * click closes the dialog.
	 */
	private Button yes;

	public ExitScene(Camera camera) {
		super(21, camera);
	}

	@Override
	protected void onCreate() {
		setTitle(null);
		IEntity content = getContent();
		BaseSprite frame = SpriteFactory.createSprite("frame_normal2", content);
		Text message = SpriteFactory.createText("Do you really want to quit?", FontLoader.getFont("font50.fnt"), frame, 0);
		SpriteFactory.centerIn(message, frame.getWidth(), frame.getHeight() * 0.6f);

		yes = SpriteFactory.createButton("b_yes", content, this, this);
		Button no = SpriteFactory.createButton("b_no", content, this, this);
		SpriteFactory.centerX(frame.getWidth() * 0.5f, yes, no);
		// Both buttons share one row at three quarters of the frame's height, 20 apart, below the
		// question.
		SpriteFactory.arrangeRow(frame.getHeight() * 0.75f, 20, yes, no);
	}

	@Override
	public void onClick(Button button) {
		if (button == yes) {
			// Finishing the activity leaves the game entirely rather than returning to a scene.
			RGame.getContext().finish();
		} else {
			close();
		}
	}
}
