/*
 * Implements Actor on a textured ShapeItem, with the same shown/hidden, active/done/collidable and
 * pause flags as BaseActor, plus a lazily created Border and texture loading through TextureCache.
 * applyConfig reads a level Item and looks up its ObjectDef. It then sets the vertical position,
 * kind and hit bounds, and calls applyDef to choose and load one of the def's frames. After that,
 * the width is recomputed from the chosen texture region. Blending is kept off in the constructor
 * and after each frame change.
 */
package com.game.belvolix.adventure.panda;

import com.belvolix.game.fw.activity.RGame;
import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.graphics.ShapeItem;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.physics.Border;
import com.game.belvolix.adventure.support.TextureCache;

public class TextureActor extends ShapeItem implements Actor {

  protected float speed;
  protected boolean paused, finished, hidden;
  private Border border;
  private boolean visible;
  private boolean done;
  /**
   * Starts true and is restored by activate; deactivate leaves it unchanged.
   */
  private boolean collidable = true;

  protected int typeId = -1;
  protected ObjectType kind = ObjectType.NONE;
  protected boolean active = true;

  public TextureActor(GameTexture additionTexture) {
    super(additionTexture);
    setShown(true);
    setBlendingEnabled(false);
  }

  public TextureActor(String key) {
    // Appends .png to the key before the cache lookup, so the key "rock" loads "rock.png".
    this(TextureCache.getInstance().loadTexture(key + ".png"));
  }

  public void setSpeed(final float speed) {
    this.speed = speed;
  }


  /**
   * The Border is created on the first call only, but positionAt(this) runs on every call.
   */
  @Override
  public Border getBorder() {
    if (this.border == null) {
      this.border = new Border();
    }
    this.border.positionAt(this);
    return this.border;
  }

  @Override
  public void setActive(boolean active) {
    this.active = active;
  }

  public Object getPayload() {
    return null;
  }

  public void reset3() {
  }

  public void translateX(float f) {
    if (f != 0f)
      this.setX(this.mX + f);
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

  protected void setFrame(final String name) {
    final GameTexture tex = TextureCache.getInstance().loadTexture(name);
    // When the cache returns null, the current texture stays in place instead of being cleared.
    if (tex != null) {
      setTexture(tex);
    }
  }

  @Override
  public int getTypeId() {
    return typeId;
  }

  @Override
  public void applyConfig(Item readItem) {
    final int oldTypeId = typeId;
    // The item's def id, not its type id, selects the ObjectDef; the item's type id only sets kind.
    typeId = readItem.getDefId();

    // The item's y is an offset from the camera height: an item y of -100 gives CAMERA_HEIGHT -
    // 100.
    setY(RGame.CAMERA_HEIGHT + readItem.getY());

    kind = ObjectType.fromId(readItem.getTypeId());

    final ObjectDef def = ObjectDef.findById(getTypeId());

    // Hit box offsets come from the def, and only the hit width scales with the item's width.
    getBorder().setBounds(def.getHitX(), def.getHitY(),
        def.getHitWidth() * readItem.getWidth(), def.getHitHeight());
    hidden = false;

    // applyDef has to run before the width is set, because that width is read from the texture
    // region it just installed.
    applyDef(def);
    // Width comes from the new frame's texture region, not the def; e.g. a 64-wide region with
    // item width 2 gives 128. Height is not changed here.
    mWidth = getTextureRegion().getWidth() * readItem.getWidth();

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
    // Compares the camera value passed in with the inherited getWidth, not this actor's x: with
    // width 64, -64 returns true and -63 returns false.
    return camera <= -getWidth() ;
  }

  @Override
  public boolean isPast(float camera, float width) {
    return camera > width;
  }

  @Override
  public void onLeftEdge(float x) {

  }

  @Override
  public void onRightEdge(float dtpx) {

  }

  @Override
  public Layered getLayered() {
    // Always null, and applyConfig here does no layer binding.
    return null;
  }

  protected void applyDef(ObjectDef def) {
    final String[] frames = def.getFrameNames();
    // With several frame names, one is chosen at random. MathUtils.random(n - 1) returns an int
    // from 0 to n - 1 inclusive, so with 3 names index 0, 1 or 2 can be picked. A single name is
    // used directly. An empty array throws on index 0.
    if (frames.length > 1) {
      setFrame(def.getFrameNames()[MathUtils.random(frames.length - 1)]);
    } else {
      setFrame(def.getFrameNames()[0]);
    }
    // Blending is forced off after every frame change, as in the constructor.
    setBlendingEnabled(false);
  }

}
