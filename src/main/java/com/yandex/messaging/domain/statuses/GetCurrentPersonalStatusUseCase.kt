package com.yandex.messaging.domain.statuses

import unnamed.Loader2

/** The current user's own status, as it changes; callers load it with Unit (callWithUnit). */
interface GetCurrentPersonalStatusUseCase : Loader2<Unit, UserStatus>
