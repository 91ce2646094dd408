/*
 * Holds three optional texts that stay null until this class itself assigns them.
 */
package unnamed

internal class DivBaseData : ConfiguredBase() {

    var firstText: String? = null
        private set
    var secondText: String? = null
        private set
    var thirdText: String? = null
        private set

    companion object
}
