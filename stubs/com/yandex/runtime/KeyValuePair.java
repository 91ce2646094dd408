// Stand-in for the map SDK class com.yandex.runtime.KeyValuePair (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class KeyValuePair implements java.io.Serializable {
    private String key; private String value;
    public KeyValuePair() {}
    public KeyValuePair(String key, String value) { this.key = key; this.value = value; }
    public String getKey() { return key; }
    public String getValue() { return value; }
}
