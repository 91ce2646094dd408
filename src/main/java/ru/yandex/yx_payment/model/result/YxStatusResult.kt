package ru.yandex.yx_payment.model.result

import unnamed.WireName

/**
 * Failure and Cancel carry "failed" and "cancelled", so their names do not match their strings.
 */
enum class YxStatusResult {
    @WireName("success")
    Success,

    @WireName("failed")
    Failure,

    @WireName("cancelled")
    Cancel;
}
