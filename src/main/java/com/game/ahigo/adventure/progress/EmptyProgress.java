/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package com.game.ahigo.adventure.progress;

public class EmptyProgress {
}
