// Stand-in for the map SDK class com.yandex.mapkit.map.Rect (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A rectangle in image coordinates (0..1), from min to max. */
public class Rect implements java.io.Serializable {
    private android.graphics.PointF min; private android.graphics.PointF max;
    public Rect() { this(new android.graphics.PointF(), new android.graphics.PointF()); }
    public Rect(android.graphics.PointF min, android.graphics.PointF max) { this.min = min; this.max = max; }
    public android.graphics.PointF getMin() { return min; }
    public android.graphics.PointF getMax() { return max; }
}
