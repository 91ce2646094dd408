// Stand-in for the map SDK class com.yandex.mapkit.MapKit (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The SDK entry: makes location managers, map windows and the offline cache; it keeps the location manager it is given. */
public class MapKit {
    private final com.yandex.mapkit.location.LocationManager defaultLocationManager = new com.yandex.mapkit.location.LocationManager();
    private com.yandex.mapkit.location.LocationManager locationManager = defaultLocationManager;
    private final com.yandex.mapkit.car_info.CarInfoReceiver carInfoReceiver = new com.yandex.mapkit.car_info.CarInfoReceiver();
    private final com.yandex.mapkit.offline_cache.OfflineCacheManager offlineCacheManager = new com.yandex.mapkit.offline_cache.OfflineCacheManager();
    private int started;
    public void onStart() { started++; }
    public void onStop() { if (started > 0) started--; }
    public boolean isStarted() { return started > 0; }
    public com.yandex.mapkit.location.LocationManager createLocationManager() { return new com.yandex.mapkit.location.LocationManager(); }
    public com.yandex.mapkit.location.LocationManager createYandexFusedLocationManager() { return new com.yandex.mapkit.location.LocationManager(); }
    public com.yandex.mapkit.location.LocationManager createOutdoorLocationManager() { return new com.yandex.mapkit.location.LocationManager(); }
    public com.yandex.mapkit.location.LocationManager createExperimentalYandexFusedSensorsLocationManager(com.yandex.mapkit.location.experimental.FusedProviderOptions options) { return new com.yandex.mapkit.location.LocationManager(); }
    public com.yandex.mapkit.location.DummyLocationManager createDummyLocationManager() { return new com.yandex.mapkit.location.DummyLocationManager(); }
    public com.yandex.mapkit.location.LocationSimulator createLocationSimulator() { return new com.yandex.mapkit.location.LocationSimulator(); }
    public void setLocationManager(com.yandex.mapkit.location.LocationManager manager) { locationManager = manager; }
    public void resetLocationManagerToDefault() { locationManager = defaultLocationManager; }
    public com.yandex.mapkit.location.LocationManager getLocationManager() { return locationManager; }
    public com.yandex.mapkit.car_info.CarInfoReceiver carInfoReceiver() { return carInfoReceiver; }
    public com.yandex.mapkit.offline_cache.OfflineCacheManager getOfflineCacheManager() { return offlineCacheManager; }
    public com.yandex.mapkit.map.OffscreenMapWindow createOffscreenMapWindow(int width, int height) { return new com.yandex.mapkit.map.OffscreenMapWindow(width, height); }
}
