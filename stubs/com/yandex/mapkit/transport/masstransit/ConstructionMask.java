// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.ConstructionMask (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class ConstructionMask implements java.io.Serializable {
    private Stairs stairs;
    private PassType pass;
    private boolean crosswalk;
    private boolean binding;
    private boolean transition;
    private boolean tunnel;
    private ConveyorDirection travolator;
    private boolean indoor;
    private ConveyorDirection elevator;
    private ConveyorDirection escalator;
    public ConstructionMask() {}
    public ConstructionMask(Stairs stairs, PassType pass, boolean crosswalk, boolean binding, boolean transition, boolean tunnel, ConveyorDirection travolator, boolean indoor, ConveyorDirection elevator, ConveyorDirection escalator) {
        this.stairs = stairs;
        this.pass = pass;
        this.crosswalk = crosswalk;
        this.binding = binding;
        this.transition = transition;
        this.tunnel = tunnel;
        this.travolator = travolator;
        this.indoor = indoor;
        this.elevator = elevator;
        this.escalator = escalator;
    }
    public Stairs getStairs() { return stairs; }
    public PassType getPass() { return pass; }
    public boolean getCrosswalk() { return crosswalk; }
    public boolean getBinding() { return binding; }
    public boolean getTransition() { return transition; }
    public boolean getTunnel() { return tunnel; }
    public ConveyorDirection getTravolator() { return travolator; }
    public boolean getIndoor() { return indoor; }
    public ConveyorDirection getElevator() { return elevator; }
    public ConveyorDirection getEscalator() { return escalator; }
}
