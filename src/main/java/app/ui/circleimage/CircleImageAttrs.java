/*
 * Holds styleable attribute data: four integer fields with values 0 through 3, matching the
 * positions of the four entries in the CircleImageView array.
 */
package app.ui.circleimage;

public final class CircleImageAttrs {
    public static int CircleImageView_civ_border_color;
    public static int CircleImageView_civ_border_overlay = 1;
    public static int CircleImageView_civ_border_width = 2;
    public static int CircleImageView_civ_circle_background_color = 3;

    public static int[] CircleImageView = new int[]{
            2130969060,
            2130969061,
            2130969062,
            2130969063
    };
}
