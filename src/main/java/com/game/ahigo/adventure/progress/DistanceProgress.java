/*
 * Countdown measured in distance rather than time: progress falls from 1 to 0 as the distance
 * passed in grows by duration beyond the first value seen after activation.
 */
package com.game.ahigo.adventure.progress;

import com.game.ahigo.adventure.data.boost.CoinPower;

public class DistanceProgress extends ProgressBase<CoinPower> {
    private float startValue;
    private float duration;

    private float getDuration() {
        return this.duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        // -1 marks that no starting distance is recorded yet, so the next active advance records
        // one.
        startValue = -1;
    }

    public int advance(float combinedDistance) {
        int state;

        if (isActive() == true) {
            //  The first value seen after activation becomes the starting point.
            if (startValue < 0) {
                startValue = combinedDistance;
            }

            // Example: duration 500, start 1200 and current 1450 give progress 0.5.
            progress = 1.0f - (combinedDistance - startValue) / getDuration();

            if ((combinedDistance - startValue) >= getDuration()) {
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
