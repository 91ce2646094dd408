// Stand-in for the map SDK class com.yandex.mapkit.SpannableString (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class SpannableString implements java.io.Serializable {
    private String text;
    private List<com.yandex.mapkit.SpannableString.Span> spans;
    public SpannableString() {}
    public SpannableString(String text, List<com.yandex.mapkit.SpannableString.Span> spans) {
        this.text = text;
        this.spans = spans;
    }
    public String getText() { return text; }
    public List<com.yandex.mapkit.SpannableString.Span> getSpans() { return spans; }
    public static class Span implements java.io.Serializable {
        private int begin;
        private int end;
        public Span() {}
        public Span(int begin, int end) {
            this.begin = begin;
            this.end = end;
        }
        public int getBegin() { return begin; }
        public int getEnd() { return end; }
    }
}
