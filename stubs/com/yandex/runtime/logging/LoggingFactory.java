// Stand-in for the map SDK class com.yandex.runtime.logging.LoggingFactory (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.logging;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public final class LoggingFactory {
    private LoggingFactory() {}
    private static final Logging LOGGING = new Logging();
    public static Logging getLogging() { return LOGGING; }
}
