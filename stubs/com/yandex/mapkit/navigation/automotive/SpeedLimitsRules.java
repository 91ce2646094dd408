// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.SpeedLimitsRules (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class SpeedLimitsRules implements java.io.Serializable {
    public enum Type { ABSOLUTE, RELATIVE }
    private Type urban; private Type rural; private Type expressway;
    public SpeedLimitsRules() { this(Type.ABSOLUTE, Type.ABSOLUTE, Type.ABSOLUTE); }
    public SpeedLimitsRules(Type urban, Type rural, Type expressway) { this.urban = urban; this.rural = rural; this.expressway = expressway; }
    public Type getUrban() { return urban; }
    public Type getRural() { return rural; }
    public Type getExpressway() { return expressway; }
}
