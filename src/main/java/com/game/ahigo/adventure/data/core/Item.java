package com.game.ahigo.adventure.data.core;

import com.game.belvolix.adventure.support.StringCipher;

/**
 * A shop or save entry with an id. Its value is the string from serialize(), kept encrypted in the
 * store of the group that holds it, under the group's prefix plus the id.
 */
public abstract class Item {
    private final int id;
    private String title;
    private String description;
    private String icon;

    /** The group this item was added to; it supplies the store and the key prefix. */
    ItemGroup parent;

    public Item(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Same as the id. */
    public int getType() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Texture name of the item's icon. */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The value to store, or null when this item has nothing to save.
     */
    public abstract String serialize();

    /**
     * Restores the value written by serialize().
     */
    public abstract void deserialize(String saved);

    /**
     * The encrypted serialize() value as it is written to the store; null when there is nothing to
     * save.
     */
    public String getSaveString() {
        String value = serialize();
        StringCipher cipher = StringCipher.getInstance();
        return (value == null || cipher == null) ? value : cipher.encrypt(value);
    }

    /**
     * Writes the value in the background while the data auto-saves; otherwise only marks the data
     * dirty, to be saved later.
     */
    public void save() {
        write(false);
    }

    /**
     * Like save(), but writes to disk before returning.
     */
    public void commit() {
        write(true);
    }

    private void write(boolean now) {
        if (parent == null) {
            return;
        }
        if (!parent.isAutoSave()) {
            parent.setDirty(true);
            return;
        }
        String saved = getSaveString();
        if (saved != null) {
            parent.getStore().putString(storeKey(), saved, now);
        }
    }

    /**
     * Reads the stored value, if any. A value that cannot be decrypted is ignored.
     */
    public void load() {
        if (parent == null || parent.getStore() == null) {
            return;
        }
        String saved = parent.getStore().getString(storeKey(), null);
        StringCipher cipher = StringCipher.getInstance();
        if (saved != null && cipher != null) {
            saved = cipher.decrypt(saved);
        }
        if (saved != null) {
            deserialize(saved);
        }
    }

    /**
     * Marks the data as changed, so the next resume saves it.
     */
    public void notifyChanged() {
        if (parent != null) {
            parent.setDirty(true);
        }
    }

    public String getDebugInfo() {
        return getClass().getSimpleName() + " id=" + id + " value=" + serialize();
    }

    private String storeKey() {
        return parent.getChildPrefix() + id;
    }
}
