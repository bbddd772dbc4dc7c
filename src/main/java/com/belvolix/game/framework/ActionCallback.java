/*
 * Callback run with a store product that reports its outcome through a MessageListener.
 */
package com.belvolix.game.framework;

import com.game.ahigo.adventure.item.StoreProduct;

public interface ActionCallback {
    void onAction(StoreProduct product, MessageListener listener);
}
