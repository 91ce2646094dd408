/*
 * Reports the given brand string unchanged under the key brand.
 */
package com.yandex.passport.internal.report

private const val BRAND_PARAM_NAME = "brand"

internal class BrandParam(brand: String) : ReportParam {

    override val name: String = BRAND_PARAM_NAME

    override val value: String = brand
}
