// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.RouteOptions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class RouteOptions implements java.io.Serializable {
    private FitnessOptions fitnessOptions; private boolean avoidHighways;
    public RouteOptions() { this(new FitnessOptions(), false); }
    public RouteOptions(FitnessOptions fitnessOptions, boolean avoidHighways) { this.fitnessOptions = fitnessOptions; this.avoidHighways = avoidHighways; }
    public FitnessOptions getFitnessOptions() { return fitnessOptions; }
    public boolean getAvoidHighways() { return avoidHighways; }
}
