// Stand-in for the map SDK styling library class com.yandex.mapkit.styling.transportnavigation.OutlineParams (the maker's renderer styling, not served anywhere).
// A plain stand-in: the type only (the balloon factories here give none).
package com.yandex.mapkit.styling.transportnavigation;

public final class OutlineParams {
}
