/*
 * Store product holding one on/off flag, stored as "1" or "0". Granting a ToggleOption sets that
 * product's flag, runs the parent grant, then notifies and saves. Two static factories build
 * options, and the longer one also records the link as a fallback link.
 */
package com.game.ahigo.adventure.data.option;

import com.game.ahigo.adventure.item.StoreProduct;

public class ToggleOption extends StoreProduct {
    private String label;
    private boolean active = false;

    public boolean getCallback() {
        return active;
    }

    public ToggleOption setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String serialize() {
        // Writes the flag as 1 or 0, the form deserialize reads back.
        return String.valueOf(active ? 1 : 0);

    }

    @Override
    public void deserialize(String saved) {
        // Any non-zero integer reads as on. Text that is not an integer throws
        // NumberFormatException.
        active = Integer.parseInt(saved) != 0;
    }

    @Override
    protected void grantProduct(StoreProduct p) {
        // Only the granted product's flag changes, and only when it is itself a ToggleOption.
        // Other products pass straight to the parent grant.
        if (p instanceof ToggleOption) {
            ((ToggleOption) p).active = true;
        }
        super.grantProduct(p);

        notifyChanged();
        save();
    }

    public ToggleOption(int type) {
        super(type);
    }

    public static ToggleOption create(int type, String itemKey, String nameKey, String productKey, String link, String label,
            String marketId) {
        // itemKey is not used; the option is keyed by productKey
        ToggleOption opt = create(type, productKey, nameKey, link, label, marketId);
        // The same link is kept as the fallback link as well.
        opt.fallbackLink = link;
        return opt;
    }

    public static ToggleOption create(int type, String itemKey, String nameKey, String link, String label,
                                      String marketId) {
        ToggleOption opt =  new ToggleOption(type);
        opt.setKey(itemKey);
        opt.setName(nameKey);
        opt.setLabel(label);
        opt.setMarketId(marketId);
        opt.link = link;
        return opt;
    }

}
