// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.Flags (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * Holds seventeen boolean route flags that are set only through the full constructor and read back
 * through matching getters; the no-argument constructor leaves every flag false, and nothing
 * changes them after construction.
 */
public class Flags implements java.io.Serializable {
    private boolean blocked;
    private boolean hasFerries;
    private boolean hasTolls;
    private boolean requiresAccessPass;
    private boolean forParking;
    private boolean futureBlocked;
    private boolean deadJam;
    private boolean builtOffline;
    private boolean predicted;
    private boolean hasRuggedRoads;
    private boolean hasFordCrossing;
    private boolean hasVehicleRestrictions;
    private boolean hasUnpavedRoads;
    private boolean hasInPoorConditionRoads;
    private boolean hasRailwayCrossing;
    private boolean hasCheckpoints;
    private boolean scheduledDeparture;
    public Flags() {}
    public Flags(boolean blocked, boolean hasFerries, boolean hasTolls, boolean requiresAccessPass, boolean forParking, boolean futureBlocked, boolean deadJam, boolean builtOffline, boolean predicted, boolean hasRuggedRoads, boolean hasFordCrossing, boolean hasVehicleRestrictions, boolean hasUnpavedRoads, boolean hasInPoorConditionRoads, boolean hasRailwayCrossing, boolean hasCheckpoints, boolean scheduledDeparture) {
        this.blocked = blocked;
        this.hasFerries = hasFerries;
        this.hasTolls = hasTolls;
        this.requiresAccessPass = requiresAccessPass;
        this.forParking = forParking;
        this.futureBlocked = futureBlocked;
        this.deadJam = deadJam;
        this.builtOffline = builtOffline;
        this.predicted = predicted;
        this.hasRuggedRoads = hasRuggedRoads;
        this.hasFordCrossing = hasFordCrossing;
        this.hasVehicleRestrictions = hasVehicleRestrictions;
        this.hasUnpavedRoads = hasUnpavedRoads;
        this.hasInPoorConditionRoads = hasInPoorConditionRoads;
        this.hasRailwayCrossing = hasRailwayCrossing;
        this.hasCheckpoints = hasCheckpoints;
        this.scheduledDeparture = scheduledDeparture;
    }
    public boolean getBlocked() { return blocked; }
    public boolean getHasFerries() { return hasFerries; }
    public boolean getHasTolls() { return hasTolls; }
    public boolean getRequiresAccessPass() { return requiresAccessPass; }
    public boolean getForParking() { return forParking; }
    public boolean getFutureBlocked() { return futureBlocked; }
    public boolean getDeadJam() { return deadJam; }
    public boolean getBuiltOffline() { return builtOffline; }
    public boolean getPredicted() { return predicted; }
    public boolean getHasRuggedRoads() { return hasRuggedRoads; }
    public boolean getHasFordCrossing() { return hasFordCrossing; }
    public boolean getHasVehicleRestrictions() { return hasVehicleRestrictions; }
    public boolean getHasUnpavedRoads() { return hasUnpavedRoads; }
    public boolean getHasInPoorConditionRoads() { return hasInPoorConditionRoads; }
    public boolean getHasRailwayCrossing() { return hasRailwayCrossing; }
    public boolean getHasCheckpoints() { return hasCheckpoints; }
    public boolean getScheduledDeparture() { return scheduledDeparture; }
}
