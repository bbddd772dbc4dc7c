package com.belvolix.game.framework;

import android.widget.RelativeLayout;

public interface GameScreen {

	/**
	 * Called when loading is complete
	 */
	void onLoadComplete();

	/**
	 * Called when the back key is pressed
	 */
	void onHandleKeyBack();

	/**
	 * Called when the screen gains the focus
	 */
	void onGainFocus();

	/**
	 * Called when the screen loses the focus
	 */
	void onLostFocus();

	/**
	 * @return root layout
	 */
	RelativeLayout getRootLayout();

	void onPause();
	void onResume();

}
