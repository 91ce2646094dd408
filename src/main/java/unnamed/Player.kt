/*
 * Player contract whose methods all default to no-ops, so implementers override only what they
 * support.
 */
package unnamed

interface Player {
    companion object

    fun seekTo(toMs: Long) {}
    fun play() {}
    fun pause() {}
    fun release() {}
    fun setMuted(muted: Boolean) {}
    fun addObserver(observer: Observer) {}

    interface Observer
}
