// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Annotation (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Annotation implements java.io.Serializable {
    private com.yandex.mapkit.geometry.PolylinePosition position;
    private Action action;
    private Landmark landmark;
    private Toponym toponym;
    public Annotation() {}
    public Annotation(com.yandex.mapkit.geometry.PolylinePosition position, Action action, Landmark landmark, Toponym toponym) {
        this.position = position;
        this.action = action;
        this.landmark = landmark;
        this.toponym = toponym;
    }
    public com.yandex.mapkit.geometry.PolylinePosition getPosition() { return position; }
    public Action getAction() { return action; }
    public Landmark getLandmark() { return landmark; }
    public Toponym getToponym() { return toponym; }
}
