/*
 * Tracks whether a session has been set up and creates its LevelData in init; update runs init on
 * its first use.
 */
package com.game.belvolix.adventure.level;

public class GameSession {

    private boolean initialized;
    private LevelData data;

    public void init() {
        initialized = true;
        data = new LevelData();

    }

    public LevelData getData() {
        if (!initialized) {
        }
        return null;
    }

    public void update(int type, float delta, float duration, int powerup) {
        if (!initialized) init();
    }


}
