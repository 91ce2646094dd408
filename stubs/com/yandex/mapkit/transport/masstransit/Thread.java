// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Thread (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Thread implements java.io.Serializable {
    private String id;
    private List<Stop> essentialStops;
    private String description;
    public Thread() {}
    public Thread(String id, List<Stop> essentialStops, String description) {
        this.id = id;
        this.essentialStops = essentialStops;
        this.description = description;
    }
    public String getId() { return id; }
    public List<Stop> getEssentialStops() { return essentialStops; }
    public String getDescription() { return description; }
}
