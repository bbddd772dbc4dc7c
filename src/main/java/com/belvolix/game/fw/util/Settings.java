package com.belvolix.game.fw.util;

/**
 * The game's stored settings, as the framework reads them. RGame.getSettings() returns the game's
 * implementation.
 */
public interface Settings {

	boolean isSoundOn();

	void setSoundOn(boolean value);

	boolean isFlag4();

	void setFlag4(boolean value);

	boolean isFlag5();

	void setFlag5(boolean value);

	boolean isFlag8();

	void setFlag8(boolean value);

	boolean isFlag9();

	void setFlag9(boolean value);

	boolean isFlag10();

	void setFlag10(boolean value);

	int getPlayCount();

	void addToPlayCount(int num);

	/** The number of games played, which the ads use to decide when to show. */
	int getPlayTimes();

	int getScore(String levelIdentifier);

	void saveScore(String levelIdentifier, int score);

	/** False once the player has turned ads off, e.g. by a purchase. */
	boolean canShowAds();

	/** True when the player has chosen HD graphics, which take effect on the next start. */
	boolean isHdOn();

	/** How often the promotion of the app named app has been dismissed. */
	int getDismissCount(String app);

	void increaseDismissCount(String app);

	/** Wipes every stored value. */
	void clearAll();
}
