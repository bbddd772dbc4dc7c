/*
 * Holds a static registry of object definitions, each giving a type, a sprite size, a hitbox
 * offset and size, sprite and debris texture names, a mirrored flag and a draw layer. init fills
 * two index-aligned arrays through defineAll, then buildFrameNames derives texture names for each
 * definition that has a sprite. findById, getAll, preloadAssets and createWaterMod all read that
 * registry, so init must run before any of them. The create…Mod factories build level Items that
 * point at a definition by its id. Each definition is a single shared instance, and the chaining
 * setters change the registered instance in place.
 */
package com.game.belvolix.adventure.objects2;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Logger;
import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.panda.BaseObject;
import com.game.belvolix.adventure.support.TextureCache;

public class ObjectDef extends BaseObject
{

    /**
     * Definition id, used as the lookup key by findById and returned by getCategory; it is
     * separate from the ObjectType id.
     */
    private int     id;

    // visual
    private String spriteName;
    private int    frameCount;
    /**
     * Texture names built by buildFrameNames from spriteName and frameCount; stays null for a
     * definition without a sprite, such as the player (id 4).
     */
    private String[] frameNames;

    /**
     * Read only for the three platform types; when it is set, buildFrameNames stores the _a and _c
     * texture names in spriteA and spriteC.
     */
    private boolean hasVariants;
    private String  spriteA;
    private String  spriteC;

    /**
     * Filled from the varB argument of define; preloadAssets loads it with .png appended.
     */
    private String baseName;
    /**
     * Prefix for numbered extra textures, loaded as frameBase plus 0 through extraFrameCount minus
     * 1 plus .png, e.g. wood0.png, wood1.png and wood2.png.
     */
    private String frameBase;
    private int    extraFrameCount;

    private int height;
    private int width;

    /**
     * Also returned by isBreakable.
     */
    private boolean mirrored;


    /**
     * Only values are copied here; buildFrameNames fills in frame names later.
     */
    private static ObjectDef build(int id, ObjectType type, int w, int h, int hx, int hy, int hw, int hh, String sprite, int nfra, boolean var, String varB, String frameB, int extraFrameCount, boolean mirr, int layer)
    {
        ObjectDef def = new ObjectDef();
        def.id = id;
        def.type = type;
        def.width = w;
        def.height = h;
        def.spriteName = sprite;
        def.frameCount = nfra;
        def.hitX = hx;
        def.hitY = hy;
        def.hitWidth = hw;
        def.hitHeight = hh;
        def.hasVariants = var;
        def.baseName = varB;
        def.frameBase = frameB;
        def.extraFrameCount = extraFrameCount;
        def.mirrored = mirr;
        def.layer = layer;
        return def;
    }

    public void setType(ObjectType type)
    {
        this.type = type;
    }

    public ObjectType getType()
    {
        return type;
    }

    public int getId()
    {
        return id;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * Setters return this so calls can be chained; on a definition obtained from findById they
     * change the registered instance seen by every later lookup.
     */
    public ObjectDef setWidth(int w)
    {
        width = w;
        return this;
    }

    public ObjectDef setHeight(int height)
    {
        this.height = height;
        return this;
    }

    public int getHeight()
    {
        return height;
    }

    public ObjectDef setHitX(int x)
    {
        hitX = x;
        return this;
    }

    public int getHitX()
    {
        return hitX;
    }

    public ObjectDef setHitY(int y)
    {
        hitY = y;
        return this;
    }

    public int getHitY()
    {
        return hitY;
    }

    public ObjectDef setHitWidth(int width)
    {
        hitWidth = width;
        return this;
    }

    public ObjectDef setHitHeight(int height)
    {
        hitHeight = height;
        return this;
    }

    public int getHitWidth()
    {
        return hitWidth;
    }

    public int getHitHeight()
    {
        return hitHeight;
    }

    /**
     * Hitbox given as an offset from the sprite origin plus its own size; the coin (id 12) uses
     * hitY -2, so its box starts above the sprite.
     */
    private int hitX;
    private int hitY;
    private int hitWidth;
    private int hitHeight;
    private ObjectType type;

    public String getSpriteName()
    {
        return spriteName;
    }

    public ObjectDef setSpriteName(String spriteName)
    {
        this.spriteName = spriteName;
        return this;
    }

    public int getFrameCount()
    {
        return frameCount;
    }

    public ObjectDef setFrameCount(int cnt)
    {
        frameCount = cnt;
        return this;
    }

    public String getSpriteA()
    {
        return spriteA;
    }

    public String getSpriteC()
    {
        return spriteC;
    }

    public String[] getFrameNames()
    {
        return frameNames;
    }

    public boolean hasVariants()
    {
        return hasVariants;
    }

    public String getBaseName()
    {
        return baseName;
    }

    public String getFrameBase()
    {
        return frameBase;
    }

    public int getExtraFrameCount()
    {
        return extraFrameCount;
    }

    public boolean isMirrored()
    {
        return mirrored;
    }

    /**
     * Whether the object is stone-like (rock, stone, totem debris: the definitions flagged
     * mirrored). PandaRunner smashes those with the rock sounds.
     */
    public boolean isBreakable()
    {
        return mirrored;
    }

    /**
     * The definition id, by which PandaRunner picks a smash sound (7, the spike, cracks like an
     * egg).
     */
    public int getCategory()
    {
        return id;
    }

    public int getLayer()
    {
        return layer;
    }

    /**
     * Draw layer set by define; the registered definitions use 25, 50, 75 and 100.
     */
    private int layer;

    /**
     * Parallel arrays: register appends to both, so index i in ids always matches index i in
     * definitions.
     */
    private static Array<Integer> ids;
    private static Array<ObjectDef> definitions;

    public static ObjectDef findById(int id)
    {
        // Linear scan that returns the first match, or null when the id is not registered. The
        // Integer in ids is unboxed for the == test. Needs init first, because ids is null until
        // then.
        for (int i = 0; i < ids.size; ++i)
            if (ids.get(i) == id)
                return definitions.get(i);
        return null;
    }

    private static void register(ObjectDef type)
    {
        ids.add(type.getId());
        definitions.add(type);
    }

    private static void define(int id, ObjectType type, int w, int h, int hx, int hy, int hw, int hh, String sprite, int nfra, boolean var, String varB, String frameB, int extraFrameCount, boolean mirr, int layer)
    {

        ObjectDef def = build(id, type, w, h, hx, hy, hw, hh, sprite, nfra, var, varB, frameB, extraFrameCount, mirr, layer);
        register(def);
    }

    public static Array<ObjectDef> getAll()
    {
        return definitions;
    }

    public static void init()
    {
        // The arrays are created only once, but defineAll runs on every call, so a second init
        // appends a second set of every definition; findById still returns the first, while getAll
        // grows.
        if (ids == null)
            ids = new Array<Integer>();
        if (definitions == null)
            definitions = new Array<ObjectDef>();

        // Order matters: buildFrameNames walks the definitions that defineAll has just registered.
        defineAll();
        buildFrameNames();
    }

    private static void buildFrameNames()
    {
        String suffix = ".png";
        String suffixA = "_a" + suffix;
        String suffixC = "_c" + suffix;
        ObjectDef def;
        String name;
        int cnt, i;
        for (int j = 0, len = definitions.size; j < len; ++j)
        {
            def = definitions.get(j);
            name = def.getSpriteName();
            // A definition without a sprite, like the player, keeps frameNames null.
            if (name == null)
                continue;
            cnt = def.getFrameCount();
            def.frameNames = new String[cnt];

            // Platforms number every frame: ground with 5 frames gives ground_b0.png to
            // ground_b4.png, and because ground has variants it also gets ground_a.png and
            // ground_c.png.
            if (def.getType() == ObjectType.PLATFORM_SOLID || def.getType() == ObjectType.PLATFORM_DROPABLE || def.getType() == ObjectType.PLATFORM_UNSTABLE)
            {
                for (i = 0; i < cnt; ++i)
                {
                    def.frameNames[i] = name + "_b" + i + suffix;
                }
                if (def.hasVariants)
                {
                    def.spriteA = name + suffixA;
                    def.spriteC = name + suffixC;
                }
            } else
            {
                // Other types put the bare name first, then numbered frames offset by one: barrel
                // with 2 frames gives barrel.png and barrel_0.png, and a single frame gives only
                // the bare name.
                def.frameNames[0] = name + suffix;
                i = 1;
                while (i < def.frameNames.length)
                {
                    def.frameNames[i] = name + "_" + (i - 1) + suffix;
                    i++;
                }
            }
        }
    }

    private static void defineAll()
    {

        // Argument order: id, type, width, height, hitbox x, y, width, height, sprite, frame
        // count, variants flag, baseName, frameBase, extra frame count, mirrored, layer. Ids
        // appear out of order and skip values such as 10, 16 and 42, which is harmless because
        // lookup is by value, not by position.
        define(0, ObjectType.PLATFORM_SOLID, 64, 75, 0, 22, 64, 16, "ground", 5, true,null,null,0,false,25);
        define(1, ObjectType.PLATFORM_DROPABLE, 64, 125, 0, 22, 64, 16, "plat1", 5 ,true,null,null,0,false,25);
        define(2, ObjectType.PLATFORM_DROPABLE, 64, 75, 0, 22, 64, 16, "plat2", 5,true,null,null,0,false,25);
        define(3, ObjectType.PLATFORM_UNSTABLE, 16, 16, 0, 8, 16, 16, "plat3", 4, false,null,null,0,false,25);
        define(4, ObjectType.PLAYER, 40, 50, 5, 10, 35, 40, null, 1, false,null,null,0,false, 25);

        define(5, ObjectType.OBSTACT_SOLID, 88, 56, 17, 7, 50, 46, "obstact1", 1,false,"obstact1_r","wood",3,false,50);
        define(20, ObjectType.OBSTACT_SOLID, 112, 56, 25,7, 75 , 47, "obstact2", 1,false,"obstact2_r","obstact2_p",3,true,50);
        define(6, ObjectType.OBSTACT_ROLLING, 41, 40, 6, 3, 34, 34, "rollinglog",1,false,null,"rock",4,true,50);
        define(33, ObjectType.OBSTACT_ROLLING, 34, 34, 4, 4, 30, 30, "monkey_mellon",1,false,null,"coco",4,false,50);

        define(7, ObjectType.OBSTACT_SPIKE, 56, 56, 17, 14, 25, 48, "spike", 1,false,"spike_r","egg",3,false,50);
        define(8, ObjectType.OBSTACT_ROPE, 7, 228, 0, 0, 8, 8, "rope", 1,false,null,null,0,false,25);
        define(9, ObjectType.OBSTACT_BUSH, 64, 64, 14, 17, 39, 36, "bush", 1,false,"bush_r","leaf",3,false,25);
        define(11, ObjectType.OBSTACT_JUMPER, 64, 64, 5, 18, 53, 16, "jump", 1,false,null,null,0,false,25);
        define(12, ObjectType.ITEM_COIN, 25, 25, 2, -2, 20, 28, "small_coin", 1,false,null,null,0,false,25);
        define(13, ObjectType.ITEM_MAGNET, 35, 35, 0, 0, 35, 35, "magnet", 1,false,null,null,0,false,25);

        define(14, ObjectType.ITEM_BIRD, 41, 27, 0, 0, 41, 27, "bird", 1,false,null,null,0,false,25);
        define(15, ObjectType.ITEM_PIG, 41, 27, 0, 0, 41, 27, "pig", 1,false,null,null,0,false,25);
        define(17, ObjectType.ITEM_SUPERCOIN, 35, 35, 2, 0, 31, 35, "big_coin", 1,false,null,null,0,false,25);
        define(18, ObjectType.WATER, 510, 64, 0, 0, 0, 0, "water", 1,false,null,null,0,false,25);

        define(21, ObjectType.ATTACK_BIRD, 40, 22, 0, 0, 40, 22, "blue_bird", 1,false,null,null,0,false,50);
        define(22, ObjectType.ATTACK_MONKEY, 78, 105, 22, 33, 30, 48, "monkey_attack", 1,false,null,null,0,false,75);
        define(30, ObjectType.ATTACK_GROUND, 75, 60, 10, 7, 35, 50, "kong", 1,false,null,null,0,false,75);
        define(31, ObjectType.ATTACK_GROUND, 40, 30, 0, 0, 40, 30, "nhim", 1,false,null,null,0,false,50);

        define(32, ObjectType.ATTACK_CROCODILE, 128, 23, 30, 6, 105, 25, "crocodile", 1,false,null,null,0,false,25);

        define(24, ObjectType.OBSTACT_SOLID, 59, 74, 13, 5, 22, 57, "obstacle_32", 1, false,"obstacle_32_r","stone",5,true,50);
        define(39, ObjectType.OBSTACT_SOLID, 64, 64, 25, 5, 40, 49, "stonecollumn0", 1,false,"stonecollumn0_r","stone",5,true,50);
        define(35, ObjectType.OBSTACT_SOLID, 64, 64, 10, 13, 30, 56, "stonehead0", 1,false,"stonehead0_r","totem",4,true,50);
        define(36, ObjectType.OBSTACT_SOLID, 64, 64, 20, 14, 42, 56, "stonehead1", 1,false,"stonehead1_r","totem",4,true,50);
        define(37, ObjectType.OBSTACT_SOLID, 64, 64, 22, 11, 35, 51, "stonehead2", 1,false,"stonehead2_r","totem",4,true,50);
        define(38, ObjectType.OBSTACT_SOLID, 96, 48, 25, 5, 35, 49, "stonehead3", 1,false,"stonehead3_r","stone",5,true,50);
        define(40, ObjectType.OBSTACT_SOLID, 112, 56, 20, 10, 70 , 44, "trex0", 1,false,"trex0_r","obstact2_p",3,true,50);
        define(41, ObjectType.OBSTACT_SOLID, 112, 56, 25, 10, 57 , 44, "trex1", 1,false,"trex1_r","obstact2_p",3,true,50);
        define(43, ObjectType.OBSTACT_SOLID, 128, 48, 12, 12, 90 , 32, "log0", 1,false,"log0_r","wood",3,false,50);
        define(45, ObjectType.OBSTACT_SOLID, 96, 72, 24, 9, 54, 57, "stonehead4", 1,false,"stonehead4_r","stone",5,true,50);
        define(46, ObjectType.OBSTACT_SOLID, 64, 80, 13, 12, 30, 58, "lantern0", 1,false,"lantern0_r","stone",5,true,50);

        define(28, ObjectType.OBSTACT_BREAK, 64, 56, 13, 11, 30, 45, "barrel", 2,false,null,"coco",3,false,25);
        define(29, ObjectType.ITEM_SHIELD, 36, 36, 0, 0, 36, 36, "shielditem",1,false,null,null,0,false,25);
        define(34, ObjectType.ITEM_MYSTERYBOX, 36, 36, 0, 0, 36, 36, "mysterybox",1,false,null,null,0,false,25);

        define(44, ObjectType.OBSTACT_ROLLING, 99, 96, 18, 5, 64, 86, "rollingstone",1,false,null,"rock",4,true,100);

    }

    /**
     * The def id passed to each mod is the definition id registered in defineAll (6, 7, 29, 30, 17,
     * 33, 18), not the ObjectType id.
     */
    public static Item createRollingLogMod() { return Item.getDefault().setTypeId(ObjectType.OBSTACT_ROLLING.getId()).setDefId(6); }
    public static Item createSpikeMod() { return Item.getDefault().setTypeId(ObjectType.OBSTACT_SPIKE.getId()).setDefId(7).setHeight(1.0f).setWidth(1.0f); }
    public static Item createShieldMod() { return Item.getDefault().setTypeId(ObjectType.ITEM_SHIELD.getId()).setDefId(29); }
    public static Item createGroundMod() { return Item.getDefault().setTypeId(ObjectType.ATTACK_GROUND.getId()).setDefId(30); }

    /**
     * Unlike the other factories, this one takes size, position and health from the caller instead
     * of leaving the Item defaults.
     */
    public static Item createSuperCoinMod(float width, float height, float x, float y, float healt)
    {
        return Item.getDefault().setTypeId(ObjectType.ITEM_SUPERCOIN.getId()).setDefId(17).setWidth(width).setHeight(height).setX(x).setY(y).setHealth(healt);

    }

    public static Item createStoneWatermelonMod() {
        Logger.log("VisibleObject::getStoneWatermelon() - ");
        // Same shape as the other mods, with a unit width and height and definition 33.
        return Item.getDefault().setWidth(1.0f).setHeight(1.0f).setTypeId(ObjectType.OBSTACT_ROLLING.getId()).setDefId(33);
    }

    public static Item createWaterMod()
    {
        // 18 is the definition id of the water object
        ObjectDef obj = findById(18);
        // Divides RGame.CAMERA_WIDTH by the water definition's width of 510, passes the result
        // through Math.ceil and casts it to int. findById(18) needs init to have run first.
        int width = (int)Math.ceil(RGame.CAMERA_WIDTH/obj.width);
        return Item.getDefault().setTypeId(ObjectType.WATER.getId()).setDefId(18).setWidth(width);
    }

    /**
     * Requires init first, since definitions is null until then. For each definition it requests
     * every frame name, spriteA, spriteC, baseName with .png, the numbered frameBase textures and
     * the _up and _0 names built from the sprite name. For obstact1 (id 5) that means
     * obstact1.png, obstact1_r.png, wood0.png to wood2.png, obstact1_up.png and obstact1_0.png.
     */
    public static void preloadAssets() {
        ObjectDef item;
        int size = definitions.size;
        TextureCache world = TextureCache.getInstance();
        for (int i = 0; i < size; ++i)
        {
            item = definitions.get(i);
            if (item == null) continue;

            if (item.frameNames != null)
            {
                for (int j = 0; j < item.frameNames.length; ++j)
                {
                    world.loadTexture(item.frameNames[j]);
                }
            }
            world.loadTexture(item.spriteA);
            world.loadTexture(item.spriteC);
            world.loadTexture(item.baseName+".png");
            if (item.frameBase != null && item.extraFrameCount > 0)
            {
                for (int j =0; j < item.extraFrameCount; ++j)
                {
                    world.loadTexture(item.frameBase + j + ".png");
                }
            }
            world.loadTexture(item.getSpriteName() + "_up.png");
            world.loadTexture(item.getSpriteName() +"_0.png");
        }

    }


}
