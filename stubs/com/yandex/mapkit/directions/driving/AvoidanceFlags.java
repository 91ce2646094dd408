// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.AvoidanceFlags (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class AvoidanceFlags implements java.io.Serializable {
    private boolean avoidTolls; private boolean avoidUnpaved; private boolean avoidPoorConditions;
    public AvoidanceFlags() {}
    public AvoidanceFlags(boolean avoidTolls, boolean avoidUnpaved, boolean avoidPoorConditions) { this.avoidTolls = avoidTolls; this.avoidUnpaved = avoidUnpaved; this.avoidPoorConditions = avoidPoorConditions; }
    public boolean getAvoidTolls() { return avoidTolls; }
}
