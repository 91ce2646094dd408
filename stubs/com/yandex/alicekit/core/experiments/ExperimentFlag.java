// Stand-in for the maker's alicekit experiment flag (outside library, not in the tree): a key, a default
// value and the value's type.
package com.yandex.alicekit.core.experiments;

public abstract class ExperimentFlag<T> {
    public enum Type { BOOLEAN, LONG, STRING, ENUM, FLOAT }

    private final String key;
    private final T defaultValue;

    protected ExperimentFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() { return key; }
    public T getDefaultValue() { return defaultValue; }
    public abstract Type getType();

    @Override public String toString() { return key; }
}
