// Stand-in for the map SDK class com.yandex.mapkit.offline_cache.Region (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.offline_cache;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Region implements java.io.Serializable {
    private int id; private String name; private String country; private List<String> cities; private Point center; private com.yandex.mapkit.LocalizedValue size; private long releaseTime; private Integer parentId;
    public Region() {}
    public Region(int id, String name, String country, List<String> cities, Point center, com.yandex.mapkit.LocalizedValue size, long releaseTime, Integer parentId) {
        this.id = id; this.name = name; this.country = country; this.cities = cities; this.center = center; this.size = size; this.releaseTime = releaseTime; this.parentId = parentId;
    }
    public int getId() { return id; }
    public String getName() { return name; }
    public String getCountry() { return country; }
    public List<String> getCities() { return cities; }
    public Point getCenter() { return center; }
    public com.yandex.mapkit.LocalizedValue getSize() { return size; }
    public long getReleaseTime() { return releaseTime; }
    public Integer getParentId() { return parentId; }
}
