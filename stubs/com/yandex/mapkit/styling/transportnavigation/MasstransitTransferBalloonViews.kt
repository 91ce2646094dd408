// Stand-in for the map SDK styling library's transfer balloon view helpers (package
// com.yandex.mapkit.styling.transportnavigation; the maker's renderer styling, not served anywhere).
// A plain stand-in: it fills nothing into the views it is handed.
package com.yandex.mapkit.styling.transportnavigation

import android.content.Context
import android.view.View
import android.widget.TableLayout

fun setupGetOffInfo(context: Context, isNightMode: Boolean, getOff: Any?, view: View?) {}

fun setupGetOnTable(table: TableLayout, getOn: List<Any>, context: Context, isNightMode: Boolean) {}
