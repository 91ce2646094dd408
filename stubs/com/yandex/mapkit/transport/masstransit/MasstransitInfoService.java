// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.MasstransitInfoService (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Looks up stops by URI; with no server the lookup stays pending until cancelled. */
public class MasstransitInfoService {
    public com.yandex.mapkit.GeoObjectSession resolveStopUri(String uri, com.yandex.mapkit.GeoObjectSession.GeoObjectListener listener) { return new com.yandex.mapkit.GeoObjectSession(listener); }
}
