// Stand-in for the map SDK class com.yandex.mapkit.search.TimeRange (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class TimeRange implements java.io.Serializable {
    private Boolean isTwentyFourHours;
    private Integer from;
    private Integer to;
    public TimeRange() {}
    public TimeRange(Boolean isTwentyFourHours, Integer from, Integer to) {
        this.isTwentyFourHours = isTwentyFourHours;
        this.from = from;
        this.to = to;
    }
    public Boolean getIsTwentyFourHours() { return isTwentyFourHours; }
    public Integer getFrom() { return from; }
    public Integer getTo() { return to; }
}
