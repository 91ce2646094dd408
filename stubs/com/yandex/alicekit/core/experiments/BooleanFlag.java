// Stand-in for the maker's alicekit BooleanFlag (outside library, not in the tree).
package com.yandex.alicekit.core.experiments;

public class BooleanFlag extends ExperimentFlag<Boolean> {
    public BooleanFlag(String key, boolean defaultValue) { super(key, defaultValue); }
    @Override public Type getType() { return Type.BOOLEAN; }
}
