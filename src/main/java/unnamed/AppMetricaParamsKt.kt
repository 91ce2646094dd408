/*
 * Maps the uuid, device id, id hash and two URLs of an AppMetrica params result onto fixed string
 * keys.
 */
package unnamed

import io.appmetrica.analytics.IParamsCallback

internal fun IParamsCallback.Result.toMetricaParams(): Map<String, String> {
    return mapOf(
        "yandex_mobile_metrica_uuid" to uuid,
        "yandex_mobile_metrica_device_id" to deviceId,
        "appmetrica_device_id_hash" to deviceIdHash,
        "yandex_mobile_metrica_report_ad_url" to reportUrl,
        "yandex_mobile_metrica_get_ad_url" to getUrl,
    )
}
