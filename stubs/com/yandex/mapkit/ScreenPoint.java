// Stand-in for the map SDK class com.yandex.mapkit.ScreenPoint (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class ScreenPoint implements java.io.Serializable {
    private float x; private float y;
    public ScreenPoint() {}
    public ScreenPoint(float x, float y) { this.x = x; this.y = y; }
    public float getX() { return x; }
    public float getY() { return y; }
}
