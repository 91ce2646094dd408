// Stand-in for the map SDK class com.yandex.mapkit.transport.Transport (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Transport {
    public com.yandex.mapkit.transport.masstransit.MasstransitInfoService createMasstransitInfoService() { return new com.yandex.mapkit.transport.masstransit.MasstransitInfoService(); }
    public com.yandex.mapkit.transport.masstransit.BicycleRouterV2 createElectricBikeRouter() { return new com.yandex.mapkit.transport.masstransit.BicycleRouterV2(); }
    public com.yandex.mapkit.transport.masstransit.PedestrianRouter createPedestrianRouter() { return new com.yandex.mapkit.transport.masstransit.PedestrianRouter(); }
}
