// Stand-in for the map SDK class com.yandex.mapkit.GeoObjectSession (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A pending lookup of one object; the stand-in has no service, so it stays pending until cancelled. */
public class GeoObjectSession {
    public interface GeoObjectListener {
        void onGeoObjectResult(GeoObject obj);
        void onGeoObjectError(com.yandex.runtime.Error error);
    }
    private final GeoObjectListener listener; private boolean cancelled;
    public GeoObjectSession(GeoObjectListener listener) { this.listener = listener; }
    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
    public GeoObjectListener getListener() { return listener; }
}
