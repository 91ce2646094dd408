// Stand-in for the map SDK class com.yandex.mapkit.location.LocationSimulator (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Keeps its route geometry and speed; it has no clock of its own, so it moves nowhere while running. */
public class LocationSimulator extends LocationManager {
    private final java.util.List<LocationSimulatorListener> simulatorListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private com.yandex.mapkit.geometry.Geometry geometry;
    private double speed;
    private boolean active;
    private SimulationAccuracy accuracy;
    public void subscribeForSimulatorEvents(LocationSimulatorListener listener) { simulatorListeners.add(listener); }
    public void unsubscribeFromSimulatorEvents(LocationSimulatorListener listener) { simulatorListeners.remove(listener); }
    public void setGeometry(com.yandex.mapkit.geometry.Geometry geometry) { this.geometry = geometry; }
    public com.yandex.mapkit.geometry.Geometry getGeometry() { return geometry; }
    public void startSimulation(SimulationAccuracy accuracy) { this.accuracy = accuracy; active = true; }
    public void stopSimulation() { active = false; }
    public boolean isActive() { return active; }
    public double getSpeed() { return speed; }
    public void setSpeed(double speed) { this.speed = speed; }
}
