// Stand-in for the maker's alicekit EnumFlag (outside library, not in the tree): also knows its enum class,
// to read a value from its name.
package com.yandex.alicekit.core.experiments;

public class EnumFlag<E extends Enum<E>> extends ExperimentFlag<E> {
    private final Class<E> enumClass;

    public EnumFlag(String key, Class<E> enumClass, E defaultValue) { super(key, defaultValue); this.enumClass = enumClass; }
    public Class<E> getEnumClass() { return enumClass; }
    @Override public Type getType() { return Type.ENUM; }
}
