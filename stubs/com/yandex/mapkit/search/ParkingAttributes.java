// Stand-in for the map SDK class com.yandex.mapkit.search.ParkingAttributes (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class ParkingAttributes implements java.io.Serializable {
    private String orgURI;
    private com.yandex.mapkit.Money firstHourPrice;
    private Integer placesCount;
    public ParkingAttributes() {}
    public ParkingAttributes(String orgURI, com.yandex.mapkit.Money firstHourPrice, Integer placesCount) {
        this.orgURI = orgURI;
        this.firstHourPrice = firstHourPrice;
        this.placesCount = placesCount;
    }
    public String getOrgURI() { return orgURI; }
    public com.yandex.mapkit.Money getFirstHourPrice() { return firstHourPrice; }
    public Integer getPlacesCount() { return placesCount; }
}
