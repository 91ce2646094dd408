// Stand-in for the map SDK class com.yandex.mapkit.map.OffscreenMapWindow (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A map window with no view; a screenshot is a blank bitmap of its size. */
public class OffscreenMapWindow {
    private final MapWindow mapWindow;
    public OffscreenMapWindow(int width, int height) { this.mapWindow = new MapWindow(width, height); }
    public MapWindow getMapWindow() { return mapWindow; }
    public android.graphics.Bitmap captureScreenshot() {
        return android.graphics.Bitmap.createBitmap(Math.max(1, mapWindow.width()), Math.max(1, mapWindow.height()), android.graphics.Bitmap.Config.ARGB_8888);
    }
}
