/*
 * Time countdown whose progress runs from 1 down to 0 over duration seconds and which deactivates
 * itself when progress reaches zero.
 */
package com.game.ahigo.adventure.progress;

import com.game.ahigo.adventure.data.power.ShieldPower;

public class TimedProgress extends ProgressBase<ShieldPower> {
    private float elapsed;
    private float duration;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getRemaining() {
        return duration - elapsed;
    }

    public void addElapsed(float elapsed) {
        // Lets callers use up time outside advance, e.g. adding 2 to a 5 s run with 1 s elapsed
        // leaves 2 s remaining.
        this.elapsed += elapsed;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        elapsed = 0.0f;
    }

    public int advance(float tpf) {
        int state;

        if (isActive() == true) {
            elapsed += tpf;

            progress = 1.0f - (elapsed / duration);

            // Checks progress rather than elapsed, so any step that brings elapsed up to duration
            // ends the run.
            if (progress <= 0) {
                setActive(false);

                state = ProgressState.STATE_DONE;
            }
            else {
                state = ProgressState.STATE_RUNNING;
            }
        }
        else {
            state = ProgressState.STATE_BLOCKED;
        }

        return state;
    }
}
