package unnamed;

// Marker interface with a shared no-op instance.
public interface NoOpMarker {
    NoOpMarker INSTANCE = new NoOpMarker() {
    };
}
