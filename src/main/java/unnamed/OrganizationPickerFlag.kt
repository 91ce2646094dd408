/*
 * A BaseFlag built from an enabled value, holding the OrganizationPicker experiment name.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class OrganizationPickerFlag(
    enabled: Boolean,
) : BaseFlag(enabled) {
    private val organizationPicker = ExperimentName.OrganizationPicker
}
