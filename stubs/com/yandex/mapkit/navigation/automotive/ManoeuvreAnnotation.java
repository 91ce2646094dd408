// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.ManoeuvreAnnotation (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class ManoeuvreAnnotation implements java.io.Serializable {
    private com.yandex.mapkit.directions.driving.Action action;
    private String toponym;
    public ManoeuvreAnnotation() {}
    public ManoeuvreAnnotation(com.yandex.mapkit.directions.driving.Action action, String toponym) {
        this.action = action;
        this.toponym = toponym;
    }
    public com.yandex.mapkit.directions.driving.Action getAction() { return action; }
    public String getToponym() { return toponym; }
}
