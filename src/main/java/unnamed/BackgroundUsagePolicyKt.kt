package unnamed

/** {allowUseInBackground}; absent means not allowed. */
fun Map<*, *>.toBackgroundUsagePolicy(): BackgroundUsagePolicy =
    BackgroundUsagePolicy(this["allowUseInBackground"] as Boolean? ?: false)
