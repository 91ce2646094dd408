// Stand-in for the map SDK class com.yandex.mapkit.search.SuggestItem (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * Holds a suggestion's thirteen fields exactly as passed and returns them unchanged, with the
 * Action and Type enums nested inside; the no-argument constructor leaves every object field null
 * and both flags false.
 */
public class SuggestItem implements java.io.Serializable {
    private com.yandex.mapkit.SpannableString title;
    private com.yandex.mapkit.SpannableString subtitle;
    private List<String> tags;
    private String searchText;
    private String displayText;
    private String uri;
    private boolean isOffline;
    private boolean isWordItem;
    private List<com.yandex.runtime.KeyValuePair> properties;
    private com.yandex.mapkit.LocalizedValue distance;
    private Point center;
    private com.yandex.mapkit.search.SuggestItem.Action action;
    private com.yandex.mapkit.search.SuggestItem.Type type;
    public SuggestItem() {}
    public SuggestItem(com.yandex.mapkit.SpannableString title, com.yandex.mapkit.SpannableString subtitle, List<String> tags, String searchText, String displayText, String uri, boolean isOffline, boolean isWordItem, List<com.yandex.runtime.KeyValuePair> properties, com.yandex.mapkit.LocalizedValue distance, Point center, com.yandex.mapkit.search.SuggestItem.Action action, com.yandex.mapkit.search.SuggestItem.Type type) {
        this.title = title;
        this.subtitle = subtitle;
        this.tags = tags;
        this.searchText = searchText;
        this.displayText = displayText;
        this.uri = uri;
        this.isOffline = isOffline;
        this.isWordItem = isWordItem;
        this.properties = properties;
        this.distance = distance;
        this.center = center;
        this.action = action;
        this.type = type;
    }
    public com.yandex.mapkit.SpannableString getTitle() { return title; }
    public com.yandex.mapkit.SpannableString getSubtitle() { return subtitle; }
    public List<String> getTags() { return tags; }
    public String getSearchText() { return searchText; }
    public String getDisplayText() { return displayText; }
    public String getUri() { return uri; }
    public boolean getIsOffline() { return isOffline; }
    public boolean getIsWordItem() { return isWordItem; }
    public List<com.yandex.runtime.KeyValuePair> getProperties() { return properties; }
    public com.yandex.mapkit.LocalizedValue getDistance() { return distance; }
    public Point getCenter() { return center; }
    public com.yandex.mapkit.search.SuggestItem.Action getAction() { return action; }
    public com.yandex.mapkit.search.SuggestItem.Type getType() { return type; }
    public static enum Action { SEARCH, SUBSTITUTE }
    public static enum Type { UNKNOWN, TOPONYM, BUSINESS, TRANSIT }
}
