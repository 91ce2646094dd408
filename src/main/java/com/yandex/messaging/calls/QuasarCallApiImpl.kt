package com.yandex.messaging.calls

import unnamed.CallApi

/** SdkModule's CallApi (CallApi has no members). */
class QuasarCallApiImpl : CallApi
