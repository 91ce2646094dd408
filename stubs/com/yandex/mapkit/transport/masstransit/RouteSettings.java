// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.RouteSettings (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class RouteSettings implements java.io.Serializable {
    private List<String> avoidTypes;
    private List<String> acceptTypes;
    public RouteSettings() {}
    public RouteSettings(List<String> avoidTypes, List<String> acceptTypes) {
        this.avoidTypes = avoidTypes;
        this.acceptTypes = acceptTypes;
    }
    public List<String> getAvoidTypes() { return avoidTypes; }
    public List<String> getAcceptTypes() { return acceptTypes; }
}
