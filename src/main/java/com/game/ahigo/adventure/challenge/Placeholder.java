/*
 * An empty class with no fields, methods or behaviour.
 */
package com.game.ahigo.adventure.challenge;

public class Placeholder
{
}
