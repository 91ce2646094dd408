// Stand-in for the map SDK class com.yandex.mapkit.navigation.guidance_camera.Camera (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.guidance_camera;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The guidance camera: its mode and listeners. */
public class Camera {
    private CameraMode mode = CameraMode.FREE;
    private final List<CameraListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public CameraMode cameraMode() { return mode; }
    public void setCameraMode(CameraMode mode, com.yandex.mapkit.Animation animation) { this.mode = mode; for (CameraListener l : listeners) l.onCameraModeChanged(); }
    public void addListener(CameraListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(CameraListener l) { listeners.remove(l); }
}
