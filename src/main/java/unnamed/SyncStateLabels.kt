/*
 * Supplies fixed string codes and labels for the StateLabels contract.
 */
package unnamed

class SyncStateLabels : StateLabels<String> {
    override fun getUpperCode() = "U"
    override fun getLowerCode() = "L"
    override fun getMixedCode() = "Lu"
    override fun getSyncingLabel() = "SyncingWithHost"
    override fun getUpgradingLabel() = "UpgradingToPassport"
}
