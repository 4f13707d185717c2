/*
 * Groups string constants that other code can use as shared key names; nothing here reads or
 * changes them.
 */
package com.example.Utility;

public class Prefrence {

	public static final String myPreference = "prefrence";
	public static final String sleep = "sleep";
	public static final String wakeUp = "wakeUp";
	public static final String interval = "interval";
	public static final String glasses = "glasses";
	public static final String popupWindow = "popupWindow";
	public static final String weight = "weight";

}
