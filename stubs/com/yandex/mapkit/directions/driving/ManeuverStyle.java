// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.ManeuverStyle (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class ManeuverStyle implements java.io.Serializable {
    private int fillColor; private int outlineColor; private float outlineWidth; private float length; private float height; private boolean enabled = true;
    public ManeuverStyle() {}
    public ManeuverStyle(int fillColor, int outlineColor, float outlineWidth, float length, float height, boolean enabled) {
        this.fillColor = fillColor; this.outlineColor = outlineColor; this.outlineWidth = outlineWidth; this.length = length; this.height = height; this.enabled = enabled;
    }
    public int getFillColor() { return fillColor; }
    public int getOutlineColor() { return outlineColor; }
    public float getOutlineWidth() { return outlineWidth; }
    public float getLength() { return length; }
    public float getHeight() { return height; }
    public boolean getEnabled() { return enabled; }
}
