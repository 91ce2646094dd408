// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.StopMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class StopMetadata implements java.io.Serializable {
    private Stop stop;
    private List<LineAtStop> linesAtStop;
    public StopMetadata() {}
    public StopMetadata(Stop stop, List<LineAtStop> linesAtStop) {
        this.stop = stop;
        this.linesAtStop = linesAtStop;
    }
    public Stop getStop() { return stop; }
    public List<LineAtStop> getLinesAtStop() { return linesAtStop; }
}
