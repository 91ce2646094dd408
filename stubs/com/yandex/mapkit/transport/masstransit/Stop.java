// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Stop (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Stop implements java.io.Serializable {
    private String id;
    private String name;
    public Stop() {}
    public Stop(String id, String name) {
        this.id = id;
        this.name = name;
    }
    public String getId() { return id; }
    public String getName() { return name; }
}
