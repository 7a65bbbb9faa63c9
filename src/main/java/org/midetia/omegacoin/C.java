/*
 * Shared constants for the game: byte and int codes for levels, object areas, directions, jumps,
 * game, music, help and animation states, plus tuning numbers for timers, buffers and plotting,
 * block dimensions and a colour palette. Its only mutable state is the public static CHEAT fields,
 * which any class may read or change. enterCHEAT, the one method, flips eight of those flags by
 * index. The colours are libGDX Color objects built from RGBA8888 ints.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.graphics.Color;

/**
 * Every member is static, and final stops the class from being subclassed.
 */
public final class C {

    /** START CHEAT GROUP - 0..7, toggled by enterCHEAT **/
    public static float CHEAT_SCREEN_ZOOM = 1f;
    /**
     * These flags start false, like every CHEAT boolean. CHEAT_SCREEN_ZOOM above starts at 1 and,
     * like the three SEQ_WAY flags below, cannot be reached through enterCHEAT.
     */
    public static boolean CHEAT_CAMERA_FREEZE;
    public static boolean CHEAT_DRAW_SCREEN_NAMES;

    public static boolean CHEAT_WINGAME_DRAW_OBJECT_AREA;
    public static boolean CHEAT_BLOCK_DRAW_POINTS;
    public static boolean CHEAT_COIN_DRAW_POINTS;

    public static boolean CHEAT_COIN_INFINITY_JUMP;
    public static boolean CHEAT_COIN_FLY;

    public static boolean CHEAT_DRAW_MOUSE_COIN;

    public static boolean CHEAT_SEQ_WAY_DRAW_SOURCE_BLOCKS;
    public static boolean CHEAT_SEQ_WAY_DRAW_RED_BLOCKS;
    public static boolean CHEAT_SEQ_WAY_DRAW_GREEN_BLOCKS;

    /**
     * Flips the flag mapped to the index and prints its new value, a tab and its name, padded with
     * spaces so the console lines align. The index order differs from the field order: 0 is the
     * object-area flag and 7 the camera freeze. An index outside 0..7 matches no case and changes
     * nothing. Calling twice with the same index restores the flag, so enterCHEAT(1) twice leaves
     * CHEAT_COIN_FLY as it was.
     */
    public static void enterCHEAT(int cheat) {
        switch (cheat) {
            case 0:
                CHEAT_WINGAME_DRAW_OBJECT_AREA = !CHEAT_WINGAME_DRAW_OBJECT_AREA;
                System.out.println(CHEAT_WINGAME_DRAW_OBJECT_AREA + "\t:CHEAT_WINGAME_DRAW_OBJECT_AREA");
                break;
            case 1:
                CHEAT_COIN_FLY = !CHEAT_COIN_FLY;
                System.out.println(CHEAT_COIN_FLY + "\t:CHEAT_COIN_FLY                ");
                break;
            case 2:
                CHEAT_COIN_INFINITY_JUMP = !CHEAT_COIN_INFINITY_JUMP;
                System.out.println(CHEAT_COIN_INFINITY_JUMP + "\t:CHEAT_COIN_INFINITY_JUMP      ");
                break;
            case 3:
                CHEAT_COIN_DRAW_POINTS = !CHEAT_COIN_DRAW_POINTS;
                System.out.println(CHEAT_COIN_DRAW_POINTS +"\t:CHEAT_COIN_DRAW_POINTS \t     ");
                break;
            case 4:
                CHEAT_BLOCK_DRAW_POINTS = !CHEAT_BLOCK_DRAW_POINTS;
                System.out.println(CHEAT_BLOCK_DRAW_POINTS + "\t:CHEAT_BLOCK_DRAW_POINTS \t     ");
                break;
            case 5:
                CHEAT_DRAW_SCREEN_NAMES = !CHEAT_DRAW_SCREEN_NAMES;
                System.out.println(CHEAT_DRAW_SCREEN_NAMES + "\t:CHEAT_DRAW_SCREEN_NAMES\t     ");
                break;
            case 6:
                CHEAT_DRAW_MOUSE_COIN = !CHEAT_DRAW_MOUSE_COIN;
                System.out.println(CHEAT_DRAW_MOUSE_COIN + "\t:CHEAT_DRAW_MOUSE_COIN\t     ");
                break;
            case 7:
                CHEAT_CAMERA_FREEZE = !CHEAT_CAMERA_FREEZE;
                System.out.println(CHEAT_CAMERA_FREEZE  + "\t:CHEAT_CAMERA_FREEZE\t\t     ");
                break;
        }
    }
    /** FINISH CHEAT GROUP.**/

    /* levels */
    public static final  int level_m1 = 0;
    public static final int level_m2 = -2;
    public static final  int level_m3 = -16;

    /**
     * From level_00 on, the values rise with each index, from 2 up to 131072. The three m values
     * above are 0, -2 and -16, all below level_00, so code that orders levels by value puts them
     * first.
     */
    public static final int level_00 = 2;
    public static final int level_01 = 4;
    public static final int level_02 = 8;
    public static final int level_03 = 10;
    public static final int level_04 = 16;
    public static final int level_05 = 32;
    public static final int level_06 = 64;
    public static final int level_07 = 128;
    public static final int level_08 = 256;
    public static final int level_09 = 512;
    public static final int level_10 = 1024;
    public static final int level_11 = 2048;
    public static final int level_12 = 4096;
    public static final int level_13 = 8192;
    public static final int level_14 = 16384;
    public static final int level_15 = 32768;
    public static final int level_16 = 65536;
    public static final int level_17 = 131072;

    /** Object area **/
    public static final byte OBJECT_AREA_NONE=0;
    /**
     * OBJECT_AREA_NONE above is 0, so a zero-initialised byte field reads as NONE. The area codes
     * run from 0 to 9 with no gaps.
     */
    public static final byte OBJECT_AREA_BEFORE=1;
    public static final byte OBJECT_AREA_GREEN_UP_X = 2;
    public static final byte OBJECT_AREA_GREEN_UP_Y = 3;

    public static final byte OBJECT_AREA_UP=4;
    public static final byte OBJECT_AREA_VISIBLE=5;
    public static final byte OBJECT_AREA_DOWN=6;
    public static final byte OBJECT_AREA_AFTER=7;
    public static final byte OBJECT_AREA_VISIBLE_CLOSE=8;
    public static final byte OBJECT_AREA_OUT = 9;

    public static final float OBJECT_AREA_DW_UP=0.5F;
    public static final float OBJECT_AREA_DH_UP=0.5F;
    public static final float OBJECT_AREA_DH_UP_OUT=4F;
    public static final float OBJECT_AREA_DH_G_UP=6F;
    public static final float OBJECT_AREA_DW_G_UP=6F;
    public static final float OBJECT_AREA_DW_DN=1F;
    public static final float OBJECT_AREA_DH_DN=8F;

    /** Horizontal Direction block **/
    public static final byte HDX_RIGHT = 1;
    /**
     * HDX_RIGHT above is 1, so direction codes start at 1 and a zero byte matches none of them,
     * not even HDX_NONE.
     */
    public static final byte HDX_LEFT = 2;
    public static final byte HDX_NONE = 3;

    //constant
    public static final float SEQ_WAY_NEW_SOURCE_TIMER = 15F;

    //state
    public static final byte SEQ_WAY_WORK_STATE_NORMAL = 0;
    public static final byte SEQ_WAY_WORK_STATE_EMERGENCE = 1;
    public static final byte SEQ_WAY_WORK_STATE_DEAD = 2;
    //size
    public static final int SEQ_WAY_WORK_NORMAL_SIZE = 9;
    /**
     * Each size shares its suffix with one of the three work states above: NORMAL 9, EMERGENCE 4,
     * DEAD 0.
     */
    public static final int SEQ_WAY_WORK_EMERGENCE_SIZE = 4;
    public static final int SEQ_WAY_WORK_DEAD_SIZE = 0;


    public static final float WINDOW_START_LIMIT_DELTA = 0.05F;

    /** WINGAME constants **/
    public static final int BLOCK_BUFFER_SIZE = 200;
    public static final float BLOCK_ANIMATION_TIMER = 0.3F;

    public static final int YUMMY_BUFFER_SIZE = 190;
    public static final float YUMMY_ANIMATION_TIMER = 0.1F;
    public static final float YUMMY_ANIMATION_DT_MN = 25F;
    public static final float YUMMY_ANIMATION_COS_MN = 4F;
    public static final float YUMMY_ANIMATION_DY = 7F;

    public static final float ALERT_APPEARING_TIME = 0.2F;
    public static final float ALERT_DISAPPEARING_TIME = 0.5F;
    public static final float ALERT_VISIBLE_TIME = 1F;
    public static final int ALERTS_NUMER = 5;

    public static final int PLOT_MAX_POINTS_AMOUNT = 100;
    public static final int PLOT_MINIMUM_PART_SIZE = 2;
    public static final float PLOT_MINIMUM_R = 0.2F;
    public static final float PLOT_MAXIMUM_R = 0.5F;

    public static final float BOX_PLOT_DW = 0.3F;
    /**
     * Computed at class load as 0.3 / 2 = 0.15, so it follows any change to BOX_PLOT_DW.
     */
    public static final float BOX_PLOT_DW2 = BOX_PLOT_DW/2F;

    /** WINDOW ANIMATION constants **/
    public static final float WINDOW_ANIMATION_APP = 0.3F;
    /**
     * VIS is a sixth of APP (0.3 / 6 = 0.05) and DIS equals APP at 0.3, so editing
     * WINDOW_ANIMATION_APP changes all three.
     */
    public static final float WINDOW_ANIMATION_VIS = WINDOW_ANIMATION_APP/6F;
    public static final float WINDOW_ANIMATION_DIS = WINDOW_ANIMATION_APP;

    /** Object POINT constants **/
    public static final float OBJECT_POINT_COMPARE_DELTA = 0.05F;

    /**
     * As a static final constant, this boolean is inlined into the classes that read it at compile
     * time, so changing it means recompiling them.
     */
    public static final boolean USE_MIPMAP = false;

    public static final int STUFFEFFECT_PARTS_SIZE = 500;
    /** JUMP types of Player **/
    public static final byte JUMP_A = 0;
    /**
     * JUMP_A above is 0. The codes do not follow the letter order of their names: C is 2 and B2 is
     * 3, with Start 4 and Fly 5 after them.
     */
    public static final byte JUMP_B1 = 1;
    public static final byte JUMP_C = 2;
    public static final byte JUMP_B2 = 3;
    public static final byte JUMP_Start = 4;
    public static final byte JUMP_Fly = 5;

    /** States of Player : jump fall **/
    public static final byte JUMP_STATE_NORMAL = 0;
    public static final byte JUMP_STATE_FALL = 1;
    public static final byte JUMP_STATE_JUMP = 2;
    public static final byte JUMP_STATE_NULL = 3;

    /**
     * Game state codes run from 0 to 5. STATE_GAME is 0, which is also the default value of a byte
     * field.
     */
    public static final byte STATE_GAME=0;
    public static final byte STATE_PAUSED = 1;
    public static final byte STATE_STOPPED = 2;
    public static final byte STATE_GAMEOVER = 3;
    public static final byte STATE_START_COUNT = 4;
    public static final byte STATE_RESTART = 5;

    /** Music constants */
    public static final byte MUSIC_STATE_NONE=0;
    public static final byte MUSIC_STATE_MENU=1;
    public static final byte MUSIC_STATE_GAME=2;
    public static final byte MUSIC_STATE_RESULT=3;
    public static final float MUSIC_TIMER_DURATION=1F;

    /** Help Level constants */
    public static final byte HELP_MODE_LEVEL_1=0;
    /**
     * HELP_MODE_LEVEL_1 above is 0, so the four level modes take 0 to 3, followed by first run at
     * 4 and off at 5.
     */
    public static final byte HELP_MODE_LEVEL_2=1;
    public static final byte HELP_MODE_LEVEL_3=2;
    public static final byte HELP_MODE_LEVEL_4=3;
    public static final byte HELP_MODE_FIRST_RUN=4;
    public static final byte HELP_MODE_OFF=5;

    /** Coin States Visual **/
    public static final byte CHAN_VISUAL_STATE_INVISIBLE = 0;
    public static final byte CHAN_VISUAL_STATE_MOVING = 1;
    public static final byte CHAN_VISUAL_STATE_BREATH = 2;
    public static final byte CHAN_VISUAL_STATE_EMOTION = 3;

    /** Object state **/
    public static final byte OBJECT_STATE_VISIBLE = 1;
    /**
     * Object states start at 1, so a zero-initialised byte field matches none of them. In the
     * animation codes below, by contrast, 0 is INVISIBLE.
     */
    public static final byte OBJECT_STATE_START_DYING = 2;
    public static final byte OBJECT_STATE_DYING = 3;
    public static final byte OBJECT_STATE_NON_VISIBLE = 4;

    /** Animatin States **/
    public static final byte ANIMATION_STATE_INVISIBLE = 0;
    public static final byte ANIMATION_STATE_APPEARING = 1;
    public static final byte ANIMATION_STATE_VISIBLE = 2;
    public static final byte ANIMATION_STATE_DISAPPEARING = 3;

    /** Camera constants **/
    public static final float CAMERA_DR = 5F;
    public static final float CAMERA_DDR = 6F;

    /** Background Layer Horizon constants **/
    public static final float BLH_ROTATION_SPEED = -20F;

    /** Size of Blocks **/
    public static final float sh_bw = 0.8333333333333334F;
    /**
     * All sizes follow from sh_bw = 0.8333 above. sh_bw2 is half of it and sh_bw4 a quarter. sh_bh
     * equals sh_bw4, sh_bh2 and sh_bw_dym are sh_bh / 2, sh_bh4 is sh_bh / 4, and sh_2bh is twice
     * sh_bh, which equals sh_bw2. Each is written as a literal, so changing sh_bw alone breaks
     * these relations.
     */
    public static final float sh_bw2 = 0.41666666666666669F;
    public static final float sh_bw4 = 0.20833333333333334F;
    public static final float sh_bw_dym = 0.10416666666666667f;
    public static final float sh_bw_ym = 0.75f;
    public static final float sh_bh = 0.20833333333333334F;
    public static final float sh_bh2 = 0.10416666666666667F;
    public static final float sh_bh4 = 0.052083333333333336F;
    public static final float sh_2bh = 0.4166666666666667F;
    public static final float sh_cw = 0.13333333333333333F;
    public static final float sh_ch = 0.2F;

    /**
     * Each value doubles the one before: 0.15625 × 2 = 0.3125, and 0.3125 × 2 = 0.625.
     */
    public static final float sh_22 = 0.15625F;
    public static final float sh_45 = 0.3125F;
    public static final float sh_90 = 0.625F;

    /** Colors **/
    public static final Color COLOR_ORANGE = new Color(0xFF9663FF);
    /**
     * libGDX reads these ints as RGBA8888, with the alpha byte last. Every colour here ends in FF,
     * so all are fully opaque.
     */
    public static final Color COLOR_DORANGE = new Color(0x4D2D1EFF);
    public static final Color COLOR_YELLOW = new Color(0xFFDB4AFF);
    public static final Color COLOR_DYELLOW = new Color(0x4D4112FF);
    public static final Color COLOR_BLUE = new Color(0x4992CAFF);
    public static final Color COLOR_DBLUE = new Color(0x1C374DFF);
    /**
     * By its channels (R FF, G DD, B EE) this is a pale pink. Pure red is COLOR_RED_RED.
     */
    public static final Color COLOR_RED = new Color(0xFFDDEEFF);
    public static final Color COLOR_RED_RED = new Color(0xFF0000FF);
    public static final Color COLOR_GREEN = new Color(0x00FF00FF);
    public static final Color COLOR_FINISH = new Color(0x00DDEEFF);

    /**
     * Twenty-four shades stepping from 0xFF00A2 to 0x00FFFC. At every step red falls while green
     * and blue rise, so index order is gradient order. The array is final but its slots can still
     * be reassigned, and libGDX Color objects are mutable, so a change made through one reference
     * is seen by every user.
     */
    public static final Color COLOR_MONEY[] = new Color[]{
            new Color(0xFF00A2FF),
            new Color(0xF807A4FF),
            new Color(0xF10FA7FF),
            new Color(0xE818AAFF),
            new Color(0xDE21AEFF),
            new Color(0xD22DB2FF),
            new Color(0xC838B5FF),
            new Color(0xBB44BAFF),
            new Color(0xAD51BEFF),
            new Color(0xA15FC3FF),
            new Color(0x936DC8FF),
            new Color(0x857ACDFF),
            new Color(0x7788D2FF),
            new Color(0x6B95D6FF),
            new Color(0x5CA3DBFF),
            new Color(0x4FB0E1FF),
            new Color(0x42BEE5FF),
            new Color(0x36C9E9FF),
            new Color(0x2AD5EDFF),
            new Color(0x20E0F1FF),
            new Color(0x15EAF4FF),
            new Color(0x0DF2F8FF),
            new Color(0x05F9FAFF),
            new Color(0x00FFFCFF),
    };


}
