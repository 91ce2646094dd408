package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.SlothEvent
import kotlinx.coroutines.flow.Flow

/** A session's page events as the hosting screen reads them. */
class SlothEvents(val flow: Flow<SlothEvent>)
