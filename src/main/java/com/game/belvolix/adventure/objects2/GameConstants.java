/*
 * Groups shared tuning values: speeds, forces and distances, spawn spacing and score steps,
 * counts, asset names for fonts, particles, images and atlases, packed colors, and on/off flags.
 * As interface fields they are implicitly public static final, so every user reads the same fixed
 * values.
 */
package com.game.belvolix.adventure.objects2;

public interface GameConstants
{
    float MAX_FALL_SPEED    = 600.0f;
    float GRAVITY           = 0.08f;
    float JUMP_SPEED        = 300.0f;
    float RUN_SPEED         = 400.0f;
    float SLOW_SCALE        = 0.25f;
    float FRICTION          = 0.1f;
    int   MAX_COMBO         = 15;
    float ROLL_SCALE        = 0.25f;
    float HIT_RANGE         = 10.0f;
    float SHAKE_RANGE       = 20.0f;
    float HALF              = 0.5f;


    float TILE_SIZE         = 64.0f;
    float WORLD_WIDTH       = 640;// TILE_SIZE*10;
    /**
     * Together these bound a range from 20 to 80.
     */
    int   COIN_MIN          = 20;
    int   COIN_MAX          = 80;

    int   SCORE_STEP        = 150;
    int   BONUS_STEP        = 100;
    int   EXTRA_STEP        = 150;
    int   SPAWN_GAP         = 100;
    int   SPAWN_DELAY       = 120;
    int LANE_WIDTH = 25;
    int MIN_DISTANCE = 300;
    int   SCREEN_HEIGHT     = 575;

    int DISTANCE_GOAL = 10000;
    int ANIM_SPEED = 14;
    int START_LIVES = 9;
    boolean SHOW_HUD = true;

    /**
     * Font names carry the .fnt extension, while the particle, image and atlas keys further down
     * are bare names with no extension.
     */
    String FONT_32 = "font32.fnt";
    String SCORE_FONT = "scorefont.fnt";
    String SCORE_FONT_2 = "scorefnt2.fnt";
    String REVIVE_FONT = "revivefont.fnt";
    String FONT_64 = "font64.fnt";
    String FONT_128 = "font128.fnt";
    String COMBO_FONT = "combofont.fnt";

    /**
     * Each color is six hex digits, so the top byte of the int is always zero.
     */
    int COLOR_SHADOW = 0x560202;
    int COLOR_NONE   = 0x000000;
    int COLOR_ACCENT = 0x980300;
    int COLOR_WHITE  = 0xFFFFFF;

    String SAVE_KEY = "YOUR_GAME_SERVICE_ID";
    int FIRST_GOAL = 2000;
    boolean REVIVE_ALLOWED = true;

    int PERCENT_FULL = 100;

    int COMBO_STEP = 10;
    int COIN_STEP = 5;

    int DOUBLE_FACTOR = 2;
    int HALF_COUNT = 50;

    int SHIELD_TIME = 5;
    int MAGNET_RANGE = 50;

    int BIG_SCORE = 100;
    /**
     * These three share the value -100 but are separate names, so changing one does not move the
     * others.
     */
    int MIN_OFFSET = -100;
    int MIN_X = -100;
    int MIN_Y = -100;
    int MIN_SHIFT = -2;
    int SMALL_COUNT = 5;


    String PARTICLE_SUIT = "p_suit";
    String PARTICLE_EFFECTS = "p_particles";
    String PARTICLE_RAGE = "p_enrage0";
    String PARTICLE_PANDA_0 = "p_panda0";
    String PARTICLE_PANDA_1 = "p_panda1";

    String PLATFORM_IMAGE = "platform0";
    String OBSTACLE_IMAGE = "obstacle0";
    String UI_ATLAS = "ui";
    String UI_ATLAS_2 = "ui2";
    String UI_ATLAS_3 = "ui3";
    String UI_ATLAS_4 = "ui4";
    String UI_ATLAS_5 = "ui5";

    String FONT_50 = "font50.fnt";
    String FONT_40 = "font40.fnt";

    /**
     * Both flags are fixed at false here, so any code that branches on them always takes the false
     * path.
     */
    boolean INVINCIBLE = false;
    boolean MUTED = false;

    float SCALE = 1.0f;
    float JUMP_HEIGHT = 250.0f;
    float FALL_LIMIT = 400.0f;
    float BOUNCE_FORCE = 500.0f;
    float PUSH_FORCE = 300.0f;
    float TURN_RATE = 0.05f;
    float LEVEL_LENGTH = 1200.0f;
    float CAMERA_DROP = 900.0f;
    float CAMERA_LIMIT = 800.0f;
    float BOOST_DISTANCE = 1000.0f;
    float RAGE_TIME  = 500.0f;

    float BIRD_HEIGHT = 280.0f;
    float PIG_HEIGHT = 280.0f;

    float DEATH_Y = -675.0f;
    float KILL_Y = 650.0f;

    float SPAWN_X = 400.0f;
    float SPAWN_Y = 400.0f;

    float MAX_SCROLL = 900.0f;
    float DRIFT = 100.0f;

    float SCROLL_SPEED = 1000.0f;
    float TRAIL_LENGTH = 200.0f;

    int CHECK_DISTANCE = 1000;

    float WATER_LEVEL = 420.0f;

}
