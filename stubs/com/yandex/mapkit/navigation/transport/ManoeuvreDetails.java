// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.ManoeuvreDetails (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.transport;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class ManoeuvreDetails implements java.io.Serializable {
    private MasstransitManoeuvre masstransit;
    private FitnessManoeuvre fitness;
    private RouteManoeuvre route;
    public ManoeuvreDetails() {}
    public ManoeuvreDetails(MasstransitManoeuvre masstransit, FitnessManoeuvre fitness, RouteManoeuvre route) {
        this.masstransit = masstransit;
        this.fitness = fitness;
        this.route = route;
    }
    public MasstransitManoeuvre getMasstransit() { return masstransit; }
    public FitnessManoeuvre getFitness() { return fitness; }
    public RouteManoeuvre getRoute() { return route; }
}
