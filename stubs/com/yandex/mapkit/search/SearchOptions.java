// Stand-in for the map SDK class com.yandex.mapkit.search.SearchOptions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class SearchOptions implements java.io.Serializable {
    private int snippets; private Integer resultPageSize;
    public SearchOptions() {}
    public SearchOptions setSnippets(int snippets) { this.snippets = snippets; return this; }
    public int getSnippets() { return snippets; }
    public SearchOptions setResultPageSize(Integer size) { this.resultPageSize = size; return this; }
    public Integer getResultPageSize() { return resultPageSize; }
}
