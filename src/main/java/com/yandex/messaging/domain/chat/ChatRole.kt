/*
 * Chat roles, each paired with the string value it stands for.
 */
package com.yandex.messaging.domain.chat

enum class ChatRole(val value: String) {
    Admin("admin"),
    Member("member"),
    Subscriber("subscriber");
}
