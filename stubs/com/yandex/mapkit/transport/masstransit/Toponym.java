// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Toponym (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Toponym implements java.io.Serializable {
    private String toponym;
    private String accusativeToponym;
    public Toponym() {}
    public Toponym(String toponym, String accusativeToponym) {
        this.toponym = toponym;
        this.accusativeToponym = accusativeToponym;
    }
    public String getToponym() { return toponym; }
    public String getAccusativeToponym() { return accusativeToponym; }
}
