package com.yandex.passport.internal.report

/** A failure a [ReportListener] is told about. */
class ReportError(val throwable: Throwable)
