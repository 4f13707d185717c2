/*
 * Declares an empty class with no fields or methods.
 */
package com.example.Utility;

public class RingAlarm {
}
