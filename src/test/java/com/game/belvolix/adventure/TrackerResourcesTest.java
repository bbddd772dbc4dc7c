package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;

import android.content.res.XmlResourceParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import games.ahigo.jungle.adventure.R;

/**
 * The Android host runs on the project's manifest and compiled resources: the tracker settings
 * that PandaRunApp hands to Analytics resolve through R.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerResourcesTest {

	@Test
	public void trackerSettingsResolveThroughR() throws Exception {
		assertEquals("games.ahigo.jungle.adventure", RuntimeEnvironment.getApplication().getPackageName());
		XmlResourceParser xml = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.ecommerce_tracker);
		String trackingId = null;
		for (int e = xml.next(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
			if (e == XmlPullParser.START_TAG && "ga_trackingId".equals(xml.getAttributeValue(null, "name"))) {
				trackingId = xml.nextText();
			}
		}
		assertEquals("UA-XXXXXXXX-X", trackingId);
	}
}
