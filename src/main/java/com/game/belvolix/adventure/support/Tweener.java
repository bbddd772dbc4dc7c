/*
 * Scales values by a factor that moves linearly from startValue to endValue over duration and then
 * holds at endValue.
 */
package com.game.belvolix.adventure.support;

public class Tweener {
	private boolean enabled;
	private float elapsed;
	private float duration;
	private float startValue;
	private float endValue;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The input is both added to elapsed time and scaled. Example: start(2, 1, 3) then apply(0.5)
	 * makes elapsed 0.5, percentage 0.25 and factor 1.5, returning 0.75.
	 */
	public float apply(float value) {
		if (enabled) {
			if (elapsed >= duration) {
				value *= endValue;
			} else {
				elapsed += value;
				float percentage = elapsed / duration;
				if (percentage > 1.0f) {
					percentage = 1.0f;
				}
				value *= startValue + (percentage * (endValue - startValue));
			}
		}

		return value;
	}

	public void start(float duration, float startValue, float endValue) {
		// Equal start and end values disable scaling, so apply returns its input unchanged.
		if (startValue != endValue) {
			enabled = true;
			this.startValue = startValue;
			this.endValue = endValue;
			this.duration = duration;
			this.elapsed = 0;
		} else {
			enabled = false;
		}
	}

	public void startTo(float time, float endValue) {
		start(time, 1.0f, endValue);
	}

}
