package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.PopupScene;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.TextureLoader;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

/**
 * Dialog shown over another scene: a dimmed backdrop and a frame in the middle of the screen that
 * holds the content panel and a ribbon with the title badge. Subclasses build the content in
 * onCreate, which the constructor calls. Showing fades the backdrop in, then ShowPanelListener
 * slides the panel and ribbon in and bounces the badge; SettleListener ends with onShown. close()
 * dims the backdrop, then DropListener drops the frame off the screen and DropFinishedListener
 * ends with onHidden, which closes the scene.
 */
public abstract class BaseDialog extends PopupScene {
	private static final float WIDTH = 580;
	private static final float DIM = 0.6f;

	/** Height of the content panel. */
	protected final float height = 260;
	/** Y in the panel where the content under the title starts. */
	protected float contentTop;
	/** Height left for the content under the title. */
	protected float contentHeight = height;
	/** True from close() until the dialog is shown again. */
	protected boolean closing;

	final Rectangle background;
	final Entity frame;
	final Entity panel = new Entity();
	final Entity ribbon = new Entity();
	/** The title's full size, which the badge grows to. */
	final Rectangle titleBase;
	final TitleBadge titleBadge = new TitleBadge();
	/** True while a show or hide animation runs. */
	boolean animating;

	public BaseDialog(int id, Camera camera) {
		super(id, camera);
		setBackgroundEnabled(false);
		background = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
		background.setColor(0, 0, 0);
		attachChild(background);
		frame = new Entity((RGame.CAMERA_WIDTH - WIDTH) * 0.5f, restY());
		attachChild(frame);
		frame.attachChild(panel);
		frame.attachChild(ribbon);
		titleBase = new Rectangle(0, 0, 0, 0, RGame.vbo);
		titleBase.setVisible(false);
		ribbon.setX(WIDTH * 0.5f);
		ribbon.attachChild(titleBase);
		ribbon.attachChild(titleBadge);
		onCreate();
	}

	/** Builds the content; called once, from the constructor. */
	protected abstract void onCreate();

	/** The content panel. */
	public IEntity getContent() {
		return panel;
	}

	/** Shows the named title image on the ribbon over the panel; null shows no title. */
	protected void setTitle(String name) {
		titleBadge.setRegion(TextureLoader.getRegion(name));
		titleBadge.setVisible(name != null);
		titleBase.setSize(name != null ? titleBadge.getWidth() : 0, name != null ? titleBadge.getHeight() : 0);
		titleBase.setX(-titleBase.getWidth() * 0.5f);
		// The title straddles the top edge of the panel.
		ribbon.setY(-titleBase.getHeight() * 0.5f);
		contentTop = titleBase.getHeight() * 0.5f;
		contentHeight = height - contentTop;
	}

	@Override
	public void onShow(Scene previous) {
		closing = false;
		animating = true;
		frame.clearEntityModifiers();
		frame.setY(restY());
		panel.setX(-RGame.CAMERA_WIDTH);
		ribbon.setX(RGame.CAMERA_WIDTH + WIDTH * 0.5f);
		titleBadge.setPosition(0, 0);
		titleBadge.setSize(0, titleBase.getHeight());
		titleBadge.setGlowing(true);
		background.clearEntityModifiers();
		background.registerEntityModifier(new AlphaModifier(0.2f, 0, DIM, new ShowPanelListener(this,
				-RGame.CAMERA_WIDTH, 0, RGame.CAMERA_WIDTH + WIDTH * 0.5f, WIDTH * 0.5f)));
	}

	/** Hides the dialog with its drop animation; once it is down, onHidden closes the scene. */
	public void close() {
		if (closing) {
			return;
		}
		closing = true;
		animating = true;
		background.clearEntityModifiers();
		background.registerEntityModifier(new AlphaModifier(0.1f, DIM, DIM * 0.5f,
				new DropListener(this, height / background.getHeight())));
	}

	@Override
	public void back() {
		close();
	}

	/** Runs when the show animation has ended. */
	protected void onShown() {
	}

	/** Runs when the hide animation has ended: closes the scene, back to the one below. */
	protected void onHidden() {
		super.back();
	}

	/** Stops the title badge glowing. */
	void hideGlow() {
		titleBadge.setGlowing(false);
	}

	/** Y of the frame when it rests in the middle of the screen. */
	private float restY() {
		return (RGame.CAMERA_HEIGHT - height) * 0.5f;
	}

	/** The title image on the ribbon; it glows warm while it bounces in. */
	static class TitleBadge extends BaseSprite {
		TitleBadge() {
			super(0, 0, 0, 0, null, RGame.vbo);
		}

		void setGlowing(boolean glowing) {
			setColor(1, 1, glowing ? 0.6f : 1);
		}
	}
}
