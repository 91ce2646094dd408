// Stand-in for the map SDK class com.yandex.mapkit.Animation (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Animation implements java.io.Serializable {
    public enum Type { SMOOTH, LINEAR }
    private Type type; private float duration;
    public Animation() { this(Type.SMOOTH, 0f); }
    public Animation(Type type, float duration) { this.type = type; this.duration = duration; }
    public Type getType() { return type; }
    public float getDuration() { return duration; }
}
