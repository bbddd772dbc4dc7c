/*
 * Abstract base for items that carry one integer state, building on BaseItem with a type id. Only
 * subclasses and same-package code can change the state through the protected setter. Because int
 * fields default to 0, a new object starts in STATE_IDLE, not STATE_NONE.
 */
package com.game.belvolix.adventure.objects2;

import com.game.ahigo.adventure.item.BaseItem;

public abstract class StateObject extends BaseItem
{
    public static final int STATE_NONE        = -1;
    public static final int STATE_IDLE        = 0;
    public static final int STATE_RUN         = 1;
    public static final int STATE_JUMP        = 2;
    public static final int STATE_FALL        = 3;
    public static final int STATE_ROLL        = 4;
    public static final int STATE_HIT         = 5;
    public static final int STATE_DIE         = 6;
    public static final int STATE_FLY         = 7;
    public static final int STATE_SWING       = 8;
    public static final int STATE_DOUBLE_JUMP = 9;
    public static final int STATE_RAGE        = 10;
    public static final int STATE_PIG_JUMP    = 11;

    private int state;

    public StateObject(int typeId)
    {
        super(typeId);
    }

    public int getState()
    {
        return state;
    }

    protected void setState(int state)
    {
        this.state = state;
    }
}
