// Stand-in for the map SDK class com.yandex.mapkit.search.Availability (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Availability implements java.io.Serializable {
    private int days;
    private List<TimeRange> timeRanges;
    public Availability() {}
    public Availability(int days, List<TimeRange> timeRanges) {
        this.days = days;
        this.timeRanges = timeRanges;
    }
    public int getDays() { return days; }
    public List<TimeRange> getTimeRanges() { return timeRanges; }
}
