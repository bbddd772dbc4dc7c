package com.game.ahigo.adventure.data.core;

/**
 * A stored long, 0 until set or loaded.
 */
public class PersistentLong extends Item {
    private long value;

    public PersistentLong(int id) {
        super(id);
    }

    public long getValue() {
        return value;
    }

    /**
     * Sets the value in memory only; save() stores it.
     */
    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public String serialize() {
        return String.valueOf(value);
    }

    @Override
    public void deserialize(String saved) {
        value = Long.parseLong(saved);
    }
}
