package com.yandex.messaging.internal.authorized.chat

/**
 * The chat screen's message refs source, as ChatMessageActionsPresenter takes it; the presenter keeps it
 * and calls none of its members, so it has none.
 */
class RefRetriever
