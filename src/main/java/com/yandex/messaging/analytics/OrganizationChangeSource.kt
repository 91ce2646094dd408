/*
 * Tags naming where an organization change came from.
 */
package com.yandex.messaging.analytics

enum class OrganizationChangeSource(val tag: String) {
    Profile("profile"),
    PickerMenu("picker_menu"),
    AutoChange("auto_change")
}
