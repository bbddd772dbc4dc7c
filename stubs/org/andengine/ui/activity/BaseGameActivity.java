// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.ui.activity;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * An activity that runs a game. On create it makes the engine and asks its subclass, in this
 * order, for the engine options, the engine, the resources, the scene, to populate the scene, and
 * then tells it the game is created. The engine runs while the activity is resumed. Touches on
 * the render view go to the engine, and the back key to the scene on top.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	public abstract void onCreateResources();

	public abstract Scene onCreateScene();

	public void onPopulateScene(final Scene pScene) {
	}

	public void onGameCreated() {
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		final View renderView = new View(this) {
			@Override
			protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
				mEngine.setSurfaceSize(pWidth, pHeight);
			}

			@Override
			public boolean onTouchEvent(final MotionEvent pMotionEvent) {
				return mEngine.onTouchEvent(pMotionEvent);
			}
		};
		onSetContentView(renderView);

		onCreateResources();
		final Scene scene = onCreateScene();
		mEngine.setScene(scene);
		onPopulateScene(scene);
		onGameCreated();
	}

	/** Shows the render view; a subclass may put it into a layout of its own. */
	protected void onSetContentView(final View pRenderView) {
		setContentView(pRenderView);
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Scene scene = mEngine.getScene();
		if (scene == null) {
			super.onBackPressed();
			return;
		}
		while (scene.hasChildScene()) {
			scene = scene.getChildScene();
		}
		scene.back();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void toastOnUIThread(final CharSequence pText) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseGameActivity.this, pText, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
