/*
 * An empty class with no fields or methods, carrying no state or behavior.
 */
package com.game.belvolix.adventure.layer;

public class Token {
}
