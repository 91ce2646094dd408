package unnamed

public interface BoundsProviderCallback {

    /**
     * Suspends. The bounds come from the lambda and may be null.
     */
    public suspend fun requestBounds(childCoordinates: ParentBoundsNode, boundsProvider: () -> Rect?)
}
