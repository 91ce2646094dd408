/*
 * Reports events around showing and adding Plus devices, each tagged with an AccountComponent
 * built from the uid's value. When the login feature flag is off, every event is dropped, because
 * each method goes through reportVarargs or reportIterable, and both check isEnabled first.
 * Methods that take a nullable Uid still send the account parameter, built from a null value,
 * rather than leaving it out.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.BooleanParam
import com.yandex.passport.internal.report.BrandParam
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ErrorMessageParam
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.ManagingPlusDevicesEvent
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ServiceParam
import com.yandex.passport.internal.report.ThrowableParam

internal class LoginReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * Read on every report call, so each event follows the flag's current value.
     */
    override fun isEnabled(): Boolean {
        return feature.isLoginEnabled()
    }

    fun reportUidOnly(uid: Uid?) {
        reportVarargs(
            ManagingPlusDevicesEvent.ManagingPlusDevicesShow.ManagingPlusDevicesShowStarted,
            AccountComponent(uid?.value)
        )
    }

    fun reportDeviceId(uid: Uid?, deviceId: String) {
        reportVarargs(
            ManagingPlusDevicesEvent.ManagingPlusDevicesShow.ManagingPlusDevicesShowRemovedDevice,
            AccountComponent(uid?.value),
            DeviceIdParam(deviceId)
        )
    }

    /**
     * Builds the list by hand so that the error message is added only when present; with
     * errorMessage = null, only the account parameter goes out.
     */
    fun reportError(uid: Uid?, errorMessage: String? = null) {
        // The explicit ReportParam type argument lets the list accept an ErrorMessageParam later,
        // not just AccountComponent.
        val params = mutableListOf<ReportParam>(AccountComponent(uid?.value))
        errorMessage?.let {
            params.add(ErrorMessageParam(it))
        }
        reportIterable(ManagingPlusDevicesEvent.ManagingPlusDevicesShow.ManagingPlusDevicesShowClosed, params)
    }

    /**
     * In the event the parameters are ordered account, service, brand, from and then the
     * throwable, which differs from the argument order.
     */
    fun reportServiceError(
        service: String,
        brand: String,
        uid: Uid,
        throwable: Throwable,
        from: String
    ) {
        reportVarargs(
            ManagingPlusDevicesEvent.ManagingPlusDevicesAdding.ManagingPlusDevicesAddingFailed,
            AccountComponent(uid.value),
            ServiceParam(service),
            BrandParam(brand),
            FromParam(from),
            ThrowableParam(throwable)
        )
    }

    fun reportServiceStart(
        service: String,
        brand: String,
        uid: Uid,
        from: String
    ) {
        reportVarargs(
            ManagingPlusDevicesEvent.ManagingPlusDevicesAdding.ManagingPlusDevicesAddingStarted,
            AccountComponent(uid.value),
            ServiceParam(service),
            BrandParam(brand),
            FromParam(from)
        )
    }

    /**
     * hasDeviceAdded is sent as a BooleanParam placed between brand and from.
     */
    fun reportDeviceAdded(
        service: String,
        brand: String,
        uid: Uid,
        hasDeviceAdded: Boolean,
        from: String
    ) {
        reportVarargs(
            ManagingPlusDevicesEvent.ManagingPlusDevicesAdding.ManagingPlusDevicesAddingFinished,
            AccountComponent(uid.value),
            ServiceParam(service),
            BrandParam(brand),
            BooleanParam(hasDeviceAdded),
            FromParam(from)
        )
    }
}
