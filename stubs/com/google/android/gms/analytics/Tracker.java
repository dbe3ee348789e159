// Stand-in for Google Analytics' Tracker, which can't be had here.
package com.google.android.gms.analytics;

public class Tracker {
}
