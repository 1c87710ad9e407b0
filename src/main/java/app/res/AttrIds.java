/*
 * Holds fixed integer id arrays. The array references are final, but any caller can still reassign
 * their elements.
 */
package app.res;

public abstract class AttrIds {
    public static final int[] tintAttrs = {2130968877, 2130968878,
                                            2130968879,
            2130968880, 2130968881, 2130968882,
            2130968883, 2130968884};
    public static final int[] sizeAttrs = {2130969994, 2130969995};
    public static final int[] shapeAttrs = {2130969106, 2130969107, 2130969787, 2130970098};
}
