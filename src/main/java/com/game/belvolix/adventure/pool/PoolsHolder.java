/*
 * Empty class with no fields, methods or constructors of its own.
 */
package com.game.belvolix.adventure.pool;

public class PoolsHolder {
}
