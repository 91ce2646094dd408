/*
 * Event tree for deep link handling: one event per stage, from creation and the start of link
 * handling through account selection, its cancellation and browser launch to the result and
 * closing. The slider stage groups its own open and finish events.
 */
package com.yandex.passport.internal.report

internal object DeeplinkEvent : ReportEvent(subdomain = "deeplink") {
    object DeeplinkStartLinkHandling : ReportEvent(parent =  DeeplinkEvent, subdomain = "start_link_handling")
    object DeeplinkAccountSelectionStarted : ReportEvent(parent =  DeeplinkEvent, subdomain = "account_selection_started")
    object DeeplinkAccountSelectionCancelled : ReportEvent(parent =  DeeplinkEvent, subdomain = "account_selection_cancelled")
    object DeeplinkLaunchBrowser : ReportEvent(parent =  DeeplinkEvent, subdomain = "launch_browser")
    object DeeplinkResult : ReportEvent(parent =  DeeplinkEvent, subdomain = "result")
    object DeeplinkClosed : ReportEvent(parent =  DeeplinkEvent, subdomain = "closed")
    object DeeplinkOnCreate : ReportEvent(parent = DeeplinkEvent, subdomain = "on_create")
    /**
     * Parent only for the slider open and finish events.
     */
    object DeeplinkSlider : ReportEvent(parent = DeeplinkEvent, subdomain = "slider") {
        object DeeplinkSliderOpen : ReportEvent(parent = DeeplinkSlider, subdomain = "open")
        object DeeplinkSliderFinish : ReportEvent(parent = DeeplinkSlider, subdomain = "finish")
    }
}
