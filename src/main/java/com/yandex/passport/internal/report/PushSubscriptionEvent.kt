/*
 * Declares the push_subscription event and fourteen children under it. They cover subscribing and
 * unsubscribing, token errors and changes, and receiving and parsing pushes. They also cover
 * notification channels and permissions, showing and dismissing notifications, and showing 2FA
 * with or without a code.
 */
package com.yandex.passport.internal.report

internal object PushSubscriptionEvent : ReportEvent(name = "push_subscription") {

    /**
     * Several reported names start with the digit 2 while the object names start with TwoFa, so
     * log searches must use the string.
     */
    object TwoFaCodeLoadingFailedEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "2fa_code_loading_failed"
    )

    /**
     * The reported words run in a different order from the object name:
     * failed_create_notification_channel.
     */
    object NotificationChannelCreateFailedEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "failed_create_notification_channel"
    )

    object FallbackToAnotherChannelEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "fallback_to_another_channel"
    )

    object GetTokenErrorEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "get_token_error"
    )

    object NotificationCreateEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "notification_create"
    )

    object NotificationDismissEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "notification_dismiss"
    )

    object PermissionCheckEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "permission_check"
    )

    object PushParsingFailedEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "push_parsing_failed"
    )

    object PushReceivedEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "push_received"
    )

    /**
     * The two 2fa_show events split one display case by whether a code was available. A separate
     * event, 2fa_code_loading_failed, records a failed code load.
     */
    object TwoFaShowWithCodeEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "2fa_show_with_code"
    )

    object TwoFaShowWithoutCodeEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "2fa_show_without_code"
    )

    object SubscribeSendEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "subscribe_send"
    )

    object TokenChangedEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "token_changed"
    )

    object UnsubscribeSendEvent : ReportEvent(
        parent = PushSubscriptionEvent,
        name = "unsubscribe_send"
    )
}
