package com.game.ahigo.adventure.support;

/**
 * The multiplier equals the combo count, with a floor of 1 and a cap of 30. The combo lapses after
 * 1.25 s without a hit.
 */
public class ComboCounter {
	private float elapsed;
	private int count;
	private float timeout;
	
	public int getMultiplier() {
		return this.count <= 0 ? 1 : this.count;
	}
	
	/**
	 * Must run before use. Until it does, timeout is 0 and the first advance clears any combo.
	 */
	public void reset() {
		count = 0;
		timeout = 1.25f;
		elapsed = 0;
	}
	
	public void advance(float dt) {
		// Only track incrementally if the counter has been kicked off
		if(this.count >= 1) {
			this.elapsed += dt;
			
			// Kill off the countdown if enough time has passed
			if(this.elapsed >= this.timeout) {
				this.elapsed = 0;
				this.count = 0;
			}
		}
	}
	
	public void increment() {
		// Upward cap
		if(this.count < 30) {
			this.count++;
		}
		
		// Every hit restarts the lapse window, even at the cap.
		this.elapsed = 0;
	}
	
}
