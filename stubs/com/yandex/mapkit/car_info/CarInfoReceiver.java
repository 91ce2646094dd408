// Stand-in for the map SDK class com.yandex.mapkit.car_info.CarInfoReceiver (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.car_info;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Keeps the last speed event it is handed. */
public class CarInfoReceiver {
    private SpeedEvent lastSpeedEvent;
    public void onSpeedEvent(SpeedEvent event) { lastSpeedEvent = event; }
    public SpeedEvent getLastSpeedEvent() { return lastSpeedEvent; }
}
