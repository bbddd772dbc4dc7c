package com.game.belvolix.adventure.panda;

/**
 * Base of the object definitions (ObjectDef), which hold all their data themselves.
 */
public class BaseObject {
}
