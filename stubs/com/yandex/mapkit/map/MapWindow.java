// Stand-in for the map SDK class com.yandex.mapkit.map.MapWindow (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/**
 * A window onto a map, of a size in pixels. With no renderer, screen and world points are related by
 * the Web Mercator projection (256-pixel tiles) around the camera target at the window's focus point.
 */
public class MapWindow {
    private final com.yandex.runtime.NativeObject nativeObject = new com.yandex.runtime.NativeObject();
    private final Map map = new Map(this);
    private int width; private int height;
    private float scaleFactor = 1f;
    private com.yandex.mapkit.ScreenRect focusRect;
    private final List<SizeChangedListener> sizeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public MapWindow(int width, int height) { this.width = width; this.height = height; }
    public Map getMap() { return map; }
    public int width() { return width; }
    public int height() { return height; }
    public float getScaleFactor() { return scaleFactor; }
    public void setScaleFactor(float scaleFactor) { this.scaleFactor = scaleFactor; }
    public com.yandex.mapkit.ScreenRect getFocusRect() { return focusRect; }
    public void setFocusRect(com.yandex.mapkit.ScreenRect focusRect) { this.focusRect = focusRect; }
    private com.yandex.mapkit.ScreenPoint focusPoint;
    /** A focus point set here wins over the focus rect's centre; null clears it. */
    public void setFocusPoint(com.yandex.mapkit.ScreenPoint focusPoint) { this.focusPoint = focusPoint; }
    public com.yandex.mapkit.ScreenPoint getFocusPoint() {
        if (focusPoint != null) return focusPoint;
        if (focusRect == null) return new com.yandex.mapkit.ScreenPoint(width / 2f, height / 2f);
        return new com.yandex.mapkit.ScreenPoint((focusRect.getTopLeft().getX() + focusRect.getBottomRight().getX()) / 2f,
                (focusRect.getTopLeft().getY() + focusRect.getBottomRight().getY()) / 2f);
    }
    public void addSizeChangedListener(SizeChangedListener listener) { if (!sizeListeners.contains(listener)) sizeListeners.add(listener); }
    public void removeSizeChangedListener(SizeChangedListener listener) { sizeListeners.remove(listener); }
    /** Sets a new size and tells the size listeners. */
    public void resize(int newWidth, int newHeight) {
        width = newWidth; height = newHeight;
        for (SizeChangedListener l : sizeListeners) l.onMapWindowSizeChanged(this, newWidth, newHeight);
    }
    private double worldSize() { return 256.0 * Math.pow(2, map.getCameraPosition().getZoom()) * scaleFactor; }
    private static double mercX(double lon) { return (lon + 180.0) / 360.0; }
    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
    public com.yandex.mapkit.ScreenPoint worldToScreen(Point point) {
        if (width <= 0 || height <= 0) return null;
        Point t = map.getCameraPosition().getTarget();
        com.yandex.mapkit.ScreenPoint f = getFocusPoint();
        double size = worldSize();
        double x = (mercX(point.getLongitude()) - mercX(t.getLongitude())) * size + f.getX();
        double y = (mercY(point.getLatitude()) - mercY(t.getLatitude())) * size + f.getY();
        return new com.yandex.mapkit.ScreenPoint((float) x, (float) y);
    }
    public Point screenToWorld(com.yandex.mapkit.ScreenPoint screenPoint) {
        if (width <= 0 || height <= 0) return null;
        Point t = map.getCameraPosition().getTarget();
        com.yandex.mapkit.ScreenPoint f = getFocusPoint();
        double size = worldSize();
        double mx = mercX(t.getLongitude()) + (screenPoint.getX() - f.getX()) / size;
        double my = mercY(t.getLatitude()) + (screenPoint.getY() - f.getY()) / size;
        double lon = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new Point(lat, lon);
    }
}
