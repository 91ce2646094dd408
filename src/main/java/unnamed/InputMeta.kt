package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource

/** Meta of an input fix: the source it came from and whether the platform marked it mocked. */
data class InputMeta(
    val inputSource: LocationSource.InputSource,
    val isMocked: Boolean = false,
) : LocationFix.Meta, SpoofMeta {
    override fun isActive(): Boolean = isMocked

    override val source: LocationFix.Source
        get() = LocationFix.Source(inputSource.toString())
}
