// Stand-in for the map SDK class com.yandex.mapkit.map.CameraPosition (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class CameraPosition implements java.io.Serializable {
    private Point target; private float zoom; private float azimuth; private float tilt;
    public CameraPosition() { this(new Point(), 0f, 0f, 0f); }
    public CameraPosition(Point target, float zoom, float azimuth, float tilt) { this.target = target; this.zoom = zoom; this.azimuth = azimuth; this.tilt = tilt; }
    public Point getTarget() { return target; }
    public float getZoom() { return zoom; }
    public float getAzimuth() { return azimuth; }
    public float getTilt() { return tilt; }
}
