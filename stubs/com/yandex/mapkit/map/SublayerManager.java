// Stand-in for the map SDK class com.yandex.mapkit.map.SublayerManager (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The map's sublayers in drawing order. */
public class SublayerManager {
    private final List<Sublayer> sublayers = new ArrayList<>();
    private boolean valid = true;
    public boolean isValid() { return valid; }
    public int size() { return sublayers.size(); }
    public Sublayer get(int index) { return sublayers.get(index); }
    public void append(Sublayer sublayer) { sublayers.add(sublayer); }
    public Integer findFirstOf(String layerId) {
        for (int i = 0; i < sublayers.size(); i++) if (sublayers.get(i).getLayerId().equals(layerId)) return i;
        return null;
    }
    public void moveToEnd(int index) { sublayers.add(sublayers.remove(index)); }
    public void remove(int index) { sublayers.remove(index); }
}
