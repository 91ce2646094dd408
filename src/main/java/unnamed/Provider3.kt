package unnamed

internal interface Provider3 {
    fun provide(): Availability
}
