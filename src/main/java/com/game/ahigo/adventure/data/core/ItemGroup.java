package com.game.ahigo.adventure.data.core;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.fw.util.LocalStore;

/**
 * A group of items that is saved and loaded as a whole. Each child is stored under the group's
 * prefix plus its id; a nested group without its own prefix uses the parent's prefix, its id and
 * "_". The auto-save, suspended and dirty flags of the top group apply to the whole tree.
 */
public class ItemGroup extends Item {
    protected Array<Item> items = new Array<Item>();

    private String prefix;
    private LocalStore store;
    protected boolean autoSave;
    protected boolean suspended;
    private boolean dirty;

    public ItemGroup(int id) {
        super(id);
    }

    /**
     * Adds the item and returns it, so it can be kept or set up in the same line.
     */
    public <T extends Item> T add(T item) {
        items.add(item);
        item.parent = this;
        return item;
    }

    /**
     * The child with the given id, or null.
     */
    public <T> T get(int id, Class<T> type) {
        for (int i = 0; i < items.size; i++) {
            if (items.get(i).getId() == id) {
                return type.cast(items.get(i));
            }
        }
        return null;
    }

    /**
     * The child at the given position, in the order added.
     */
    public Item get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    String getChildPrefix() {
        if (prefix != null) {
            return prefix;
        }
        return (parent != null ? parent.getChildPrefix() : "") + getId() + "_";
    }

    public void setStore(LocalStore store) {
        this.store = store;
    }

    LocalStore getStore() {
        return (store == null && parent != null) ? parent.getStore() : store;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    /**
     * True while auto-save is on and the data is not suspended; single item saves write only
     * then.
     */
    public boolean isAutoSave() {
        return parent != null ? parent.isAutoSave() : autoSave && !suspended;
    }

    /**
     * While suspended, saves are held back and only mark the data dirty. Ending the suspension
     * saves dirty data.
     */
    public void setSuspended(boolean suspended) {
        if (parent != null) {
            parent.setSuspended(suspended);
            return;
        }
        this.suspended = suspended;
        if (!suspended && dirty) {
            save();
        }
    }

    /**
     * Dirty data has changes that are not saved yet.
     */
    public void setDirty(boolean dirty) {
        if (parent != null) {
            parent.setDirty(dirty);
        } else {
            this.dirty = dirty;
        }
    }

    /**
     * Reads every child from the store.
     */
    @Override
    public void load() {
        for (int i = 0; i < items.size; i++) {
            items.get(i).load();
        }
    }

    /**
     * Saves every child. While auto-saving this also clears the dirty flag.
     */
    @Override
    public void save() {
        for (int i = 0; i < items.size; i++) {
            items.get(i).save();
        }
        if (isAutoSave()) {
            setDirty(false);
        }
    }

    @Override
    public void commit() {
        for (int i = 0; i < items.size; i++) {
            items.get(i).commit();
        }
    }

    /**
     * A group has no value of its own; its children are stored one by one.
     */
    @Override
    public String serialize() {
        return null;
    }

    @Override
    public void deserialize(String saved) {
    }
}
