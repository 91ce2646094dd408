package com.yandex.quark.contracts.web

import android.content.Context
import android.os.Bundle
import android.view.View
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.contracts.UrlOpener
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.contracts.web.internal.SystemWebContentView
import com.yandex.quark.logger.Logger

/**
 * Performs low-level web operations. Should be configured additionally to address final content specifics.
 *
 */
interface WebContentView {
	val version: String

	fun asView(): View

	fun setPageListener(listener: PageListener)

	fun setFileChooserLauncher(launcher: FileChooserLauncher)

	fun setPermissionRequestListener(listener: WebPermissionsRequestListener)

	fun addJavascriptInterface(any: Any, name: String)

	fun evaluateJavascript(script: String, completion: (Any?) -> Unit)

	fun addUserAgentSuffix(uaSuffix: String)

	fun addOnScrollListener(listener: ScrollListener)

	fun removeOnScrollListener(listener: ScrollListener)

	/**
	 * Nullable: callers must handle a missing state Bundle.
	 */
	fun saveWebViewState(): Bundle?

	fun restoreWebViewState(bundle: Bundle)

	/**
	 * Headers default to an empty map, so a plain load sends no extra headers.
	 */
	fun loadUrl(url: String, headers: Map<String, String> = emptyMap())

	fun canGoBack(): Boolean

	fun goBack()

	fun clearHistory()

	fun stopLoad()

	fun onPause()

	fun onResume()

	fun destroy()

	/**
	 * Interface interested in page loading events via [PageListener]
	 */
	interface PageListener {
		/**
		 * Called when web page is fully loaded and ready to interact
		 */
		fun onPageReady(view: WebContentView, url: String?) {}

		// Has an empty default body. onPageFinished and onPageError have none, so every listener
		// must implement them.
		fun onPageStarted(view: WebContentView, url: String?) {}

		fun onPageFinished(view: WebContentView, url: String?)

		fun onPageError(errorCode: Int, url: String, description: String)
	}

	/**
	 * Interface interested in scroll events via [ScrollListener]
	 */
	fun interface ScrollListener {
		/**
		 * A fun interface, so a lambda can be passed. Keep that reference to remove the listener
		 * later.
		 */
		fun onScrollY(top: Int, totalScroll: Int)
	}

	companion object {

		/**
		 * Builds the platform-backed SystemWebContentView. Debugging stays off unless a caller
		 * passes true.
		 */
		fun createDefault(
			context: Context,
			debuggingEnabled: Boolean = false,
			logger: Logger,
			urlOpener: UrlOpener,
			metrica: Metrica
		): WebContentView =
			SystemWebContentView(context, debuggingEnabled, logger, urlOpener, metrica)

	}
}
