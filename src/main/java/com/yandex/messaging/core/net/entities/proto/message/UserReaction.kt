package com.yandex.messaging.core.net.entities.proto.message

/** One of a message's recent reactions by a user, as the server lists them (only counted here: MessageReactions). */
class UserReaction
