package unnamed

/** Makes the binary operation written with [symbol] in a flag condition. */
abstract class OperationCreator(val symbol: String) {
    abstract fun createOperation(): VariableMerger
}
