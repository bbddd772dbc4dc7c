// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util.adt.list;

import java.util.ArrayList;

/** The list that holds an entity's children. */
public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
