/*
 * Time countdown that stays active after reaching zero and keeps returning DONE, so callers must
 * stop it themselves. mode is stored for callers and is not read here.
 */
package com.game.ahigo.adventure.progress;

import com.game.ahigo.adventure.data.power.EnragePower;

public class StepProgress extends ProgressBase<EnragePower> {
    public static final int MODE_START = 0;
    public static final int MODE_END = 1;

    private float elapsed;
    private int mode;
    private float duration;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getElapsed() {
        return elapsed;
    }

    public float getRemaining() {
        // Goes negative once elapsed passes duration, since advance keeps adding time after DONE.
        return duration - elapsed;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        elapsed = 0.0f;
        // Activating shows full progress at once, before the first advance.
        progress = (active == true) ? 1 : 0;
    }

    public int advance(float tpf) {
        int state;

        // Zeroed first so an inactive tracker reports 0 after advance.
        progress = 0.0f;

        if (isActive() == true) {
            elapsed += tpf;

            progress = 1.0f - (elapsed / duration);

            //  Stays active once done; the caller decides when to stop it.
            if (progress <= 0) {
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
