/*
 * Stand-in for Crashlytics crash reporting, which can't be had here: it reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
