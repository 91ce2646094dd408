package com.yandex.messaging.core.net.entities

/** The backend's answer to the bootstrap sync ("bootstrap"). */
class BootstrapData
