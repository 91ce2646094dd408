// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.layer.balloons.Balloon (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.transport.layer.balloons;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Balloon implements java.io.Serializable {
    private com.yandex.mapkit.geometry.PolylinePosition position;
    public Balloon() {}
    public Balloon(com.yandex.mapkit.geometry.PolylinePosition position) { this.position = position; }
    public com.yandex.mapkit.geometry.PolylinePosition getPosition() { return position; }
    private MasstransitTransfer masstransitTransfer;
    public Balloon(com.yandex.mapkit.geometry.PolylinePosition position, MasstransitTransfer masstransitTransfer) { this.position = position; this.masstransitTransfer = masstransitTransfer; }
    /** The transfer this balloon shows, or null for another kind of balloon. */
    public MasstransitTransfer getMasstransitTransfer() { return masstransitTransfer; }
}
