// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene fixed to the camera, over whatever scene it shows. */
public class HUD extends Scene {
}
