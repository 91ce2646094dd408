// Stand-in for the map SDK class com.yandex.mapkit.location.DummyLocationManager (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A manager fed by hand: each location set here goes to its subscribers. */
public class DummyLocationManager extends LocationManager {
    private DummyLocationQuality quality;
    public void setLocation(Location location, DummyLocationQuality quality) { this.quality = quality; deliver(location); }
    public DummyLocationQuality getQuality() { return quality; }
}
