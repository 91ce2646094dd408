package unnamed

/** An experiment's data as the experiments service sent it (JSON text); logged as is. */
class ExperimentLogValue(val json: String) {
    override fun toString(): String = json

    override fun equals(other: Any?): Boolean = other is ExperimentLogValue && other.json == json

    override fun hashCode(): Int = json.hashCode()
}
