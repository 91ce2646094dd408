/*
 * Reports the given place string unchanged under the parameter name place.
 */
package com.yandex.passport.internal.report

internal class PlaceParam(place: String) : ReportParam {
    override val name = "place"
    override val value = place
}
