// Stand-in for Google Mobile Ads (Play services; not served by any registry here): ads load at once and show nothing.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** What an ad is asked for with: the test devices. */
public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	private final List<String> mTestDevices;

	private AdRequest(final List<String> pTestDevices) {
		mTestDevices = pTestDevices;
	}

	public static final class Builder {
		private final List<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(final String pDeviceId) {
			mTestDevices.add(pDeviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(mTestDevices);
		}
	}
}
