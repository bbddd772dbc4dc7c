// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
