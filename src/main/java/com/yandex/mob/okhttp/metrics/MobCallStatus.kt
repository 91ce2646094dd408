package com.yandex.mob.okhttp.metrics

/**
 * The phase an HTTP call of the Mob SDK has reached, as the metrics listener sees it.
 */
enum class MobCallStatus {
    Started,
    ProxySelect,
    Dns,
    Connect,
    Connected,
    Response,
}
