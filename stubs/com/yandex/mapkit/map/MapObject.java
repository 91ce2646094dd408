// Stand-in for the map SDK class com.yandex.mapkit.map.MapObject (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A drawn object: it keeps its settings and tap listeners, and a tap handed to {@link #tap} goes to them. */
public abstract class MapObject extends com.yandex.mapkit.map.internal.MapObjectBinding {
    private Object userData;
    private boolean visible = true;
    private float zIndex;
    private boolean draggable;
    private boolean valid = true;
    BaseMapObjectCollection parent;
    private final java.util.List<MapObjectTapListener> tapListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public Object getUserData() { return userData; }
    public void setUserData(Object userData) { this.userData = userData; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setVisible(boolean visible, com.yandex.mapkit.Animation animation, Callback onFinished) { this.visible = visible; if (onFinished != null) onFinished.onTaskFinished(); }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isDraggable() { return draggable; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public boolean isValid() { return valid; }
    void invalidate() { valid = false; }
    public BaseMapObjectCollection getParent() { return parent; }
    public void addTapListener(MapObjectTapListener listener) { if (!tapListeners.contains(listener)) tapListeners.add(listener); }
    public void removeTapListener(MapObjectTapListener listener) { tapListeners.remove(listener); }
    /** Hands a tap to the listeners, the last added first, until one takes it; then to the parent collections. */
    public boolean tap(Point point) {
        for (int i = tapListeners.size() - 1; i >= 0; i--) if (tapListeners.get(i).onMapObjectTap(this, point)) return true;
        return parent != null && parent.tapFromChild(this, point);
    }
}
