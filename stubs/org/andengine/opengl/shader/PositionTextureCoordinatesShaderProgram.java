// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.shader;

public class PositionTextureCoordinatesShaderProgram extends ShaderProgram {
	private static final PositionTextureCoordinatesShaderProgram INSTANCE = new PositionTextureCoordinatesShaderProgram();

	public static PositionTextureCoordinatesShaderProgram getInstance() {
		return INSTANCE;
	}
}
