// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.SpeedLimitsPolicy (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Speed limits by road kind; custom limits put one value on every kind. */
public class SpeedLimitsPolicy {
    private final SpeedLimits legalSpeedLimits = new SpeedLimits();
    private final SpeedLimitsRules speedLimitsRules = new SpeedLimitsRules();
    public SpeedLimits getLegalSpeedLimits() { return legalSpeedLimits; }
    public SpeedLimitsRules getSpeedLimitsRules() { return speedLimitsRules; }
    public SpeedLimits customSpeedLimits(double speed) {
        com.yandex.mapkit.LocalizedValue v = new com.yandex.mapkit.LocalizedValue(speed, String.valueOf(speed));
        return new SpeedLimits(v, v, v);
    }
}
