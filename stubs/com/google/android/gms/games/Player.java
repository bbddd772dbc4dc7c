// Stand-in for Google Play Games services (Play services; not served by any registry here): one local player, scores and achievements kept in memory.
package com.google.android.gms.games;

/** A signed-in player. */
public class Player {
	private final String mPlayerId;
	private final String mDisplayName;

	public Player(final String pPlayerId, final String pDisplayName) {
		mPlayerId = pPlayerId;
		mDisplayName = pDisplayName;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
}
