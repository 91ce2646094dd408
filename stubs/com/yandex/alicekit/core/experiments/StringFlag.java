// Stand-in for the maker's alicekit StringFlag (outside library, not in the tree).
package com.yandex.alicekit.core.experiments;

public class StringFlag extends ExperimentFlag<String> {
    public StringFlag(String key, String defaultValue) { super(key, defaultValue); }
    @Override public Type getType() { return Type.STRING; }
}
