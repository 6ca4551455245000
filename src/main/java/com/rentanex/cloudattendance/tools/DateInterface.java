/*
 * Declares one no-argument callback and an int constant for implementers.
 */
package com.rentanex.cloudattendance.tools;

public interface DateInterface {

	public static final int X = 10;

	public  void timeOnclike();
}
