/*
 * Enumerates the kinds of scheduled jobs that this module distinguishes.
 */
package com.yandex.mob.model

enum class MobCronJobType {
    Notifications,
    AvailabilityReport,
    AvailabilityReportAll,
    Config,
    DetailReport
}
