package com.game.ahigo.adventure.panda.obstacle;

import com.game.belvolix.adventure.panda.Actor;

/**
 * Marks an actor that a falling cannon shot smashes instead of landing on. No actor has it yet:
 * the barrel (OBSTACT_BREAK) is a plain TexturedEntity, and a falling shot only meets platforms.
 */
public interface BreakableBlock extends Actor {
}
