// Stand-in for the rtc SDK's network info provider (not served): CallController hands it a listener, no member is called.
package unnamed

interface NetworkInfoProvider {
    interface NetworkListener
}
