// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.Weight (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Weight implements java.io.Serializable {
    private com.yandex.mapkit.LocalizedValue time;
    private com.yandex.mapkit.LocalizedValue timeWithTraffic;
    private com.yandex.mapkit.LocalizedValue distance;
    public Weight() {}
    public Weight(com.yandex.mapkit.LocalizedValue time, com.yandex.mapkit.LocalizedValue timeWithTraffic, com.yandex.mapkit.LocalizedValue distance) {
        this.time = time;
        this.timeWithTraffic = timeWithTraffic;
        this.distance = distance;
    }
    public com.yandex.mapkit.LocalizedValue getTime() { return time; }
    public com.yandex.mapkit.LocalizedValue getTimeWithTraffic() { return timeWithTraffic; }
    public com.yandex.mapkit.LocalizedValue getDistance() { return distance; }
}
