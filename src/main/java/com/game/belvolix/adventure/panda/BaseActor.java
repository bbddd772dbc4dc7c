/*
 * Supplies the shared Actor state for actors built on a plain AndEngine Entity: speed, reported
 * size, pause, finish and hidden flags, a lazily created Border, and an active/done/collidable
 * lifecycle. activate and deactivate switch shown, active and done together, and activate also
 * restores collidability. applyConfig fills size, vertical position, kind, hit bounds and layer
 * binding from a level Item. Edge, hit and payload hooks do nothing here, and getLayered is left
 * to each subclass.
 */
package com.game.belvolix.adventure.panda;

import com.belvolix.game.fw.activity.RGame;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.physics.Border;

import org.andengine.entity.Entity;

public abstract class BaseActor extends Entity
    implements
      Actor
      {

  protected float speed;
  /**
   * getWidth and getHeight return these values in place of Entity's own size; applyConfig is the
   * only method here that sets them.
   */
  protected float width, height;
  protected boolean paused, finished, hidden;
  private Border border;
  /**
   * This flag is separate from Entity's own visibility. isShown combines it with hidden, and
   * neither flag is passed on to the Entity.
   */
  private boolean visible;
  private boolean done;
  /**
   * Starts true and is restored by activate; deactivate leaves it unchanged, so only
   * setCollidable(false) turns it off.
   */
  private boolean collidable = true;

  protected int typeId = -1;
  protected ObjectType kind = ObjectType.NONE;
  protected boolean active = true;

  public BaseActor() {
    this.setShown(true);
  }

  public void setSpeed(final float speed) {
    this.speed = speed;
  }


  /**
   * The Border is created on the first call only, but positionAt(this) runs on every call, so each
   * caller gets it placed at this actor.
   */
  public Border getBorder() {
    if (this.border == null) {
      this.border = new Border();
    }
    this.border.positionAt(this);
    return this.border;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public Object getPayload() {
    return null;
  }

  public void reset3() {
  }

  public void translateX(float dt) {
    // A zero offset skips setX entirely; otherwise the move is relative, e.g. mX 100 with dt -4
    // gives x 96.
    if (dt != 0f)
      this.setX(this.mX + dt);
  }

  public void translateY(float dt) {
    if (dt != 0f)
      this.setY(this.mY + dt);
  }

  public void setShown(boolean visible) {
    this.visible = visible;
  }

  @Override
  public boolean isShown() {
    // hidden overrides the visible flag
    return this.hidden ? false : this.visible;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  @Override
  public int getTypeId() {
    return typeId;
  }




  @Override
  public void applyConfig(Item readItem) {
    // The item's def id, not its type id, selects the ObjectDef; the item's type id only sets kind.
    typeId = readItem.getDefId();
    final ObjectDef def = ObjectDef.findById(getTypeId());
    // Width scales with the item's width but height is the def's as is: a def width of 40 with
    // item width 3 gives 120.
    width = def.getWidth() * readItem.getWidth();
    height = def.getHeight();

    // The item's y is an offset from the camera height: an item y of -100 gives CAMERA_HEIGHT -
    // 100.
    setY(RGame.CAMERA_HEIGHT + readItem.getY());

    kind = ObjectType.fromId(readItem.getTypeId());
    getBorder().setBounds(def.getHitX(), def.getHitY(),
        def.getHitWidth() * readItem.getWidth(), def.getHitHeight());
    // The layer is rebound only when a Layered exists and its layer differs from the def id, so
    // reapplying the same def leaves the layer, region and entity as they are.
    if (getLayered() != null && getLayered().getLayer() != def.getId()){
      getLayered().setLayer(def.getId());
      getLayered().setRegion(def);
      getLayered().setEntity(this);
    }
    // Clearing hidden lets a reused actor report its visible flag through isShown again.
    hidden = false;

  }



  @Override
  public ObjectType getKind() {
    return kind;
  }

  @Override
  public void activate() {
    setShown(true);
    setActive(true);
    done = false;
    collidable = true;
    return;
  }

  @Override
  public float getX() {
    return mX;
  }

  @Override
  public float getY() {
    return mY;
  }

  @Override
  public float getSpeed() {
    return speed;
  }

  @Override
  public void deactivate() {
    setShown(false);
    setActive(false);
    done = true;
    return;
  }




  @Override
  public float getWidth() {
    return width;
  }

  @Override
  public float getHeight() {
    return height;
  }

  @Override
  public void onHit(BaseActor touch) {
  }

  @Override
  public boolean isLocked() {
    return false;
  }

  @Override
  public void setPaused(boolean pause) {
    paused = pause;
  }

  public boolean isPaused() {
    return paused;
  }

  @Override
  public void setCollidable(boolean collidable) {
    this.collidable = collidable;
  }

  @Override
  public boolean isCollidable() {
    return collidable;
  }

  @Override
  public boolean isMoving() {
    return false;
  }

  @Override
  public boolean isDone() {
    return done;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  @Override
  public boolean isFinished() { return this.finished;  }

  @Override
  public boolean isOffscreenLeft(float camera) {
    // Tests the camera value passed in, not this actor's x: with width 50, -50 returns true and
    // -49 returns false.
    return camera <= -getWidth() ;
  }

  @Override
  public boolean isPast(float camera, float width) {
    // Compares only its two arguments; no state of this actor takes part.
    return camera > width;
  }

  @Override
  public void onLeftEdge(float x) {

  }

  @Override
  public void onRightEdge(float dtpx) {

  }

}
