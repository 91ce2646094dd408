/*
 * Reports whether pushes are enabled on the device under the key pushes_enabled_on_device, as
 * "true" or "false".
 */
package com.yandex.passport.internal.report

private const val PUSHES_ENABLED_ON_DEVICE = "pushes_enabled_on_device"

internal class PushesEnabledOnDeviceParam(pushesEnabledOnDevice: Boolean) : ReportParam {

    override val name: String = PUSHES_ENABLED_ON_DEVICE

    override val value: String = pushesEnabledOnDevice.toString()
}
