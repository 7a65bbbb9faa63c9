/*
 * Builds, once per Chan, a fixed table of ChanAnimation objects, a table of groups that map a type
 * code to one or more indices into that table, and seven ChanAnimationList sequences. getAnimation
 * resolves a type code through its group, picking at random when the group holds alternatives, and
 * returns the stored ChanAnimation at the chosen index. getList hands out the stored
 * ChanAnimationList objects, which pass their byte codes on to the Chan as they are stepped
 * through. All three arrays are filled in the constructor and never replaced, so the positions of
 * entries are what ties the tables together.
 */
package org.midetia.omegacoin.screens.special.chan;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class ChanAnimationCollection {
    /**
     * When passed to getAnimation, each value is a position in animationType: ANIMATION_EATING (6)
     * resolves through group {8} to collection[8], and ANIMATION_APPEARING_ABOVE (0) resolves to
     * collection[0] or collection[1].
     */
    public static final int ANIMATION_APPEARING_ABOVE = 0;
    public static final int ANIMATION_APPEARING_NORMAL = 1;
    public static final int ANIMATION_APPEARING_STUPID = 2;
    public static final int ANIMATION_PAT_JUMP = 3;
    public static final int ANIMATION_DANCE = 4;
    public static final int ANIMATION_ROTATION = 5;
    public static final int ANIMATION_EATING = 6;

    /**
     * One static generator is shared by every AnimationGroup of every collection, so picks made
     * for different Chan instances draw from the same sequence.
     */
    public static final Random random = new Random();

    /**
     * Holds the interchangeable collection indices for one type code, each equally likely to be
     * returned.
     */
    public static class AnimationGroup {
        /**
         * Must hold at least one entry, because get reads list[0] whenever length is not above 1,
         * and an empty array throws ArrayIndexOutOfBoundsException. The array is stored as given,
         * not copied.
         */
        byte[] list;
        public AnimationGroup(byte[] list) {this.list = list;}

        // Picks one of the group's animation indices at random when there is more than one
        public byte get() {
            // A single entry draws no random number. With two entries, as in {2, 10}, nextInt(2)
            // yields 0 or 1, giving index 2 or 10 with equal odds.
            if(list.length > 1) {
                return list[random.nextInt(list.length)];
            }
            return list[0];
        }
    }


    /**
     * Indexed by the bytes stored in animationType, so an entry's position is its identity.
     * Inserting or removing one shifts every later index and leaves the groups pointing at
     * different animations unless they are renumbered.
     */
    ChanAnimation[] collection;
    AnimationGroup[] animationType;
    ChanAnimationList[] animationLists;

    public ChanAnimationCollection(Chan chan) {
        // Forty-one entries, 0 to 40, built with ChanAnimation constructors of 11, 14, 15 and 17
        // arguments. Some entries reverse others: entry 6 takes entry 0's three points in reverse
        // order, from (0.67, 0.008) through (0.67, 0.05) to (0.67, -1.5). Entries 7 and 5 likewise
        // reverse the points of entries 1 and 3.
        collection = new ChanAnimation[]{
                new ChanAnimation(chan, new Vector2(0.67f, -1.5f), new Vector2(0.67f, 0.05f), new Vector2(0.67f, 0.008f), 0.2f, 0f, 0.2f, 0f, 0, false, (byte)90),
                new ChanAnimation(chan, new Vector2(1.5f, 0f), new Vector2(0.63f, 0f), new Vector2(0.67f, 0.008f), 0.3f, 0.1f, 0.1f, 0f, 0, false, (byte)86),
                new ChanAnimation(chan, new Vector2(0.67f, 0.008f), new Vector2(0.67f, 0f), new Vector2(0.67f, 0.008f), 0.8f, 1f, 0.8f, 0f, 0, true, (byte)-86),
                new ChanAnimation(chan, new Vector2(0.67f, 1.2f), new Vector2(0.67f, 0.8f), new Vector2(0.67f, 0.4f), 0.8f, 1f, 0.3f, 180f, 256, false, (byte)86),
                new ChanAnimation(chan, new Vector2(0.67f, 0.4f), new Vector2(0.67f, 0.408f), new Vector2(0.67f, 0.4f), 0.8f, 1f, 0.8f, 180f, 0, true, (byte)-86),
                new ChanAnimation(chan, new Vector2(0.67f, 0.4f), new Vector2(0.67f, 0.8f), new Vector2(0.67f, 1.2f), 0.8f, 1f, 0.3f, 180f, 0, false, (byte)84),
                new ChanAnimation(chan, new Vector2(0.67f, 0.008f), new Vector2(0.67f, 0.05f), new Vector2(0.67f, -1.5f), 0.2f, 0f, 0.2f, 0f, 0, false, (byte)84),
                new ChanAnimation(chan, new Vector2(0.67f, 0.008f), new Vector2(0.63f, 0f), new Vector2(1.5f, 0f), 0.3f, 0.1f, 0.1f, 0f, 0, false, (byte)84),
                new ChanAnimation(chan, new Vector2(0f, -1f), new Vector2(0f, -1f), new Vector2(0f, -4f), 6f, 7f, 5f, 0.2f, 0.4f, 0.1f, 0f, 1535, false, (byte)85),
                new ChanAnimation(chan, new Vector2(0.67f, -4f), new Vector2(0.67f, 0.05f), new Vector2(0.67f, 0.008f), 1f, 1f, 1f, 0.1f, 0.1f, 0.1f, 0f, 273, false, (byte)86),
                new ChanAnimation(chan, new Vector2(0.67f, 0.008f), new Vector2(0.67f, 0f), new Vector2(0.67f, 0.008f), 0.8f, 1f, 0.8f, 0f, 2, true, (byte)-86),
                new ChanAnimation(chan, new Vector2(0f, -2.2f), new Vector2(0f, -2.2f), new Vector2(0f, -2.2f), 14f, 14f, 14f, 0.37f, 0.05f, 0.05f, 0f, 512+64, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -1.6f), new Vector2(0f, -1.6f), new Vector2(0f, -1.6f), 10f, 10f, 10f, 0.1f, 0.15f, 0.15f, 0f, 64, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -1f), new Vector2(0f, -1f), new Vector2(0f, -1f), 6f, 6f, 6f, 0.1f, 0.15f, 0.15f, 0f, 64, false, 0, (byte)85),

                new ChanAnimation(chan, new Vector2(0f, -0.7f), new Vector2(0f, -0.7f), new Vector2(0f, -0.7f), 4f, 4f, 4f, 0.1f, 0.15f, 0.15f, 0f, 64, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -0.55f), new Vector2(0f, -0.55f), new Vector2(0f, -0.55f), 3f, 3f, 3f, 0.1f, 0.15f, 0.15f, 0f, 64, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -0.55f), new Vector2(0f, -0.7f), new Vector2(0f, -4f), 3f, 4f, 4f, 0.08f, 0.24f, 0.08f, 0f, 64, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -4f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.08f, 0.1f, 0.05f, 0f, 64, false, 2457, (byte)85),

                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.2f, 0.4f, 0.2f, 0f, 0, false, 2329, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.2f, 0.4f, 0.2f, 0f, 3276, false, 2746, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.2f, 0.4f, 0.2f, 0f, 4095, false, 2329, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.2f, 0.4f, 0.2f, 0f, 4095, false, 2746, (byte)85),

                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.13f, 0.14f, 0.13f, 0f, 1911, false, 2730, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 2f, 2f, 2f, 0.13f, 0.14f, 0.13f, 0f, 1911, false, 3003, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 3f, 3f, 3f, 0.13f, 0.14f, 0.13f, 0f, 1911, false, 2730, (byte)85),

                new ChanAnimation(chan, new Vector2(0f, -1f), new Vector2(0f, -1f), new Vector2(0f, -1f), 6f, 6f, 6f, 0.13f, 0.14f, 0.13f, 0f, 1638, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -0.7f), new Vector2(0f, -0.7f), new Vector2(0f, -0.7f), 4f, 4f, 4f, 0.13f, 0.14f, 0.13f, 0f, 1638, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -0.4f), new Vector2(0f, -0.4f), new Vector2(0f, -0.4f), 2f, 2f, 2f, 0.13f, 0.14f, 0.13f, 0f, 1638, false, 0, (byte)85),


                new ChanAnimation(chan, new Vector2(0f, -0.4f), new Vector2(0f, -0.4f), new Vector2(0f, -0.4f), 2f, 2f, 2f, 0.13f, 0.14f, 0.13f, 0f, 4, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -0.4f), new Vector2(0f, -0.4f), new Vector2(0f, -3f),    2f, 2f, 2f, 0.13f, 0.14f, 0.13f, 0f, 64, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, -3f),   new Vector2(0f, -1.5f), new Vector2(0f, 0f),    1f, 1f, 1f, 0.13f, 0.14f, 0.13f, 0f, 0, false, 2321, (byte)85),

                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.2f, 0.4f, 0.2f, 0f, 3276, false, 3148, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.2f, 0.4f, 0.2f, 0f, 0, false, 3276, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.2f, 0.4f, 0.2f, 0f, 4095, false, 2618, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0.2f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.07f, 0.03f, 0.2f, 0f, 3960+84, false, 3276, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.1f, 0.2f, 0.1f, 0f, 0, false, 2329, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f), 1f, 1f, 1f, 0.1f, 0.2f, 0.1f, 0f, 4095, false, 2329, (byte)85),
                new ChanAnimation(chan, new Vector2(0f, 0f), new Vector2(0f, -2f), new Vector2(0f, -4f), 1f, 1f, 1f, 0.2f, 0.4f, 0.2f, 0f, 0, false, 3276, (byte)85),


                new ChanAnimation(chan, new Vector2(0.67f, 0.008f), new Vector2(0.67f, 0f), new Vector2(0.67f, 0.008f), 1f, 1f, 1f, 3f, 1f, 2.5f, 0f, 90f, 360f, 512+64, true, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0.67f, 0.008f), new Vector2(0.67f, 0.08f), new Vector2(0.67f, 0.008f), 1f, 1f, 1f, 0.05f, 0.1f, 0.1f, 0f, 0f, 0f, 3808, false, 0, (byte)85),
                new ChanAnimation(chan, new Vector2(0.67f, 0.008f), new Vector2(0.67f, 0.12f), new Vector2(0.67f, 0.008f), 1f, 1f, 1f, 0.05f, 0.15f, 0.1f, 0f, 0f, 0f, 1364, false, 0, (byte)85),
        };
        // Thirty-eight groups indexed by type code, and only groups 0 to 2 offer alternatives.
        // Group 8 maps to collection[40]. From group 9 on, each group holds its own position plus
        // two, so type 9 gives collection[11] and type 37 gives collection[39]. Every collection
        // index appears in exactly one group.
        animationType = new AnimationGroup[] {
                new AnimationGroup(new byte[] {0, 1}),
                new AnimationGroup(new byte[] {2, 10}),
                new AnimationGroup(new byte[] {6, 7}),
                new AnimationGroup(new byte[] {3}),
                new AnimationGroup(new byte[] {4}),
                new AnimationGroup(new byte[] {5}),
                new AnimationGroup(new byte[] {8}),
                new AnimationGroup(new byte[] {9}),
                new AnimationGroup(new byte[] {40}),
                new AnimationGroup(new byte[] {11}),
                new AnimationGroup(new byte[] {12}),
                new AnimationGroup(new byte[] {13}),
                new AnimationGroup(new byte[] {14}),
                new AnimationGroup(new byte[] {15}),
                new AnimationGroup(new byte[] {16}),
                new AnimationGroup(new byte[] {17}),
                new AnimationGroup(new byte[] {18}),
                new AnimationGroup(new byte[] {19}),
                new AnimationGroup(new byte[] {20}),
                new AnimationGroup(new byte[] {21}),
                new AnimationGroup(new byte[] {22}),
                new AnimationGroup(new byte[] {23}),
                new AnimationGroup(new byte[] {24}),
                new AnimationGroup(new byte[] {25}),
                new AnimationGroup(new byte[] {26}),
                new AnimationGroup(new byte[] {27}),
                new AnimationGroup(new byte[] {28}),
                new AnimationGroup(new byte[] {29}),
                new AnimationGroup(new byte[] {30}),
                new AnimationGroup(new byte[] {31}),
                new AnimationGroup(new byte[] {32}),
                new AnimationGroup(new byte[] {33}),
                new AnimationGroup(new byte[] {34}),
                new AnimationGroup(new byte[] {35}),
                new AnimationGroup(new byte[] {36}),
                new AnimationGroup(new byte[] {37}),
                new AnimationGroup(new byte[] {38}),
                new AnimationGroup(new byte[] {39}),
        };
        // Seven sequences, fetched by position through getList. ChanAnimationList hands their
        // bytes one at a time to Chan.setAnimation. Every value lies between 0 and 37, the index
        // range of animationType. List 4 is far longer than the others, repeats long runs of codes
        // 16, 18 and 34, and ends on 35.
        animationLists = new ChanAnimationList[]{
                new ChanAnimationList(chan, new byte[] {3, 4, 5}),
                new ChanAnimationList(chan, new byte[] {0, 1, 2}),
                new ChanAnimationList(chan, new byte[] {6, 7}),
                new ChanAnimationList(chan, new byte[] {8}),
                new ChanAnimationList(chan, new byte[] {9, 10, 11, 12, 13, 14, 15, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 33, 33, 17, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 34, 34, 19, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 34, 34, 34, 34, 34, 34, 34, 34, 34, 34, 34, 20, 21, 22, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 34, 34, 19, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 34, 34, 34, 34, 23, 24, 25, 26, 27, 28, 16, 16, 16, 16, 16, 16, 16, 16, 16, 29, 30, 32, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 17, 16, 16, 16, 16, 16, 16, 16, 16, 16, 29, 30, 32, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 17, 29, 29, 29, 29, 29, 29, 29, 16, 16, 16, 16, 16, 16, 16, 19, 16, 16, 16, 16, 16, 16, 33, 19, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 33, 33, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 34, 34, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 33, 33, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 34, 34, 17, 17, 17, 18, 16, 16, 16, 16, 16, 16, 29, 30, 32, 31, 31, 31, 29, 29, 29, 29, 31, 31, 31, 29, 29, 29, 29, 16, 16, 16, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 30, 30, 30, 35}),
                new ChanAnimationList(chan, new byte[] {36}),
                new ChanAnimationList(chan, new byte[] {37}),
        };
    }

    /**
     * Resolves a type code in two steps: animationType[type] picks an index, then collection
     * supplies that entry. A type outside 0 to 37 throws ArrayIndexOutOfBoundsException. The
     * result is the stored instance, not a copy, so type 3 returns the same ChanAnimation on every
     * call, while type 1 may return collection[2] on one call and collection[10] on the next.
     */
    public ChanAnimation getAnimation(int type) {return collection[animationType[type].get()];}
    /**
     * Returns the stored list itself, so its position counter is shared with every other holder of
     * it. Valid values are 0 to 6.
     */
    public ChanAnimationList getList(int list) {return animationLists[list];}
}
