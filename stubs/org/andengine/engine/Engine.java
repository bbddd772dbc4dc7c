// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Runs the game's frames on the main looper while started: each frame updates the engine's
 * handlers, the scene and the camera's HUD with the time since the last frame, then draws them
 * (nothing is drawn, but the draw pass walks the tree).
 */
public class Engine {
	private static final long FRAME_MS = 16;

	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final GLState mGLState = new GLState();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private int mSurfaceWidth, mSurfaceHeight;
	private boolean mRunning;
	private long mLastTickMs;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final long elapsedMs = now - mLastTickMs;
			mLastTickMs = now;
			try {
				onUpdate(elapsedMs * 1000000L);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			onDrawFrame();
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return mCamera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMs = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		final float seconds = pNanosecondsElapsed / 1000000000f;
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(seconds);
		}
		if (mScene != null) {
			mScene.onUpdate(seconds);
		}
		mCamera.onUpdate(seconds);
	}

	private void onDrawFrame() {
		if (mScene != null) {
			mScene.onDraw(mGLState, mCamera);
		}
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().onDraw(mGLState, mCamera);
		}
	}

	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	/**
	 * A touch on the screen, in pixels of the surface. The HUD gets it first, in camera
	 * coordinates; if it doesn't use it, the scene gets it in scene coordinates.
	 */
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final float scaleX = mSurfaceWidth > 0 ? mCamera.getWidth() / mSurfaceWidth : 1;
		final float scaleY = mSurfaceHeight > 0 ? mCamera.getHeight() / mSurfaceHeight : 1;
		final float x = pMotionEvent.getX() * scaleX;
		final float y = pMotionEvent.getY() * scaleY;
		final int action = pMotionEvent.getActionMasked();
		if (mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(new TouchEvent(action, x, y))) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(action, x + mCamera.getXMin(), y + mCamera.getYMin()));
	}
}
