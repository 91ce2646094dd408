// Stand-in for the map SDK class com.yandex.mapkit.car_info.SpeedEvent (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.car_info;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class SpeedEvent {
    private SpeedValue speed; private SpeedValue wheelSpeed;
    public SpeedEvent() {}
    public SpeedEvent(SpeedValue speed, SpeedValue wheelSpeed) { this.speed = speed; this.wheelSpeed = wheelSpeed; }
    public SpeedValue getSpeed() { return speed; }
    public SpeedValue getWheelSpeed() { return wheelSpeed; }
}
