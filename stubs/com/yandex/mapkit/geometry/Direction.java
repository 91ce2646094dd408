// Stand-in for the map SDK class com.yandex.mapkit.geometry.Direction (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

public class Direction implements java.io.Serializable {
    private double azimuth;
    private double tilt;
    public Direction() {}
    public Direction(double azimuth, double tilt) { this.azimuth = azimuth; this.tilt = tilt; }
    public double getAzimuth() { return azimuth; }
    public double getTilt() { return tilt; }
}
