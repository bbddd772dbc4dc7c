package com.belvolix.game.fw.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvolix.game.framework.ActionCallback;
import com.belvolix.game.framework.ads.AdManager;
import com.belvolix.game.fw.util.Settings;
import com.game.ahigo.adventure.engine.FixedStepEngine;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Base activity of the game. It makes an 800x480 camera and a fixed-step engine, then runs the
 * game's hooks in order: registerManagers, createBillingMethod, AdManager.init, loadResources,
 * initGame and, once loaded, onFinishedLoaded. Window focus goes to onGainFocus/onLostFocus, and
 * every scene switch to onChangeScene.
 */
public abstract class RGame extends BaseGameActivity {

	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 480;

	/** The screen width in pixels. */
	public static int DEVICE_WIDTH;

	public static VertexBufferObjectManager vbo;

	private static RGame instance;

	private ActionCallback billingMethod;
	private RelativeLayout rootLayout;

	/** The running activity, set when it is created. */
	public static RGame getContext() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		instance = this;
		DEVICE_WIDTH = getResources().getDisplayMetrics().widthPixels;
		return new EngineOptions(new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new FixedStepEngine(pEngineOptions, 60);
	}

	/** The render view stands in a RelativeLayout, which the banner joins. */
	@Override
	protected void onSetContentView(View pRenderView) {
		rootLayout = new RelativeLayout(this);
		rootLayout.addView(pRenderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(rootLayout);
	}

	@Override
	public void onCreateResources() {
		vbo = getVertexBufferObjectManager();
		registerManagers();
		// The settings exist from here; with HD on the graphics come from the "2x" folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(getSettings().isHdOn() ? "gfx/2x/" : "gfx/");
		billingMethod = createBillingMethod();
		AdManager.init(this);
		loadResources();
	}

	/** An empty scene until onFinishedLoaded switches to the first screen. */
	@Override
	public Scene onCreateScene() {
		return new Scene();
	}

	@Override
	public void onGameCreated() {
		initGame();
		onFinishedLoaded();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			onGainFocus();
		} else {
			onLostFocus();
		}
	}

	public void onGainFocus() {
	}

	public void onLostFocus() {
	}

	public abstract void registerManagers();

	/** The billing method that products are bought through, or null without one. */
	public abstract ActionCallback createBillingMethod();

	public abstract void loadResources();

	public abstract void initGame();

	protected abstract void onFinishedLoaded();

	public abstract int getSceneId();

	/**
	 * Told of every switch of the main scene, of every screen shown over another and of every one
	 * closed back to the one below, with both scene ids.
	 */
	public abstract void onChangeScene(int oldScene, int newScene);

	public abstract Settings getSettings();

	public ActionCallback getBillingMethod() {
		return billingMethod;
	}

	public Camera getCamera() {
		return getEngine().getCamera();
	}

	public RelativeLayout getRootLayout() {
		return rootLayout;
	}

	/** Opens a web or market link outside the game. */
	public void gotoLink(String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			toastOnUIThread("No application can open " + url);
		}
	}

	/** This game's page in the store. */
	public String getMarketLink() {
		return "market://details?id=" + getPackageName();
	}
}
