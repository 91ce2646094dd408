/*
 * Describes a tariff by id, one of two tariff types, and a compact flag.
 */
package com.yx360.profile.ui.models

internal data class TariffModel(
    val id: String,
    internal val type: TariffType,
    val compact: Boolean,
) {

    enum class TariffType {
        Yandex360, DiskPro
    }
}
