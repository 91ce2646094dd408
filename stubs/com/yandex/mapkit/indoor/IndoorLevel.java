// Stand-in for the map SDK class com.yandex.mapkit.indoor.IndoorLevel (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.indoor;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class IndoorLevel implements java.io.Serializable {
    private String id; private String name; private boolean isUnderground;
    public IndoorLevel() {}
    public IndoorLevel(String id, String name, boolean isUnderground) { this.id = id; this.name = name; this.isUnderground = isUnderground; }
    public String getId() { return id; }
    public String getName() { return name; }
    public boolean getIsUnderground() { return isUnderground; }
}
