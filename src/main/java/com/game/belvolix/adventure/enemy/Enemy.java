package com.game.belvolix.adventure.enemy;

import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.panda.BaseActor;

/**
 * Base for all enemies. Subclasses decide in checkAttack when to start an attack and in attack
 * how it is carried out.
 */
public abstract class Enemy extends BaseActor {
    
    protected float velocityX;
    protected float velocityY;
    
    private boolean moving;
    /** Set while an attack is under way: a biting crocodile, a diving bird. */
    protected boolean attacking;
    private boolean active2;

    public Enemy() {
        this.active2 = true;
    }
    
    public void setVelocity(float x, float y) {
        this.velocityX = x;
        this.velocityY = y;
    }
    
    public boolean isMoving() {
        return this.moving;
    }
    
    protected void setMoving(boolean moving) {
        this.moving = moving;
    }

    public boolean isAttacking() {
        return this.attacking;
    }
    
    protected void setActive2(boolean active2) {
        this.active2 = active2;
    }
    
    public boolean isActive2() {
        return this.active2;
    }
    
    public void reset2() {
    }
    
    @Override
    public void applyConfig(Item data) {
        super.applyConfig(data);
        // Each configuration starts the enemy at rest, so velocity and moving state from an
        // earlier configuration do not carry over.
        setVelocity(0, 0);
        setMoving(false);
    }
    
    public abstract void checkAttack(BaseActor baseActor);
    
    protected abstract void attack(BaseActor baseActor);
}
