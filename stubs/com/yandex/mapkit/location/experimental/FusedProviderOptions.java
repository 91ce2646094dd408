// Stand-in for the map SDK class com.yandex.mapkit.location.experimental.FusedProviderOptions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.location.experimental;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class FusedProviderOptions {
    private long interval; private boolean sensorsEnabled;
    public FusedProviderOptions() {}
    public FusedProviderOptions(long interval, boolean sensorsEnabled) { this.interval = interval; this.sensorsEnabled = sensorsEnabled; }
    public long getInterval() { return interval; }
    public boolean getSensorsEnabled() { return sensorsEnabled; }
}
