// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DrivingOptions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class DrivingOptions implements java.io.Serializable {
    private Double initialAzimuth; private Integer routesCount; private Long departureTime; private Long annotationLanguage; private AvoidanceFlags avoidanceFlags;
    public DrivingOptions() {}
    public DrivingOptions(Double initialAzimuth, Integer routesCount, Long departureTime, Long annotationLanguage, AvoidanceFlags avoidanceFlags) {
        this.initialAzimuth = initialAzimuth; this.routesCount = routesCount; this.departureTime = departureTime; this.annotationLanguage = annotationLanguage; this.avoidanceFlags = avoidanceFlags;
    }
    public Double getInitialAzimuth() { return initialAzimuth; }
    public Integer getRoutesCount() { return routesCount; }
    public AvoidanceFlags getAvoidanceFlags() { return avoidanceFlags; }
}
