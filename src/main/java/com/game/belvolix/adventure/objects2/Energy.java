/*
 * Tracks a float energy level against an integer maximum that starts at 1000. setEnergy,
 * setEnergyFraction and addEnergy pull the level back into zero to maximum through clamp, while
 * setMaxEnergy, fill and empty skip clamp, so lowering the maximum leaves a higher level in place
 * until the next clamping call.
 */
package com.game.belvolix.adventure.objects2;

import com.belvolix.game.fw.util.Logger;

public class Energy
{

    private int   maxEnergy = 1000;
    private float energy;

    public Energy()
    {
    }

    public void setMaxEnergy(int energy)
    {
        maxEnergy = energy;
        Logger.log("Energy::setMaxEnergy() - mMaxEnergy = ", maxEnergy);
    }

    public int getEnergy()
    {
        // Casts toward zero, so a level of 999.9 reads as 999.
        return (int) energy;
    }

    public void setEnergy(float energy)
    {
        this.energy = energy;
        clamp();
    }

    public void setEnergyFraction(float fraction)
    {
        // With the default maximum of 1000, a fraction of 0.25 gives 250; fractions above 1 end at
        // the maximum.
        energy = maxEnergy * fraction;
        clamp();
    }

    public float getEnergyFraction()
    {
        return energy / maxEnergy;
    }

    public void reset()
    {
        setEnergy(0.0f);
        setMaxEnergy(1000);
    }

    public void addEnergy(float add)
    {
        energy += add;
        clamp();
    }

    private void clamp()
    {
        if (energy < 0.0f) energy = 0.0f;
        if (energy > maxEnergy) energy = maxEnergy;
    }

    public boolean isFull()
    {
        return energy >= maxEnergy;
    }

    public void fill()
    {
        energy = maxEnergy;
    }

    public void empty()
    {
        energy = 0.0f;
    }

}
