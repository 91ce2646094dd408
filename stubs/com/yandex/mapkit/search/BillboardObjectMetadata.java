// Stand-in for the map SDK class com.yandex.mapkit.search.BillboardObjectMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class BillboardObjectMetadata implements java.io.Serializable {
    private String placeId;
    private String title;
    private String address;
    public BillboardObjectMetadata() {}
    public BillboardObjectMetadata(String placeId, String title, String address) {
        this.placeId = placeId;
        this.title = title;
        this.address = address;
    }
    public String getPlaceId() { return placeId; }
    public String getTitle() { return title; }
    public String getAddress() { return address; }
}
