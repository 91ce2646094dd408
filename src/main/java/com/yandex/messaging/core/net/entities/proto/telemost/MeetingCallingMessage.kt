package com.yandex.messaging.core.net.entities.proto.telemost

/**
 * A meeting's calling message, as MeetingCallingMessageWrapper carries it with its caller. No line of the tree reads
 * a field of it, so none is declared.
 */
class MeetingCallingMessage
