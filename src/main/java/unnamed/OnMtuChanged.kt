/*
 * An event holding an MTU value and its reported GATT status.
 */
package unnamed

internal data class OnMtuChanged(
    val mtu: Int,
    override val status: GattStatus,
) : ScanResultEvent()
