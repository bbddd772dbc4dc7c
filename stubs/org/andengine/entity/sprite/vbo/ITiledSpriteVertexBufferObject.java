// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.IVertexBufferObject;

public interface ITiledSpriteVertexBufferObject extends IVertexBufferObject {
}
