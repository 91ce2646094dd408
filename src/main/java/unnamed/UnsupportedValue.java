/*
 * Final class with no fields that overrides both equals and hashCode.
 */
package unnamed;

public final class UnsupportedValue {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
