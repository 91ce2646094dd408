// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.FitnessOptions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class FitnessOptions implements java.io.Serializable {
    private boolean avoidSteep; private boolean avoidStairs;
    public FitnessOptions() {}
    public FitnessOptions(boolean avoidSteep, boolean avoidStairs) { this.avoidSteep = avoidSteep; this.avoidStairs = avoidStairs; }
    public boolean getAvoidSteep() { return avoidSteep; }
    public boolean getAvoidStairs() { return avoidStairs; }
}
