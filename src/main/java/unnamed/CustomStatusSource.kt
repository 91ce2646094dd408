/*
 * Sets custom statuses from a list; reads them as array or count.
 */
package unnamed

interface CustomStatusSource {
  fun setCustomStatuses(customStatuses: List<CustomStatus>)

  fun getCustomStatuses(): Array<CustomStatus>
  fun getStatusCount(): Int
}
