/*
 * Holds cell, IP and Wi-Fi data plus a flag. withoutWifiNetworks returns a copy whose Wi-Fi list
 * is empty and leaves the original as it is.
 */
package unnamed

internal data class LbsRequestData(
  val cells: Cells,
  val ip: String?,
  val wifiNetworks: List<WifiNetwork>,
  val requirePureCellLocation: Boolean
) {
  val isWifiEmpty: Boolean
    get() = wifiNetworks.isEmpty()

  fun withoutWifiNetworks(): LbsRequestData = copy(wifiNetworks = emptyList())
}
