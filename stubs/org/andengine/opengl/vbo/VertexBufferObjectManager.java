// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.vbo;

/** Keeps the vertex buffers of the GL context; nothing is drawn, so it holds none. */
public class VertexBufferObjectManager {
}
