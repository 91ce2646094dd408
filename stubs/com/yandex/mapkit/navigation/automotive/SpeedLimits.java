// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.SpeedLimits (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class SpeedLimits implements java.io.Serializable {
    private com.yandex.mapkit.LocalizedValue urban; private com.yandex.mapkit.LocalizedValue rural; private com.yandex.mapkit.LocalizedValue expressway;
    public SpeedLimits() {}
    public SpeedLimits(com.yandex.mapkit.LocalizedValue urban, com.yandex.mapkit.LocalizedValue rural, com.yandex.mapkit.LocalizedValue expressway) { this.urban = urban; this.rural = rural; this.expressway = expressway; }
    public com.yandex.mapkit.LocalizedValue getUrban() { return urban; }
    public com.yandex.mapkit.LocalizedValue getRural() { return rural; }
    public com.yandex.mapkit.LocalizedValue getExpressway() { return expressway; }
}
