/*
 * A ContentHolder subtype that declares no members of its own.
 */
package unnamed

public interface UnitMarker : ContentHolder
