// Stand-in for the map SDK class com.yandex.mapkit.annotations.LocalizedPhrase (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.annotations;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class LocalizedPhrase implements java.io.Serializable {
    private final List<SpeakerPhraseToken> tokens; private final String text;
    public LocalizedPhrase(List<SpeakerPhraseToken> tokens, String text) { this.tokens = tokens; this.text = text; }
    public List<SpeakerPhraseToken> getTokens() { return tokens; }
    public String getText() { return text; }
}
