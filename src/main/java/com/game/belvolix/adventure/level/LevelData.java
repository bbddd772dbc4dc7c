/*
 * Holds a level's settings (name, level number, speed, damage, health, bonus, count and two
 * flags), its list of SpawnGroups in the order added, and a per-type counter list. The chaining
 * setters return this. increment grows the counter list on demand, so that each index equals a
 * type id and holds how often that type was counted.
 */
package com.game.belvolix.adventure.level;

import com.badlogic.gdx.utils.Array;

public class LevelData {

    private String name;

    private int count;
    private boolean active;
    private boolean flag;
    /**
     * Null until the first increment; index is a type id and the value is its count.
     */
    private Array<Integer> counts;
    private Array<SpawnGroup> groups = new Array<SpawnGroup>();
    private int level;
    private float speed;
    private float damage;
    private int health;
    private int bonus;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Array<SpawnGroup> getGroups() {
        return groups;
    }

    public LevelData setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public LevelData setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public boolean isFlag() {
        return flag;
    }

    public LevelData setActive(boolean active) {
        this.active = active;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return damage;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getHealth() {
        return health;
    }

    /**
     * Returns null if increment has never been called.
     */
    public Array<Integer> getCounts() {
        return counts;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getBonus() {
        return bonus;
    }

    public void addGroup(SpawnGroup group) {
        groups.add(group);
    }

    /**
     * type must be zero or more; a negative value takes the else branch and fails in counts.get.
     */
    public void increment(int type) {
        if (counts == null) {
            counts = new Array<Integer>();
        }

        int size = counts.size;
        // Pads missing slots with zeros, then appends 1 for type: with size 2 and type 4, indexes
        // 2 and 3 get 0 and index 4 gets 1.
        if (type >= size) {
            //need insert
            for (int i = size; i < type; i++) {
                counts.add(0);
            }
            counts.add(1);
        } else {
            // For an existing slot, adds one to its count, so a count of 3 becomes 4.
            counts.set(type, counts.get(type) + 1);
        }
    }

}
