// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Weight (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Weight implements java.io.Serializable {
    private com.yandex.mapkit.LocalizedValue time;
    private com.yandex.mapkit.LocalizedValue walkingDistance;
    private int transfersCount;
    public Weight() {}
    public Weight(com.yandex.mapkit.LocalizedValue time, com.yandex.mapkit.LocalizedValue walkingDistance, int transfersCount) {
        this.time = time;
        this.walkingDistance = walkingDistance;
        this.transfersCount = transfersCount;
    }
    public com.yandex.mapkit.LocalizedValue getTime() { return time; }
    public com.yandex.mapkit.LocalizedValue getWalkingDistance() { return walkingDistance; }
    public int getTransfersCount() { return transfersCount; }
}
