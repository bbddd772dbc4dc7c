/*
 * Enumerates object kinds, each with a numeric id that is not its ordinal: NONE is -1, and the ids
 * skip 8, 10, 19 and 22. A static SparseArray, filled once from every constant, maps ids back, and
 * fromId returns null for any id that no constant uses.
 */
package com.game.belvolix.adventure.objects2;

import android.util.SparseArray;

import java.util.EnumSet;

public enum ObjectType
{
    NONE(-1), PLATFORM_SOLID(0), PLATFORM_DROPABLE(1), PLATFORM_UNSTABLE(2), OBSTACT_SOLID(3), OBSTACT_ROLLING(4), OBSTACT_SPIKE(5), OBSTACT_ROPE(6), OBSTACT_BUSH(7), OBSTACT_JUMPER(9), ITEM_COIN(11), ITEM_MAGNET(12), ITEM_BIRD(13), ITEM_PIG(14), PLAYER(15), WATER(16), ATTACK_BIRD(17), ATTACK_MONKEY(18), ATTACK_GROUND(20), ITEM_SUPERCOIN(21), OBSTACT_BREAK(23), ITEM_SHIELD(24), ATTACK_CROCODILE(25), EFX_WATER_SPLASH(26), ITEM_MYSTERYBOX(27), EFX_COIN(28);
    private final int id;

    ObjectType(int id)
    {

        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    private static final SparseArray<ObjectType> BY_ID = new SparseArray<ObjectType>();


    static
    {
        for (ObjectType t : EnumSet.allOf(ObjectType.class))
            BY_ID.put(t.getId(), t);
    }

    public static ObjectType fromId(int id)
    {

        return BY_ID.get(id);
    }
}
