package unnamed

/** Which call types of the layout library's histograms are recorded (written from HistogramCallFilter). */
class HistogramConfig(
    val isColdEnabled: Boolean,
    val isCoolEnabled: Boolean,
    val isWarmEnabled: Boolean,
)
