/*
 * Lists player animations with ids 0 through 11 in declaration order. A static block maps each id
 * back through a SparseArray, so fromId returns null for any id outside 0 to 11.
 */
package com.game.belvolix.adventure.objects2;

import android.util.SparseArray;

import java.util.EnumSet;

public enum PlayerAnimation {
    ANIM_RUN(0),
    ANIM_ROLL_AND_RUN(1),
    ANIM_DIE_BUNGEE(2),
    ANIM_BIRD_FLY(3),
    ANIM_PIG_RACE(4),
    ANIM_SWING(5),
    ANIM_HEADSTART(6),
    ANIM_ROLL(7),
    ANIM_JUMP(8),
    ANIM_DOUBLE_JUMP(9),
    ANIM_RAGE(10),
    ANIM_PIG_JUMP(11);
  
  private final int id;
  
  PlayerAnimation(int id) {
    
    this.id = id;
  }
  
  public int getId() {
    return id;
  }

  private static final SparseArray<PlayerAnimation> BY_ID = new SparseArray<PlayerAnimation>();
  
  static {
    for (PlayerAnimation t : EnumSet.allOf(PlayerAnimation.class))
    	BY_ID.put(t.getId(), t);
  }
  
  public static PlayerAnimation fromId(int id)
  {

    return BY_ID.get(id);
  }
}
