// Stand-in for the AdMob mediation utilities (not served by any registry here).
package com.google.ads.mediation.admob;

/** The stand-in ads take any unit id, so an id is handed on as it is given. */
public final class AdmobUtils {
	private AdmobUtils() {
	}

	public static String ID(final String pAdUnitId) {
		return pAdUnitId;
	}
}
