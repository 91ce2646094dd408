// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DrivingSession (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A route request that waits for a server; the stand-in has none, so it stays pending until cancelled. */
public class DrivingSession {
    public interface DrivingRouteListener {
        void onDrivingRoutes(List<DrivingRoute> routes);
        void onDrivingRoutesError(com.yandex.runtime.Error error);
    }
    private final DrivingRouteListener listener; private boolean cancelled;
    public DrivingSession(DrivingRouteListener listener) { this.listener = listener; }
    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
    public DrivingRouteListener getListener() { return listener; }
}
