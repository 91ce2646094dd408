// Stand-in for the map SDK class com.yandex.mapkit.indoor.IndoorPlan (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.indoor;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class IndoorPlan {
    private final List<IndoorLevel> levels; private String activeLevelId;
    public IndoorPlan(List<IndoorLevel> levels, String activeLevelId) { this.levels = levels; this.activeLevelId = activeLevelId; }
    public List<IndoorLevel> getLevels() { return levels; }
    public String getActiveLevelId() { return activeLevelId; }
    public void setActiveLevelId(String activeLevelId) { this.activeLevelId = activeLevelId; }
}
