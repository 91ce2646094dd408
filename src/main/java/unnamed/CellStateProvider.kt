package unnamed

/** Tells the state of the cell (GSM) inputs, for the SDK's status report. */
interface CellStateProvider {
    fun describe(): String
}
