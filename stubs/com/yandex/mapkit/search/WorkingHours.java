// Stand-in for the map SDK class com.yandex.mapkit.search.WorkingHours (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class WorkingHours implements java.io.Serializable {
    private String text;
    private List<Availability> availabilities;
    private State state;
    public WorkingHours() {}
    public WorkingHours(String text, List<Availability> availabilities, State state) {
        this.text = text;
        this.availabilities = availabilities;
        this.state = state;
    }
    public String getText() { return text; }
    public List<Availability> getAvailabilities() { return availabilities; }
    public State getState() { return state; }
}
