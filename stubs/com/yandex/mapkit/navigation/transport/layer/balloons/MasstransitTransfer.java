// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.layer.balloons.MasstransitTransfer (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it.
package com.yandex.mapkit.navigation.transport.layer.balloons;

import java.util.List;

/** A public-transport transfer shown in a balloon: where to get off and what to get on. */
public final class MasstransitTransfer implements java.io.Serializable {
    private final Object getOff; private final List<Object> getOn;
    public MasstransitTransfer(Object getOff, List<Object> getOn) { this.getOff = getOff; this.getOn = getOn; }
    public Object getGetOff() { return getOff; }
    public List<Object> getGetOn() { return getOn; }
}
