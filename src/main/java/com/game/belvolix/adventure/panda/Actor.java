package com.game.belvolix.adventure.panda;

import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.physics.Border;

import org.andengine.entity.IEntity;

/**
 * Implemented by BaseActor, TextureActor and BlankSprite; shown, active and done are separate
 * flags.
 */
public interface Actor extends IEntity {


  int getTypeId();

  void applyConfig(Item config);

  void onHit(BaseActor touch);

  ObjectType getKind();

  float getSpeed();

  void setSpeed(float speed);

  boolean isLocked();

  void setActive(final boolean mActive);

  void setShown(final boolean mIsVisible);

  void setHidden(final boolean mHidden);

  void setPaused(final boolean pause);

  boolean isPaused();

  /**
   * Turned off when the actor is taken out of play; a pooled actor is collidable again once it is
   * activated.
   */
  void setCollidable(boolean collidable);

  boolean isCollidable();

  /**
   * True while the actor moves by itself, as an attacking enemy does.
   */
  boolean isMoving();

  boolean isShown();

  boolean isDone();

  boolean isActive();

  boolean isFinished();

  boolean isPast(float cameraX, float mWidth);

  boolean isOffscreenLeft(float cameraX);

  void onLeftEdge(float dt);

  void setFinished(boolean b);

  /**
   * Called once, as the actor comes into view at the right edge, with the scroll speed then.
   */
  void onRightEdge(float speed);

  void activate();

  void deactivate();

  float getHeight();

  float getWidth();

  @Override
  void onUpdate(float pSecondsElapsed);

  /**
   * May return null, as BlankSprite does.
   */
  Border getBorder();

  /**
   * May return null, as BlankSprite and TextureActor do.
   */
  Layered getLayered();

}
