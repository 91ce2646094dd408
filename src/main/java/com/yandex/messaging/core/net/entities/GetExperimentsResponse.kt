package com.yandex.messaging.core.net.entities

/** The experiments (flag values) the server sets for the user. */
class GetExperimentsResponse
