// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Line (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Line implements java.io.Serializable {
    private String id;
    private String name;
    private List<String> vehicleTypes;
    private com.yandex.mapkit.transport.masstransit.Line.Style style;
    private boolean isNight;
    private String uri;
    private String shortName;
    private String transportSystemId;
    public Line() {}
    public Line(String id, String name, List<String> vehicleTypes, com.yandex.mapkit.transport.masstransit.Line.Style style, boolean isNight, String uri, String shortName, String transportSystemId) {
        this.id = id;
        this.name = name;
        this.vehicleTypes = vehicleTypes;
        this.style = style;
        this.isNight = isNight;
        this.uri = uri;
        this.shortName = shortName;
        this.transportSystemId = transportSystemId;
    }
    public String getId() { return id; }
    public String getName() { return name; }
    public List<String> getVehicleTypes() { return vehicleTypes; }
    public com.yandex.mapkit.transport.masstransit.Line.Style getStyle() { return style; }
    public boolean getIsNight() { return isNight; }
    public String getUri() { return uri; }
    public String getShortName() { return shortName; }
    public String getTransportSystemId() { return transportSystemId; }
    public static class Style implements java.io.Serializable {
        private Integer color;
        public Style() {}
        public Style(Integer color) {
            this.color = color;
        }
        public Integer getColor() { return color; }
    }
}
