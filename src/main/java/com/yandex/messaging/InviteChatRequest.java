/*
 * A chat request that also carries the invite link leading to the chat.
 */
package com.yandex.messaging;

public interface InviteChatRequest extends ChatRequest {
    String getInviteLink();
}
