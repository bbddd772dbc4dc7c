/*
 * Holds the shared active flag and the progress value that subclasses' advance methods write.
 */
package com.game.ahigo.adventure.progress;

import com.game.belvolix.adventure.objects2.StateObject;

public abstract class ProgressBase<T extends StateObject> implements ProgressState {
    protected boolean active;
    protected float progress;

    public float getProgress() {
        // Clamps to 0..1 and stores the clamped value back, e.g. -0.2 becomes 0.
        if (progress < 0) {
            progress = 0.0f;
        }

        if (progress > 1.0f) {
            progress = 1.0f;
        }

        return progress;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    /**
     * Deactivates, which in subclasses also resets their counters.
     */
    public void reset() {
        setActive(false);
    }
}
