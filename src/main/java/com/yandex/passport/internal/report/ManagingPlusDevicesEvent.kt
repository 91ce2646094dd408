/*
 * Events for managing Plus devices, split into two subgroups: showing the management screen, with
 * started, closed and removed-device events, and adding a device, with started, finished and
 * failed events.
 */
package com.yandex.passport.internal.report

internal object ManagingPlusDevicesEvent : ReportEvent(subdomain = "managing_plus_devices") {
    /**
     * Its subdomain is show_managing, not show, so the reported segment differs from the object
     * name.
     */
    object ManagingPlusDevicesShow : ReportEvent(parent = ManagingPlusDevicesEvent, subdomain = "show_managing") {
        object ManagingPlusDevicesShowStarted : ReportEvent(parent = ManagingPlusDevicesShow, subdomain = "started")
        object ManagingPlusDevicesShowClosed : ReportEvent(parent = ManagingPlusDevicesShow, subdomain = "closed")
        object ManagingPlusDevicesShowRemovedDevice : ReportEvent(parent = ManagingPlusDevicesShow, subdomain = "removed_device")
    }
    /**
     * Parent for the adding stages; started, finished and failed are its only children.
     */
    object ManagingPlusDevicesAdding : ReportEvent(parent = ManagingPlusDevicesEvent, subdomain = "adding") {
        object ManagingPlusDevicesAddingStarted : ReportEvent(parent = ManagingPlusDevicesAdding, subdomain = "started")
        object ManagingPlusDevicesAddingFinished : ReportEvent(parent = ManagingPlusDevicesAdding, subdomain = "finished")
        object ManagingPlusDevicesAddingFailed : ReportEvent(parent = ManagingPlusDevicesAdding, subdomain = "failed")
    }
}
