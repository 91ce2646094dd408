// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.TollRoad (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class TollRoad implements java.io.Serializable {
    private com.yandex.mapkit.geometry.Subpolyline position;
    public TollRoad() {}
    public TollRoad(com.yandex.mapkit.geometry.Subpolyline position) { this.position = position; }
    public com.yandex.mapkit.geometry.Subpolyline getPosition() { return position; }
}
