/*
 * Declares an empty public class with no fields or methods.
 */
package com.game.belvolix.adventure.objects;

public class Marker {
}
