// Stand-in for the map SDK class com.yandex.mapkit.search.State (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class State implements java.io.Serializable {
    private Boolean isOpenNow;
    private String text;
    private String shortText;
    private List<String> tags;
    public State() {}
    public State(Boolean isOpenNow, String text, String shortText, List<String> tags) {
        this.isOpenNow = isOpenNow;
        this.text = text;
        this.shortText = shortText;
        this.tags = tags;
    }
    public Boolean getIsOpenNow() { return isOpenNow; }
    public String getText() { return text; }
    public String getShortText() { return shortText; }
    public List<String> getTags() { return tags; }
}
