// Stand-in for the map SDK class com.yandex.mapkit.offline_cache.RegionListener (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.offline_cache;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public interface RegionListener {
    void onRegionStateChanged(int regionId);
    void onRegionProgress(int regionId);
}
