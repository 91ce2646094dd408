// Stand-in for the map SDK class com.yandex.mapkit.RequestPoint (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class RequestPoint implements java.io.Serializable {
    private Point point; private RequestPointType type; private String pointContext; private String drivingArrivalPointId; private String indoorLevelId;
    public RequestPoint() {}
    public RequestPoint(Point point, RequestPointType type, String pointContext, String drivingArrivalPointId, String indoorLevelId) {
        this.point = point; this.type = type; this.pointContext = pointContext; this.drivingArrivalPointId = drivingArrivalPointId; this.indoorLevelId = indoorLevelId;
    }
    public Point getPoint() { return point; }
    public RequestPointType getType() { return type; }
    public String getPointContext() { return pointContext; }
    public String getDrivingArrivalPointId() { return drivingArrivalPointId; }
    public String getIndoorLevelId() { return indoorLevelId; }
}
