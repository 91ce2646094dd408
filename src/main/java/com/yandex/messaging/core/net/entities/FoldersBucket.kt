package com.yandex.messaging.core.net.entities

/** The user's chat folders bucket. */
class FoldersBucket
