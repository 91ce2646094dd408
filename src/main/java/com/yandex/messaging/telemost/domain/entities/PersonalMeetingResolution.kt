package com.yandex.messaging.telemost.domain.entities

/** How a personal (one-to-one) meeting ended. */
enum class PersonalMeetingResolution {
    Success,
    Declined,
    Missed,
    CanceledByCaller,
    Unknown
}
