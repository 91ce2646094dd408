package unnamed

/** A plain location fix with its parts as given. */
data class LocationFixImpl(
    override val timestamp: CombinedTimestamp,
    override val position: LocationFix.Position,
    override val verticalPosition: LocationFix.VerticalPosition?,
    override val movement: LocationFix.Movement?,
    override val meta: LocationFix.Meta,
) : LocationFix

/** Meta that names the fix's source only. */
data class LocationMeta(val typeId: String) : LocationFix.Meta {
    override val source: LocationFix.Source
        get() = LocationFix.Source(typeId)
}
