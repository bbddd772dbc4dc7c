/*
 * Time countdown whose progress runs from 1 down to 0 over duration seconds and which deactivates
 * itself when elapsed reaches duration.
 */
package com.game.ahigo.adventure.progress;

import com.game.ahigo.adventure.data.power.CoinMagnet;

public class CountingProgress extends ProgressBase<CoinMagnet> {
    private float duration;
    private float elapsed;
    private float limit;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setLimit(float limit) {
        this.limit = limit;
    }

    /**
     * limit is only stored and returned here.
     */
    public float getLimit() {
        return limit;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        elapsed = 0.0f;
    }

    /**
     * Returns BLOCKED while inactive. Example: duration 10 and four 0.5 s steps give elapsed 2 and
     * progress 0.8.
     */
    public int advance(float tpf) {
        int state;

        if (isActive() == true) {
            elapsed += tpf;

            progress = 1.0f - (elapsed / duration);

            if (elapsed >= duration) {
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
