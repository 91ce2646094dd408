// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.layer.RouteStyle (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.transport.layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class RouteStyle {
    private int strokeColor; private float strokeWidth; private int outlineColor; private float outlineWidth;
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int c) { strokeColor = c; }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float w) { strokeWidth = w; }
    public int getOutlineColor() { return outlineColor; }
    public void setOutlineColor(int c) { outlineColor = c; }
    public float getOutlineWidth() { return outlineWidth; }
    public void setOutlineWidth(float w) { outlineWidth = w; }
}
