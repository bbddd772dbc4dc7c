/*
 * Declares an empty public class with no fields or methods.
 */
package com.game.belvolix.adventure.extra;

public class Placeholder {
}
