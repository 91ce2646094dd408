// Stand-in for the map SDK class com.yandex.mapkit.map.CircleMapObject (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class CircleMapObject extends MapObject {
    private com.yandex.mapkit.geometry.Circle geometry; private int fillColor; private int strokeColor; private float strokeWidth = 5f;
    public CircleMapObject(com.yandex.mapkit.geometry.Circle geometry) { this.geometry = geometry; }
    public com.yandex.mapkit.geometry.Circle getGeometry() { return geometry; }
    public void setGeometry(com.yandex.mapkit.geometry.Circle geometry) { this.geometry = geometry; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { this.fillColor = color; }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { this.strokeColor = color; }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float width) { this.strokeWidth = width; }
}
