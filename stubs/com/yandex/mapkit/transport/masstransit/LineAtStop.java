// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.LineAtStop (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class LineAtStop implements java.io.Serializable {
    private Line line;
    private List<ThreadAtStop> threadsAtStop;
    public LineAtStop() {}
    public LineAtStop(Line line, List<ThreadAtStop> threadsAtStop) {
        this.line = line;
        this.threadsAtStop = threadsAtStop;
    }
    public Line getLine() { return line; }
    public List<ThreadAtStop> getThreadsAtStop() { return threadsAtStop; }
}
