/*
 * Engine that turns each real frame into a run of equal-length updates. onUpdate measures the time
 * since the previous frame with System.nanoTime, ignoring the passed value, and blends it towards
 * a target frame time. runSteps adds the result to an accumulator that is drained in fixed steps
 * of one second divided by stepsPerSecond. Time left below one step carries over to the next
 * frame.
 */
package com.game.ahigo.adventure.engine;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {

    /** 17.5 ms per frame, about 57 fps */
    private static final long DEFAULT_INTERVAL = 17500000L;

    private static final long DEFAULT_STEPS = 100;
    private static final float DEFAULT_RATE = 0.01f;

    private final long stepNanos;
    private long accumulator;

    private long targetNanos;

    private long window;
    private long smoothedNanos;
    private final float smoothing;

    private long lastTime;

    private long delta;

    private long average;

    private long now;

    public FixedStepEngine(EngineOptions pEngineOptions, int stepsPerSecond) {
        this(pEngineOptions, DEFAULT_INTERVAL, stepsPerSecond);
    }

    public FixedStepEngine(EngineOptions pEngineOptions, long targetNanos,
            int stepsPerSecond) {
        this(pEngineOptions, targetNanos, DEFAULT_STEPS, DEFAULT_RATE, stepsPerSecond);
    }

    public FixedStepEngine(EngineOptions pEngineOptions, long targetNanos,
            long window, float rate, int stepsPerSecond) {
        super(pEngineOptions);
        this.targetNanos = targetNanos;
        this.window = window;
        this.smoothing = rate;
        // Zero stepsPerSecond divides by zero here.
        stepNanos = 1000000000L / stepsPerSecond;
    }

    public long getSmoothedNanos() {
        return smoothedNanos;
    }

    @Override
    public void onUpdate(final long pNanosecondsElapsed)
            throws InterruptedException {
        now = System.nanoTime();
        // The first frame has no previous time, so the target is used.
        if (lastTime > 0) {
            delta = now - lastTime;
        } else {
            delta = targetNanos;
        }
        // With defaults, a 27.5 ms frame gives (27,500,000 + 17,500,000 × 99) / 100 = 17,600,000
        // ns.
        average = (delta + targetNanos * (window - 1)) / window;
        lastTime = now;
        // Moves only a fraction of the gap: 17,500,000 + 100,000 × 0.01 = 17,501,000 ns.
        smoothedNanos = (long) (targetNanos + (average - targetNanos) * smoothing);

        runSteps(smoothedNanos);
    }

    public void runSteps(long totalNanos) throws InterruptedException {
        accumulator += totalNanos;
        // At 60 steps per second one step is 16,666,666 ns, so a 17,501,000 ns frame runs one step
        // and keeps 834,334 ns.
        while (accumulator >= stepNanos) {
            super.onUpdate(stepNanos);
            accumulator -= stepNanos;
        }
    }
}
