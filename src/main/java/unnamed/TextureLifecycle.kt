/*
 * Forwards the onStart and onStop callbacks of an ActivityTrackerBase observer to a MapTexture
 * while bound.
 */
package unnamed

import android.app.Application

internal class TextureLifecycle(
    app: Application,
    private val texture: MapTexture
) : DisposableProvider {

    private val lifecycleObserver = TextureLifecycleObserver(app)

    override fun bind(): Cancellable {
        // The observer is registered on each bind, and the returned Cancellable unregisters it.
        lifecycleObserver.register()
        return Cancellable { stopObserver() }
    }

    private fun stopObserver() {
        lifecycleObserver.unregister()
    }

    inner class TextureLifecycleObserver(application: Application) : ActivityTrackerBase(application) {
        override fun onStart() {
            texture.onStart()
        }

        override fun onStop() {
            texture.onStop()
        }
    }
}
