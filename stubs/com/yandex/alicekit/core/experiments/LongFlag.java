// Stand-in for the maker's alicekit LongFlag (outside library, not in the tree).
package com.yandex.alicekit.core.experiments;

public class LongFlag extends ExperimentFlag<Long> {
    public LongFlag(String key, long defaultValue) { super(key, defaultValue); }
    @Override public Type getType() { return Type.LONG; }
}
