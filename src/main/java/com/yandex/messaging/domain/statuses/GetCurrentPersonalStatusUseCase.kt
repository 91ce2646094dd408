package com.yandex.messaging.domain.statuses

import unnamed.FlowLoader

/** The current user's own status, as it changes; callers load it with Unit (callWithUnit). */
interface GetCurrentPersonalStatusUseCase : FlowLoader<Unit, UserStatus>
