/*
 * Stroke width and two ARGB colours: a reddish stroke at alpha 225 and a paler fill at alpha 150.
 */
package com.rentanex.cloudattendance.attendance;

import android.graphics.Color;

public class Const {

    public  static  final float STROKE_WIDTH=1.0f;
    public  static final int STROKE_COLOR= Color.argb(225,254,92,87);
    public static final int FILL_COLOR=Color.argb(150,247,206,204);
}
