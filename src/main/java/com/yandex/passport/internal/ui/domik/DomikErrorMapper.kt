package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.ErrorCodeMapper

/**
 * The error codes the sign-in screens show for a failure: the SDK's common mapping.
 */
class DomikErrorMapper : ErrorCodeMapper()
