// Stand-in for the maker's alicekit FloatFlag (outside library, not in the tree).
package com.yandex.alicekit.core.experiments;

public class FloatFlag extends ExperimentFlag<Float> {
    public FloatFlag(String key, float defaultValue) { super(key, defaultValue); }
    @Override public Type getType() { return Type.FLOAT; }
}
