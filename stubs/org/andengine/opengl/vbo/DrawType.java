// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.vbo;

public enum DrawType {
	STATIC, DYNAMIC, STREAM
}
