package com.yandex.passport.sloth

/** The host's token for the account the page asked about is no longer valid. */
class SlothInvalidTokenException : Exception()

/** The host refuses the page's request for the account. */
class SlothActionForbiddenException : Exception()
