package com.game.belvolix.adventure.objects2;

/**
 * One of the panda's animations as PandaRender loads it: "anim/panda_" + name + ".json", and the
 * frames an outfit draws over.
 */
public class AnimDef {
    public final PlayerAnimation anim;
    public final String name;
    public final String[] frames;
    /** Whether outfits have a sprite for this animation, that is, whether it names frames. */
    public final boolean hasSprite;

    public AnimDef(PlayerAnimation anim, String name, String[] frames) {
        this.anim = anim;
        this.name = name;
        this.frames = frames;
        this.hasSprite = frames.length > 0;
    }
}
