package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.util.SpriteFactory;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * Full-screen menu scene shown over another one: a dimmed backdrop, a header image at the top and
 * a content panel below it. Subclasses build the content in onCreate, which the constructor calls.
 * Each showing drops the panel in from the top; the scene stays locked until it has settled, and
 * then startCountUp runs. back() closes the scene, which returns to the scene below. A drag that
 * starts on a scrolling area keeps going to it when the finger leaves the area.
 */
public abstract class BaseRewardScene extends BaseScreen {
	private static final float PANEL_X = 25;
	private static final float PANEL_Y = 60;
	private static final float DROP_TIME = 0.3f;

	/** Height of the content panel. */
	protected final float height = RGame.CAMERA_HEIGHT - PANEL_Y;
	/** Y in the panel where the content starts. */
	protected float contentTop = 28;
	/** The content panel; everything the subclasses build goes in it. */
	protected final Entity panel = new Entity(PANEL_X, PANEL_Y);
	/** True while the panel drops in; back() may be ignored then. */
	protected boolean locked;

	private final Array<ITouchArea> scrollables = new Array<ITouchArea>();
	/** The scrolling area the current drag started on, or null. */
	private ITouchArea dragArea;
	private Scene previousScene;

	private final IEntityModifierListener settleListener = new IEntityModifierListener() {
		@Override
		public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
			locked = false;
			startCountUp();
		}
	};

	public BaseRewardScene(int id, Camera camera) {
		super(id, camera);
		setBackgroundEnabled(false);
		Rectangle dim = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
		dim.setColor(0, 0, 0);
		dim.setAlpha(0.6f);
		attachChild(dim);
		attachChild(panel);
		onCreate();
	}

	/** Builds the content; called once, from the constructor. */
	protected abstract void onCreate();

	/** The content panel. */
	public IEntity getContent() {
		return panel;
	}

	/** Puts the named header image at the top centre of the screen and returns it. */
	protected IEntity createHeader(String name) {
		Sprite header = SpriteFactory.createSprite(name, this);
		header.setPosition((RGame.CAMERA_WIDTH - header.getWidth()) * 0.5f, 4);
		return header;
	}

	/**
	 * A scrolling area of the content. Areas that take touches get the rest of a drag begun on
	 * them; the others (a scene touch listener drives them) need nothing more.
	 */
	protected void addScrollable(IEntity area) {
		if (area instanceof ITouchArea) {
			scrollables.add((ITouchArea) area);
		}
	}

	/** Inside the area a touch reaches it anyway; outside, the area still gets its own drag. */
	@Override
	public boolean onSceneTouchEvent(TouchEvent event) {
		ITouchArea area = dragArea;
		if (event.isActionDown()) {
			dragArea = null;
			for (ITouchArea scrollable : scrollables) {
				if (scrollable.contains(event.getX(), event.getY())) {
					dragArea = scrollable;
				}
			}
		} else if (area != null) {
			if (!event.isActionMove()) {
				dragArea = null;
			}
			if (!hasChildScene() && !area.contains(event.getX(), event.getY())) {
				float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
				if (area.onAreaTouched(event, local[0], local[1])) {
					return true;
				}
			}
		}
		return super.onSceneTouchEvent(event);
	}

	/** The scene this one was last shown over. */
	public Scene getPreviousScene() {
		return previousScene;
	}

	@Override
	public void onShow(Scene previous) {
		previousScene = previous;
		refreshState();
		locked = true;
		panel.clearEntityModifiers();
		panel.registerEntityModifier(new MoveYModifier(DROP_TIME, PANEL_Y - RGame.CAMERA_HEIGHT, PANEL_Y,
				settleListener, EaseQuadOut.getInstance()));
	}

	/** Brings the content up to date; runs on every showing, before the panel drops in. */
	protected void refreshState() {
	}

	/** Runs once the panel has settled after a showing. */
	protected void startCountUp() {
	}

	@Override
	public void back() {
		close();
	}

	/** Closes the scene, back to the one it was shown over, then calls onHidden. */
	public void close() {
		super.back();
		onHidden();
	}

	/** Runs after the scene has closed. */
	protected void onHidden() {
	}
}
