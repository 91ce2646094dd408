/*
 * Declares a player's lifecycle: a listener, plus run, stop and release controls.
 */
package unnamed

interface PlayerController {
    fun setListener(listener: PipelineListener)

    fun run()

    fun stop()

    fun release()
}
