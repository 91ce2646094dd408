// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.TravelEstimation (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class TravelEstimation implements java.io.Serializable {
    private com.yandex.mapkit.Time departureTime;
    private com.yandex.mapkit.Time arrivalTime;
    public TravelEstimation() {}
    public TravelEstimation(com.yandex.mapkit.Time departureTime, com.yandex.mapkit.Time arrivalTime) {
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
    }
    public com.yandex.mapkit.Time getDepartureTime() { return departureTime; }
    public com.yandex.mapkit.Time getArrivalTime() { return arrivalTime; }
}
