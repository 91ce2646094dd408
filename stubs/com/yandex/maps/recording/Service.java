// Stand-in for the map SDK class com.yandex.maps.recording.Service (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.maps.recording;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The tracker queue a report goes to. */
public enum Service { MAPKIT, NAVIGATOR }
