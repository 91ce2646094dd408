// Stand-in for the map SDK class com.yandex.mapkit.internal.datacollect.DataCollect (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.internal.datacollect;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Whether traffic data is being collected. */
public final class DataCollect {
    private DataCollect() {}
    private static volatile boolean collecting;
    public static void startCollectingTrafficData() { collecting = true; }
    public static void stopCollectingTrafficData() { collecting = false; }
    public static boolean isCollectingTrafficData() { return collecting; }
}
