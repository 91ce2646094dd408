// Stand-in for the map SDK class com.yandex.mapkit.map.Map (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The map of a window: camera, type, style, layers and the root collection of map objects. */
public class Map {
    public interface CameraCallback { void onMoveFinished(boolean completed); }
    private final MapWindow window;
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 1f, 0f, 0f);
    private MapType mapType = MapType.VECTOR_MAP;
    private boolean modelsEnabled = true;
    private boolean mode2D;
    private boolean rotateGesturesEnabled = true;
    private final java.util.Map<Integer, String> styles = new java.util.HashMap<>();
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private final java.util.Map<String, MapObjectCollection> layers = new java.util.LinkedHashMap<>();
    private final SublayerManager sublayerManager = new SublayerManager();
    private final List<InputListener> inputListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<com.yandex.mapkit.layers.GeoObjectTapListener> tapListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<com.yandex.mapkit.indoor.IndoorStateListener> indoorListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<CameraListener> cameraListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Map<String, HeatmapLayer> heatmapLayers = new java.util.LinkedHashMap<>();
    Map(MapWindow window) { this.window = window; }
    public MapWindow getWindow() { return window; }
    public CameraPosition getCameraPosition() { return cameraPosition; }
    /**
     * Each camera listener hears one call with reason APPLICATION and finished true, and the
     * position is set at once; this stub has no view, so it never reports GESTURES as MapKit does
     * for moves made by touch.
     */
    public void move(CameraPosition position) {
        cameraPosition = position;
        for (CameraListener l : cameraListeners) l.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true);
    }
    /**
     * The animation is ignored: the camera jumps and the callback gets true at once, where MapKit
     * moves the camera over the animation's duration and calls back when the move ends or is
     * interrupted.
     */
    public void move(CameraPosition position, com.yandex.mapkit.Animation animation, CameraCallback callback) {
        move(position);
        if (callback != null) callback.onMoveFinished(true);
    }
    private MapLoadedListener mapLoadedListener;
    /** The stand-in draws nothing, so it never reports a load. */
    public void setMapLoadedListener(MapLoadedListener listener) { this.mapLoadedListener = listener; }
    public void addCameraListener(CameraListener listener) { cameraListeners.add(listener); }
    public void removeCameraListener(CameraListener listener) { cameraListeners.remove(listener); }
    public VisibleRegion getVisibleRegion() {
        int w = window.width(), h = window.height();
        return new VisibleRegion(window.screenToWorld(new com.yandex.mapkit.ScreenPoint(0, 0)), window.screenToWorld(new com.yandex.mapkit.ScreenPoint(w, 0)),
                window.screenToWorld(new com.yandex.mapkit.ScreenPoint(0, h)), window.screenToWorld(new com.yandex.mapkit.ScreenPoint(w, h)));
    }
    public MapType getMapType() { return mapType; }
    public void setMapType(MapType mapType) { this.mapType = mapType; }
    public boolean isModelsEnabled() { return modelsEnabled; }
    public void setModelsEnabled(boolean enabled) { this.modelsEnabled = enabled; }
    public void set2DMode(boolean enabled) { this.mode2D = enabled; }
    public boolean is2DMode() { return mode2D; }
    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { this.rotateGesturesEnabled = enabled; }
    /** Keeps the style JSON for its id; an empty or null style is refused. */
    public boolean setMapStyle(int id, String style) { if (style == null || style.isEmpty()) return false; styles.put(id, style); return true; }
    /**
     * Like the overload above, it checks only for null or empty text and never parses the JSON, so
     * a malformed style still gives true, where MapKit returns false for a style it cannot parse.
     */
    public boolean setMapStyle(String style) { return setMapStyle(0, style); }
    public String getMapStyle(int id) { return styles.get(id); }
    public MapObjectCollection getMapObjects() { return mapObjects; }
    public MapObjectCollection addMapObjectLayer(String layerId) {
        MapObjectCollection c = new MapObjectCollection();
        layers.put(layerId, c);
        sublayerManager.append(new Sublayer(layerId, SublayerFeatureType.PLACEMARKS_AND_LABELS));
        return c;
    }
    public SublayerManager getSublayerManager() { return sublayerManager; }
    public HeatmapLayer addHeatmapLayer(String id, DataProvider styleProvider, DataProvider geoJsonProvider, HeatmapLayerType type) {
        HeatmapLayer layer = new HeatmapLayer(id, styleProvider, geoJsonProvider, type, heatmapLayers);
        heatmapLayers.put(id, layer);
        return layer;
    }
    public java.util.Map<String, HeatmapLayer> getHeatmapLayers() { return new java.util.LinkedHashMap<>(heatmapLayers); }
    public void addInputListener(InputListener listener) { if (!inputListeners.contains(listener)) inputListeners.add(listener); }
    public void removeInputListener(InputListener listener) { inputListeners.remove(listener); }
    /** A tap handed in goes to the input listeners, as a touch on the view would. */
    public void tap(Point point, boolean longTap) { for (InputListener l : inputListeners) { if (longTap) l.onMapLongTap(this, point); else l.onMapTap(this, point); } }
    public void addTapListener(com.yandex.mapkit.layers.GeoObjectTapListener listener) { if (!tapListeners.contains(listener)) tapListeners.add(listener); }
    public void removeTapListener(com.yandex.mapkit.layers.GeoObjectTapListener listener) { tapListeners.remove(listener); }
    public void addIndoorStateListener(com.yandex.mapkit.indoor.IndoorStateListener listener) { if (!indoorListeners.contains(listener)) indoorListeners.add(listener); }
    public void removeIndoorStateListener(com.yandex.mapkit.indoor.IndoorStateListener listener) { indoorListeners.remove(listener); }
}
