package com.yandex.xplat.common

/** The value a checked condition came to, as ConditionEvaluation carries it (no member is read). */
interface ConditionValue
