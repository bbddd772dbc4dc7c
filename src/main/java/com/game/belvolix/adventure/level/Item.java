/*
 * Describes one placed level object: its definition and type ids, position, size, health, maximum
 * health, coin value and name. Items are built only through the static create factories, which
 * chain the fluent setters. getDefault lazily builds one shared item. Health keeps a saved copy,
 * so restoreHealth can undo changes made by setAlive.
 */
package com.game.belvolix.adventure.level;

import com.game.belvolix.adventure.objects2.ObjectType;

public class Item {

    private int typeId;
    private int coinValue;
    private int defId;
    private float x;
    private float y;
    private float width;
    private float height;
    private float health;
    /**
     * Copy of the last value passed to setHealth; setAlive leaves it unchanged.
     */
    private float savedHealth;
    /**
     * The default of 100 only lasts until create runs, since both factories call setMaxHealth, and
     * the short one passes 0.
     */
    private float maxHealth = 100;
    private String name;

    /**
     * Shared item handed out by getDefault.
     */
    private static Item instance;

    /**
     * Private, so items come only from the create factories.
     */
    private Item() {
    }

    public int getTypeId() {
        return typeId;
    }

    public Item setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    public Item setType(ObjectType type) {
        return setTypeId(type.getId());
    }

    public int getDefId() {
        return defId;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Item setDefId(int defId) {
        this.defId = defId;
        return this;
    }

    public Item setX(float x) {
        this.x = x;
        return this;
    }

    public Item setY(float y) {
        this.y = y;
        return this;
    }

    public Item setWidth(float width) {
        this.width = width;
        return this;
    }

    public Item setHeight(float height) {
        this.height = height;
        return this;
    }

    public float getHealth() {
        return health;
    }

    /**
     * Also saves the value, so a later restoreHealth returns to it.
     */
    public Item setHealth(float health) {
        this.health = health;
        savedHealth = this.health;
        return this;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public Item setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
        return this;
    }

    public Item setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Zero or negative health counts as dead, so an item from the six-argument create starts dead
     * with health 0.
     */
    public boolean isDead() {
        return getHealth() <= 0;
    }

    /**
     * Writes health directly and leaves savedHealth unchanged: after setHealth(40), setAlive(true)
     * gives 100, and restoreHealth brings back 40.
     */
    public void setAlive(boolean alive) {
        if (alive) health = 100;
        else health = 0;
    }

    public void restoreHealth() {
        health = savedHealth;
    }

    public void setCoinValue(int coinValue) {
        this.coinValue = coinValue;
    }

    public int getCoinValue() {
        return coinValue;
    }

    public static Item create(int defId, int typeId, float x, float y, float width, float height, float health, float maxhealth) {

        ObjectType.ITEM_COIN.getId();

        Item item = new Item().setDefId(defId)
                .setTypeId(typeId).setX(x).setY(y).setWidth(width).setHeight(height)
                .setHealth(health).setMaxHealth(maxhealth);
        return item;
    }

    /**
     * Health and maxHealth both become 0.
     */
    public static Item create(int defId, int typeId, float x, float y, float width, float height) {
        return create(defId, typeId, x, y, width, height, 0, 0);
    }

    /**
     * Builds the item on the first call at (1000, -1000) with size 1 and health 0; every later
     * call returns that same object, so any change to it is seen by all callers.
     */
    public static Item getDefault() {
        if (instance == null) {
            instance = Item.create(0, 0, 1000f, -1000f, 1f, 1f);
        }
        return instance;
    }

}
