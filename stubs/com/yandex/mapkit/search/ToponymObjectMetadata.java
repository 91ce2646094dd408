// Stand-in for the map SDK class com.yandex.mapkit.search.ToponymObjectMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class ToponymObjectMetadata implements java.io.Serializable {
    private Address address;
    private Point balloonPoint;
    private String formerName;
    public ToponymObjectMetadata() {}
    public ToponymObjectMetadata(Address address, Point balloonPoint, String formerName) {
        this.address = address;
        this.balloonPoint = balloonPoint;
        this.formerName = formerName;
    }
    public Address getAddress() { return address; }
    public Point getBalloonPoint() { return balloonPoint; }
    public String getFormerName() { return formerName; }
}
