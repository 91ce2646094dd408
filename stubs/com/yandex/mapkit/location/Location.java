// Stand-in for the map SDK class com.yandex.mapkit.location.Location (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Location implements java.io.Serializable {
    private Point position; private Double accuracy; private Double altitude; private Double altitudeAccuracy; private Double heading; private Double speed;
    private Double headingAccuracy; private Double speedAccuracy; private long absoluteTimestamp; private long relativeTimestamp;
    public Location() {}
    public Location(Point position, Double accuracy, Double altitude, Double altitudeAccuracy, Double heading, Double speed,
                    Double headingAccuracy, Double speedAccuracy, long absoluteTimestamp, long relativeTimestamp) {
        this.position = position; this.accuracy = accuracy; this.altitude = altitude; this.altitudeAccuracy = altitudeAccuracy; this.heading = heading; this.speed = speed;
        this.headingAccuracy = headingAccuracy; this.speedAccuracy = speedAccuracy; this.absoluteTimestamp = absoluteTimestamp; this.relativeTimestamp = relativeTimestamp;
    }
    public Point getPosition() { return position; }
    public Double getAccuracy() { return accuracy; }
    public Double getAltitude() { return altitude; }
    public Double getAltitudeAccuracy() { return altitudeAccuracy; }
    public Double getHeading() { return heading; }
    public Double getSpeed() { return speed; }
    public Double getHeadingAccuracy() { return headingAccuracy; }
    public Double getSpeedAccuracy() { return speedAccuracy; }
    public long getAbsoluteTimestamp() { return absoluteTimestamp; }
    public long getRelativeTimestamp() { return relativeTimestamp; }
}
