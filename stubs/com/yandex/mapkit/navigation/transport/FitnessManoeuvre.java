// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.FitnessManoeuvre (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.transport;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class FitnessManoeuvre implements java.io.Serializable {
    private com.yandex.mapkit.transport.masstransit.Action action;
    private com.yandex.mapkit.transport.masstransit.Landmark landmark;
    public FitnessManoeuvre() {}
    public FitnessManoeuvre(com.yandex.mapkit.transport.masstransit.Action action, com.yandex.mapkit.transport.masstransit.Landmark landmark) {
        this.action = action;
        this.landmark = landmark;
    }
    public com.yandex.mapkit.transport.masstransit.Action getAction() { return action; }
    public com.yandex.mapkit.transport.masstransit.Landmark getLandmark() { return landmark; }
}
