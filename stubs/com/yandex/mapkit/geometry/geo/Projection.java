// Stand-in for the map SDK class com.yandex.mapkit.geometry.geo.Projection (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry.geo;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A map projection, handed to the layers that take one. */
public interface Projection {}
