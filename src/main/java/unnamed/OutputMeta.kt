package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource

/** Meta of an output fix: its output stream and the input source it was taken from, if known. */
data class OutputMeta(
    val outputSource: LocationSource.OutputSource,
    val input: LocationSource.InputSource?,
) : LocationFix.Meta {
    override val source: LocationFix.Source
        get() = LocationFix.Source(outputSource.toString())
}
