/*
 * Declares the reporters' event tree as nested singleton ReportEvent objects. Each child passes
 * its enclosing object as parent, so its fullName is built on every read by walking the parent
 * chain and joining names with dots; for example, StateEvent.Lifecycle.Started reports as
 * "state.lifecycle.started". Each top-level object here has no parent, so its fullName is just its
 * own name. A name only needs to differ from its siblings for full names to stay distinct.
 */
package com.yandex.passport.internal.report

/* The events the reporters send (reporters/), each under its parent's name. */

internal object StateEvent : ReportEvent(name = "state") {
    /**
     * Full name "state.client_state". The parent argument must be the enclosing object, or the
     * dotted name would not match where the object sits.
     */
    object ClientState : ReportEvent(parent = StateEvent, name = "client_state")
    object UidState : ReportEvent(parent = StateEvent, name = "uid_state")
    /**
     * Inside StateEvent, the simple name UidEvent means this object ("state.uid_event"), not the
     * top-level UidEvent ("uid"). Code in this scope must qualify the name to reach the other one.
     */
    object UidEvent : ReportEvent(parent = StateEvent, name = "uid_event")
    object Events : ReportEvent(parent = StateEvent, name = "events")

    /**
     * Both an event and a parent: Lifecycle itself reports as "state.lifecycle", and each of its
     * children adds one more segment.
     */
    object Lifecycle : ReportEvent(parent = StateEvent, name = "lifecycle") {
        object Started : ReportEvent(parent = Lifecycle, name = "started")
        object Finished : ReportEvent(parent = Lifecycle, name = "finished")
        object UidFailure : ReportEvent(parent = Lifecycle, name = "uid_failure")
    }

    object Terminal : ReportEvent(parent = StateEvent, name = "terminal") {
        object Aborted : ReportEvent(parent = Terminal, name = "aborted")
        /**
         * Within Terminal's body, Throwable names this object and hides kotlin.Throwable. The full
         * name is "state.terminal.throwable".
         */
        object Throwable : ReportEvent(parent = Terminal, name = "throwable")
        object Unknown : ReportEvent(parent = Terminal, name = "unknown")
    }
}

/**
 * Step events are one level deep, so StepEvent.Failure reports as "step.failure".
 */
internal object StepEvent : ReportEvent(name = "step") {
    object Start : ReportEvent(parent = StepEvent, name = "start")
    object Finish : ReportEvent(parent = StepEvent, name = "finish")
    object Skip : ReportEvent(parent = StepEvent, name = "skip")
    object Failure : ReportEvent(parent = StepEvent, name = "failure")
    object End : ReportEvent(parent = StepEvent, name = "end")
}

/**
 * StorageReportEvent reports as "storage.report".
 */
internal object StorageEvent : ReportEvent(name = "storage") {
    object StorageReportEvent : ReportEvent(parent = StorageEvent, name = "report")
}

/**
 * TokenEvent.Requested reports as "token.requested", and Issued as "token.issued".
 */
internal object TokenEvent : ReportEvent(name = "token") {
    object Requested : ReportEvent(parent = TokenEvent, name = "requested")
    object Issued : ReportEvent(parent = TokenEvent, name = "issued")
}

/**
 * The name "track" appears at two levels: TrackEvent.Track.Created reports as
 * "track.track.created", while TrackEvent.Uid.Track reports as "track.uid.track".
 */
internal object TrackEvent : ReportEvent(name = "track") {
    object Track : ReportEvent(parent = TrackEvent, name = "track") {
        object Created : ReportEvent(parent = Track, name = "created")
        /**
         * Inside Track, Error names this object and hides kotlin.Error.
         */
        object Error : ReportEvent(parent = Track, name = "error")
        object Only : ReportEvent(parent = Track, name = "only")
    }

    object Uid : ReportEvent(parent = TrackEvent, name = "uid") {
        object Error : ReportEvent(parent = Uid, name = "error")
        object Track : ReportEvent(parent = Uid, name = "track")
        object Location : ReportEvent(parent = Uid, name = "location")
    }
}

/**
 * A root separate from "track" and "tracking": TrackIdEvent.TrackErrorEvent reports as
 * "track_id.error".
 */
internal object TrackIdEvent : ReportEvent(name = "track_id") {
    object TrackStartEvent : ReportEvent(parent = TrackIdEvent, name = "start")
    object TrackErrorEvent : ReportEvent(parent = TrackIdEvent, name = "error")
    object TrackLanguageEvent : ReportEvent(parent = TrackIdEvent, name = "language")
}

internal object TrackingEvent : ReportEvent(name = "tracking") {
    object TrackingEventsEvent : ReportEvent(parent = TrackingEvent, name = "events")
}

/**
 * Root "uid", so UidStartEvent reports as "uid.start".
 */
internal object UidEvent : ReportEvent(name = "uid") {
    object UidStartEvent : ReportEvent(parent = UidEvent, name = "start")
}

internal object UidStageEvent : ReportEvent(name = "uid_stage") {
    object UidFirstEvent : ReportEvent(parent = UidStageEvent, name = "first")
    object UidSecondEvent : ReportEvent(parent = UidStageEvent, name = "second")
}

internal object UidReportEvent : ReportEvent(name = "uid_report") {
    object Reported : ReportEvent(parent = UidReportEvent, name = "reported")
}

internal object UidCheckEvent : ReportEvent(name = "uid_check") {
    /**
     * Within UidCheckEvent, Result names this object and hides kotlin.Result. Succeeded reports as
     * "uid_check.result.succeeded".
     */
    object Result : ReportEvent(parent = UidCheckEvent, name = "result") {
        object Succeeded : ReportEvent(parent = Result, name = "succeeded")
        object Failed : ReportEvent(parent = Result, name = "failed")
    }
}

internal object UrlEvent : ReportEvent(name = "url") {
    object AuthUrl : ReportEvent(parent = UrlEvent, name = "auth_url")
    object BrowserUrl : ReportEvent(parent = UrlEvent, name = "browser_url")
}

/**
 * StashKeysEvent reports as "stash.keys", and StashSizeEvent as "stash.size".
 */
internal object StashEvent : ReportEvent(name = "stash") {
    object StashKeysEvent : ReportEvent(parent = StashEvent, name = "keys")
    object StashSizeEvent : ReportEvent(parent = StashEvent, name = "size")
}

/**
 * Outcome events sit directly under auto_login ("auto_login.success"). The ways of logging in sit
 * one level lower under login, e.g. "auto_login.login.by_uid_fallback".
 */
internal object AutoLoginEvent : ReportEvent(name = "auto_login") {
    object LoginStartedEvent : ReportEvent(parent = AutoLoginEvent, name = "started")
    object LoginSuccessEvent : ReportEvent(parent = AutoLoginEvent, name = "success")
    object LoginFailedEvent : ReportEvent(parent = AutoLoginEvent, name = "failed")

    object Login : ReportEvent(parent = AutoLoginEvent, name = "login") {
        object LoginByUidEvent : ReportEvent(parent = Login, name = "by_uid")
        object LoginByUidFallbackEvent : ReportEvent(parent = Login, name = "by_uid_fallback")
        object LoginCancelledEvent : ReportEvent(parent = Login, name = "cancelled")
        object LoginEmptyEvent : ReportEvent(parent = Login, name = "empty")
    }
}

/**
 * A flat group: each badges event is a direct child, so BadgesLoadErrorEvent reports as
 * "badges.load_error".
 */
internal object BadgesEvent : ReportEvent(name = "badges") {
    object BadgesListEvent : ReportEvent(parent = BadgesEvent, name = "list")
    object BadgesMapEvent : ReportEvent(parent = BadgesEvent, name = "map")
    object BadgesEmptyEvent : ReportEvent(parent = BadgesEvent, name = "empty")
    object BadgesClearedEvent : ReportEvent(parent = BadgesEvent, name = "cleared")
    object BadgesRefreshEvent : ReportEvent(parent = BadgesEvent, name = "refresh")
    object BadgesResetEvent : ReportEvent(parent = BadgesEvent, name = "reset")
    object BadgesErrorEvent : ReportEvent(parent = BadgesEvent, name = "error")
    object BadgesLoadErrorEvent : ReportEvent(parent = BadgesEvent, name = "load_error")
    object BadgesSaveErrorEvent : ReportEvent(parent = BadgesEvent, name = "save_error")
}

internal object AccountEvent : ReportEvent(name = "account") {
    object LoginEvent : ReportEvent(parent = AccountEvent, name = "login")
}

/**
 * Bouncer events nest up to three levels, e.g. Finish.ResultCode reports as
 * "bouncer.finish.result_code". EventHistory has no children, so it reports as
 * "bouncer.event_history".
 */
internal object BouncerEvent : ReportEvent(name = "bouncer") {
    object AccountList : ReportEvent(parent = BouncerEvent, name = "account_list") {
        object Shown : ReportEvent(parent = AccountList, name = "shown")
        object Uids : ReportEvent(parent = AccountList, name = "uids")
        object Items : ReportEvent(parent = AccountList, name = "items")
    }

    object Screen : ReportEvent(parent = BouncerEvent, name = "screen") {
        object Open : ReportEvent(parent = Screen, name = "open")
        object Cancel : ReportEvent(parent = Screen, name = "cancel")
        object Dismiss : ReportEvent(parent = Screen, name = "dismiss")
        object Retry : ReportEvent(parent = Screen, name = "retry")
    }

    object Finish : ReportEvent(parent = BouncerEvent, name = "finish") {
        object Fallback : ReportEvent(parent = Finish, name = "fallback")
        object Parameters : ReportEvent(parent = Finish, name = "parameters")
        object ResultCode : ReportEvent(parent = Finish, name = "result_code")
    }

    object Url : ReportEvent(parent = BouncerEvent, name = "url") {
        object Opened : ReportEvent(parent = Url, name = "opened")
        object OpenedInPackage : ReportEvent(parent = Url, name = "opened_in_package")
    }

    object EventHistory : ReportEvent(parent = BouncerEvent, name = "event_history")

    /**
     * This is not the root StateEvent: its Update reports as "bouncer.state.update", not under
     * "state".
     */
    object State : ReportEvent(parent = BouncerEvent, name = "state") {
        object Update : ReportEvent(parent = State, name = "update")
    }
}

/**
 * The root name is all lowercase, so WebAuthNEvent.Error reports as "webauthn.error".
 */
internal object WebAuthNEvent : ReportEvent(name = "webauthn") {
    object Availability : ReportEvent(parent = WebAuthNEvent, name = "availability")
    object Error : ReportEvent(parent = WebAuthNEvent, name = "error")
}
