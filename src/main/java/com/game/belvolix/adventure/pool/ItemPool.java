/*
 * Raw-typed pool whose newObject creates a fresh ScoreBoard each time the pool grows. It only
 * stores the reference to its ItemPoolManager.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.ahigo.adventure.actor.ScoreBoard;

/*package*/ class ItemPool extends Pool {

    final ItemPoolManager manager;

    /*package*/ ItemPool(ItemPoolManager manager) {
        this.manager = manager;
    }

    @Override
    protected ScoreBoard newObject() {
        return createItem();
    }

    protected ScoreBoard createItem() {
        return new ScoreBoard();
    }
}
