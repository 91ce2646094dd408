// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.BoardingOptions (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class BoardingOptions implements java.io.Serializable {
    private List<com.yandex.mapkit.transport.masstransit.BoardingOptions.BoardingArea> area;
    public BoardingOptions() {}
    public BoardingOptions(List<com.yandex.mapkit.transport.masstransit.BoardingOptions.BoardingArea> area) {
        this.area = area;
    }
    public List<com.yandex.mapkit.transport.masstransit.BoardingOptions.BoardingArea> getArea() { return area; }
    public static class BoardingArea implements java.io.Serializable {
        private String id;
        public BoardingArea() {}
        public BoardingArea(String id) {
            this.id = id;
        }
        public String getId() { return id; }
    }
}
