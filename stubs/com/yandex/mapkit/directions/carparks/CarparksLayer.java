// Stand-in for the map SDK class com.yandex.mapkit.directions.carparks.CarparksLayer (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.carparks;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The car parks layer of a map window: shown or not, and which car park is styled. */
public class CarparksLayer {
    private final com.yandex.mapkit.map.MapWindow mapWindow; private boolean visible; private String styledCarpark;
    public CarparksLayer(com.yandex.mapkit.map.MapWindow mapWindow) { this.mapWindow = mapWindow; }
    public void setVisible(boolean on) { visible = on; }
    public boolean isVisible() { return visible; }
    public boolean isValid() { return true; }
    /** Styles one car park; an empty id is refused. */
    public boolean setCarparksStyle(String carparkId) { if (carparkId == null || carparkId.isEmpty()) return false; styledCarpark = carparkId; return true; }
    public void resetCarparksStyles() { styledCarpark = null; }
    public String getStyledCarpark() { return styledCarpark; }
}
