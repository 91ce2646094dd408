// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Session (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A route request waiting for a server; the stand-in has none, so it stays pending until cancelled. */
public class Session {
    public interface RouteListener {
        void onMasstransitRoutes(List<Route> routes);
        void onMasstransitRoutesError(com.yandex.runtime.Error error);
    }
    private final RouteListener listener; private boolean cancelled;
    public Session(RouteListener listener) { this.listener = listener; }
    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
    public RouteListener getListener() { return listener; }
}
