// Stand-in for the map SDK class com.yandex.mapkit.offline_cache.OfflineCacheManager (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.offline_cache;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/**
 * The offline cache: it holds the regions it knows (none come from a server here) with their states,
 * and tells its listeners when a state changes.
 */
public class OfflineCacheManager {
    public interface ErrorListener {
        void onError(com.yandex.runtime.Error error);
        void onRegionError(com.yandex.runtime.Error error, int regionId);
    }
    public interface ClearListener { void onClearCompleted(); }
    private final java.util.Map<Integer, Region> regions = new java.util.LinkedHashMap<>();
    private final java.util.Map<Integer, RegionState> states = new java.util.HashMap<>();
    private final java.util.Map<Integer, Float> progress = new java.util.HashMap<>();
    private final List<RegionListUpdatesListener> listUpdatesListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<RegionListener> regionListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<ErrorListener> errorListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean autoUpdate; private boolean cellularAllowed;
    public List<Region> regions() { return new ArrayList<>(regions.values()); }
    /** Adds a region to the list, as a list update from the server would, and tells the list listeners. */
    public void putRegion(Region region) {
        regions.put(region.getId(), region);
        states.putIfAbsent(region.getId(), RegionState.AVAILABLE);
        for (RegionListUpdatesListener l : listUpdatesListeners) l.onListUpdated();
    }
    public RegionState getState(int regionId) { RegionState s = states.get(regionId); return s == null ? RegionState.UNSUPPORTED : s; }
    public float getProgress(int regionId) { Float p = progress.get(regionId); return p == null ? 0f : p; }
    private void setState(int regionId, RegionState state) {
        if (!regions.containsKey(regionId)) return;
        states.put(regionId, state);
        if (state == RegionState.AVAILABLE) progress.remove(regionId);
        for (RegionListener l : regionListeners) l.onRegionStateChanged(regionId);
    }
    public void startDownload(int regionId) { setState(regionId, RegionState.DOWNLOADING); }
    public void pauseDownload(int regionId) { setState(regionId, RegionState.PAUSED); }
    public void stopDownload(int regionId) { setState(regionId, RegionState.AVAILABLE); }
    public void drop(int regionId) { setState(regionId, RegionState.AVAILABLE); }
    public void clear(ClearListener listener) { for (Integer id : new ArrayList<>(regions.keySet())) setState(id, RegionState.AVAILABLE); listener.onClearCompleted(); }
    public boolean mayBeOutOfAvailableSpace(int regionId) { return false; }
    public void enableAutoUpdate(boolean enable) { autoUpdate = enable; }
    public boolean isAutoUpdateEnabled() { return autoUpdate; }
    public void allowUseCellularNetwork(boolean allow) { cellularAllowed = allow; }
    public boolean isCellularNetworkAllowed() { return cellularAllowed; }
    /** Regions whose center is at the point. */
    public void requestRegionsAtPoint(Point point, RegionsAtPointListener listener) {
        List<Integer> ids = new ArrayList<>();
        for (Region r : regions.values()) if (point.equals(r.getCenter())) ids.add(r.getId());
        listener.onRegions(ids);
    }
    public void addRegionListUpdatesListener(RegionListUpdatesListener l) { if (!listUpdatesListeners.contains(l)) listUpdatesListeners.add(l); }
    public void removeRegionListUpdatesListener(RegionListUpdatesListener l) { listUpdatesListeners.remove(l); }
    public void addRegionListener(RegionListener l) { if (!regionListeners.contains(l)) regionListeners.add(l); }
    public void removeRegionListener(RegionListener l) { regionListeners.remove(l); }
    public void addErrorListener(ErrorListener l) { if (!errorListeners.contains(l)) errorListeners.add(l); }
    public void removeErrorListener(ErrorListener l) { errorListeners.remove(l); }
}
