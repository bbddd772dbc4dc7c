// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.shader;

/** A shader program; nothing is drawn, so it only stands for one. */
public class ShaderProgram {
}
