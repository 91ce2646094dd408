/*
 * Collects name/value pairs as Param objects in insertion order. Duplicate names and null values
 * are kept.
 */
package unnamed

class ParamsBuilder : Iterable<Param> {

    private val params = mutableListOf<Param>()

    fun add(name: String, value: Any?) {
        params.add(
            Param(
                name = name,
                value = value
            )
        )
    }

    override fun iterator(): Iterator<Param> {
        return params.iterator()
    }

}
