package com.game.ahigo.adventure.data.core;

/**
 * A stored int, 0 until set or loaded.
 */
public class PersistentInt extends Item {
    private int value;

    public PersistentInt(int id) {
        super(id);
    }

    public int getValue() {
        return value;
    }

    /**
     * Sets the value in memory only; save() stores it.
     */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String serialize() {
        return String.valueOf(value);
    }

    @Override
    public void deserialize(String saved) {
        value = Integer.parseInt(saved);
    }
}
