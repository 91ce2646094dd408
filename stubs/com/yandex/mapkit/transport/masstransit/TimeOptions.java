// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.TimeOptions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class TimeOptions implements java.io.Serializable {
    private Long departureTime; private Long arrivalTime;
    public TimeOptions() {}
    public TimeOptions(Long departureTime, Long arrivalTime) { this.departureTime = departureTime; this.arrivalTime = arrivalTime; }
    public Long getDepartureTime() { return departureTime; }
    public Long getArrivalTime() { return arrivalTime; }
}
