/*
 * A full-screen TextureSprite that meets the Actor contract as an inert backdrop. It reports the
 * camera's width and height as its size and ignores setX, setY and setPosition, so it stays where
 * it was built. Every Actor setter is a no-op and every query returns a constant: it is always
 * shown and active, and never collidable, paused, done, finished or off-screen. Border, Layered
 * and kind are null, null and NONE.
 */
package com.game.belvolix.adventure.panda;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.TextureSprite;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.physics.Border;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BlankSprite extends TextureSprite implements Actor {

  public BlankSprite(ITexture Texture, int resSize, VertexBufferObjectManager vbo) {
    super(Texture, resSize, vbo);
    // With blending off, the texture is drawn opaque over whatever lies behind it.
    setBlendingEnabled(false);
  }

  @Override
  public Border getBorder() {
    return null;
  }

  /**
   * All position setters are emptied, so code that moves actors each frame leaves this sprite
   * where the constructor placed it.
   */
  @Override
  public void setX(float x) {

  }

  @Override
  public void setY(float y) {

  }

  @Override
  public void setPosition(float x, float y) {


  }

  @Override
  public void setShown(boolean visible) {

  }

  @Override
  public boolean isShown() {
    return true;
  }

  @Override
  public void setHidden(boolean hidden) {

  }

  @Override
  public int getTypeId() {
    return -1;
  }

  @Override
  public void applyConfig(Item readItem) {}

  @Override
  public ObjectType getKind() {
    return ObjectType.NONE;
  }

  /**
   * activate and deactivate only call the no-op setters, so neither changes any state.
   */
  @Override
  public void activate() {
    setShown(true);
    setActive(true);
  }

  @Override
  public void setActive(boolean b) {

  }



  @Override
  public float getSpeed() {
    return 0;
  }

  @Override
  public void deactivate() {
    setShown(false);
    setActive(false);
  }


  @Override
  public float getWidth() {
    // The size follows the camera, not the texture, so size-based checks see exactly one screen.
    return RGame.CAMERA_WIDTH;
  }

  @Override
  public float getHeight() {
    return RGame.CAMERA_HEIGHT;
  }

  @Override
  public void onHit(BaseActor touch) {
    // NOTHING

  }

  @Override
  public void setPaused(boolean bl) {
    // NOTHING

  }

  @Override
  public boolean isPaused() {
    return false;
  }

  @Override
  public void setSpeed(float speed) {

  }

  @Override
  public void setCollidable(boolean collidable) {

  }

  @Override
  public boolean isCollidable() {
    return false;
  }

  @Override
  public boolean isMoving() {
    return false;
  }

  @Override
  public boolean isDone() {
    return false;
  }

  @Override
  public boolean isActive() {
    return true;
  }

  @Override
  public void setFinished(boolean b) {

  }

  @Override
  public boolean isFinished() {
    return false;
  }

  @Override
  public boolean isOffscreenLeft(float dt) {
    return false;
  }

  @Override
  public boolean isPast(float cameraX, float mWidth) {
    return false;
  }

  @Override
  public void onLeftEdge(float dt) {
    // NOTHING
  }

  @Override
  public void onRightEdge(float dt) {
    // NOTHING
  }

  @Override
  public Layered getLayered() {
    return null;
  }

  @Override
  public boolean isLocked() {
    return false;
  }

}
