/*
 * Declares the social event with two subtrees, auth and binding, each holding the steps and
 * outcomes of its flow. Both use the same child names: started, show_activity, activity_result,
 * success, cancelled and failed. Only the parent object separates them. Auth also has a native
 * branch with its own failed, cancelled and not_supported children.
 */
package com.yandex.passport.internal.report

internal object SocialEvent : ReportEvent(name = "social") {

    /**
     * AuthEvent is a child of SocialEvent and the parent of every auth-flow event nested inside
     * it, including the native branch.
     */
    object AuthEvent : ReportEvent(
        parent = SocialEvent,
        name = "auth"
    ) {

        object AuthStartedEvent : ReportEvent(
            parent = AuthEvent,
            name = "started"
        )

        object AuthShowActivityEvent : ReportEvent(
            parent = AuthEvent,
            name = "show_activity"
        )

        object AuthActivityResultEvent : ReportEvent(
            parent = AuthEvent,
            name = "activity_result"
        )

        /**
         * AuthNativeEvent sits one level below AuthEvent, making its children four levels deep.
         * Their names repeat failed and cancelled from AuthEvent's own children.
         */
        object AuthNativeEvent : ReportEvent(
            parent = AuthEvent,
            name = "native"
        ) {
            object AuthNativeFailedEvent : ReportEvent(
                parent = AuthNativeEvent,
                name = "failed"
            )
            object AuthNativeCancelledEvent : ReportEvent(
                parent = AuthNativeEvent,
                name = "cancelled"
            )
            object AuthNativeNotSupportedEvent : ReportEvent(
                parent = AuthNativeEvent,
                name = "not_supported"
            )
        }

        object AuthSuccessEvent : ReportEvent(
            parent = AuthEvent,
            name = "success"
        )

        object AuthCancelledEvent : ReportEvent(
            parent = AuthEvent,
            name = "cancelled"
        )

        /**
         * AuthFailedEvent and AuthNativeFailedEvent share the name failed. Only the parent
         * differs: AuthEvent here, AuthNativeEvent for the native one.
         */
        object AuthFailedEvent : ReportEvent(
            parent = AuthEvent,
            name = "failed"
        )
    }

    /**
     * BindingEvent has the same six child names as AuthEvent but no native branch.
     */
    object BindingEvent : ReportEvent(
        parent = SocialEvent,
        name = "binding"
    ) {

        object BindingStartedEvent : ReportEvent(
            parent = BindingEvent,
            name = "started"
        )

        object BindingShowActivityEvent : ReportEvent(
            parent = BindingEvent,
            name = "show_activity"
        )

        object BindingActivityResultEvent : ReportEvent(
            parent = BindingEvent,
            name = "activity_result"
        )

        object BindingSuccessEvent : ReportEvent(
            parent = BindingEvent,
            name = "success"
        )

        object BindingCancelledEvent : ReportEvent(
            parent = BindingEvent,
            name = "cancelled"
        )

        object BindingFailedEvent : ReportEvent(
            parent = BindingEvent,
            name = "failed"
        )
    }
}
