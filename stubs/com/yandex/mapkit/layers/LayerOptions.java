// Stand-in for the map SDK class com.yandex.mapkit.layers.LayerOptions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.layers;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class LayerOptions implements java.io.Serializable {
    private boolean animateOnActivation = true; private boolean cacheable = true; private boolean nightModeAvailable; private OverzoomMode overzoomMode = OverzoomMode.ENABLED;
    public LayerOptions() {}
    public LayerOptions setAnimateOnActivation(boolean v) { animateOnActivation = v; return this; }
    public boolean getAnimateOnActivation() { return animateOnActivation; }
    public LayerOptions setCacheable(boolean v) { cacheable = v; return this; }
    public boolean getCacheable() { return cacheable; }
    public LayerOptions setNightModeAvailable(boolean v) { nightModeAvailable = v; return this; }
    public boolean getNightModeAvailable() { return nightModeAvailable; }
    public LayerOptions setOverzoomMode(OverzoomMode v) { overzoomMode = v; return this; }
    public OverzoomMode getOverzoomMode() { return overzoomMode; }
}
