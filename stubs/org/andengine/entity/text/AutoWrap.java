// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS
}
