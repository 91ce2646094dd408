// Stand-in for the map SDK class com.yandex.mapkit.transport.TransportFactory (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public final class TransportFactory {
    private TransportFactory() {}
    private static final Transport INSTANCE = new Transport();
    public static Transport getInstance() { return INSTANCE; }
}
