/*
 * Result codes returned by the advance methods, plus the active flag every tracker exposes.
 */
package com.game.ahigo.adventure.progress;

public interface ProgressState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_BLOCKED = 3;
    public static final int STATE_RUNNING = 4;

    public void setActive(boolean active);
    public boolean isActive();
}
