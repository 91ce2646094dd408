package unnamed

class HistoricalChange(
    val uptimeMillis: Long,
    val position: Oh3,
) {
    /**
     * Only the secondary constructor sets this; otherwise it stays Oh3.b.c().
     */
    var originalEventPosition: Oh3 = Oh3.b.c()
        private set

    constructor(
        uptimeMillis: Long,
        position: Oh3,
        originalEventPosition: Oh3,
    ) : this(uptimeMillis, position) {
        this.originalEventPosition = originalEventPosition
    }

    /**
     * Leaves out originalEventPosition.
     */
    override fun toString(): String {
        return "HistoricalChange(uptimeMillis=$uptimeMillis, position=$position)"
    }
}
