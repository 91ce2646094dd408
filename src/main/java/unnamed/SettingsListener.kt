/*
 * Controller listener that is also told when its data changes.
 */
package unnamed

interface SettingsListener : ControllerListener {
    fun onDataChanged()
}
