package com.game.ahigo.adventure.engine;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

/**
 * This engine provides smoothed ticks.
 * 
 */
public class SmoothedEngine extends Engine {
    static final float WINDOW = 40f;
    static final float SMOOTHING = 0.1f;
    float smoothed = 17.5f; // ms, ~57 fps
    float average = smoothed;
    long lastMillis;

    public SmoothedEngine(EngineOptions pEngineOptions) {
        super(pEngineOptions);
    }
    
    /**
     * advances by the smoothed frame time, then moves it towards the measured average
     */
    @Override
    public void onUpdate(final long pNanosecondsElapsed)
            throws InterruptedException {
        super.onUpdate((long) (smoothed * 1000000));
        // This is a millisecond clock, so each measured delta is a whole number of ms.
        long now = System.currentTimeMillis();
        // The first frame has no previous time and uses the smoothed value.
        float delta = lastMillis > 0 ? (now - lastMillis) : smoothed;
        // A running average over about 40 frames. The smoothed value closes 10% of the gap per
        // frame: 17.5 toward an average of 27.5 becomes 18.5.
        average = (delta + average * (WINDOW - 1)) / WINDOW;
        smoothed += (average - smoothed) * SMOOTHING;
        lastMillis = now;
    }
}
