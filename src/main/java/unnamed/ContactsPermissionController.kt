/*
 * Manages the READ_CONTACTS runtime permission for an activity. It reads the current state and
 * sends requests through a lazily provided PermissionManager under one fixed request code. A
 * SharedPreferences counter caps unforced requests at three, and request counts and results are
 * reported to analytics. Results reach the external listener only after setListener registers the
 * internal callback with the manager, and removeListener unregisters it. When no manager is
 * available, requests are skipped and the state reads as denied.
 */
package unnamed

import android.app.Activity
import android.content.SharedPreferences

import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.contacts.PermissionState

class ContactsPermissionController(
    private val mActivity: Activity,
    private val mPermissionManager: LazyProvider<PermissionManager>,
    private val sharedPreferences: SharedPreferences,
    private val analytics: MessengerAnalytics
) {
  private var listener: PermissionListener? = null

  /**
   * Wraps the external listener so each result is logged before it is forwarded; it stays
   * registered even when setListener received null.
   */
  private val permissionListener: PermissionListener = object : PermissionListener {
    override fun onPermissionResult(result: PermissionRequestResult) {
      logResult(analytics, result)
      listener?.onPermissionResult(result)
    }
  }

  private fun sendPermissionRequest(madeRequestsCount: Int? = null) {
    logRequestCount(analytics, madeRequestsCount)
    mPermissionManager.get()?.requestPermissions(
        PermissionRequestBuilder()
            .message(Strings.contactsPermission)
            .requestCode(REQUEST_CODE)
            .addPermission(Permission.READ_CONTACTS)
            .build()
    )
  }

  val isDenied: Boolean
    get() = getPermissionState() == PermissionState.DENIED

  fun getPermissionState(): PermissionState {
    // Falls back to DENIED both when no manager is available and when the utility returns null.
    return PermissionUtils.getPermissionState(mPermissionManager.get() ?: return PermissionState.DENIED, Permission.READ_CONTACTS) ?: return PermissionState.DENIED
  }

  fun setListener(listener: PermissionListener?) {
    this.listener = listener
    mPermissionManager.get()?.setPermissionCallback(REQUEST_CODE, permissionListener::onPermissionResult)
  }

  fun removeListener() {
    listener = null
    mPermissionManager.get()?.removePermissionCallback(REQUEST_CODE)
  }

  fun requestContacts(force: Boolean): Boolean {
    if (force) {
      sendPermissionRequest()
      return true
    }

    val madeRequestsCount = sharedPreferences.getInt(KEY_REQUESTED_CONTACTS_COUNT, 0)
    // Example: a stored count of 2 in the denied state sends a request logged with count 2 and
    // stores 3; after that only forced requests go out.
    if (isDenied && madeRequestsCount < 3) {
      sharedPreferences.edit().putInt(KEY_REQUESTED_CONTACTS_COUNT, madeRequestsCount + 1).apply()

      sendPermissionRequest(madeRequestsCount)
      return true
    }

    return false
  }

  fun openSettingsOrRequest() {
    val state = getPermissionState()
    // Only NEVER_ASK opens app settings and only DENIED sends a new request; any other state, such
    // as GRANTED, does nothing.
    if (state == PermissionState.NEVER_ASK) {
      openAppSettings(mActivity)
    } else if (state == PermissionState.DENIED) {
      sendPermissionRequest()
    }
  }

  companion object {
    private const val REQUEST_CODE = 55070
    private const val KEY_REQUESTED_CONTACTS_COUNT = "contacts_requested_count"

    fun logRequestCount(
        analytics: MessengerAnalytics,
        madeRequestsCount: Int?
    ) {
      analytics.reportEvent("contacts_permission_request", "requests_count", madeRequestsCount)
    }

    fun logResult(analytics: MessengerAnalytics, result: PermissionRequestResult) {
      logPermissionState(analytics, when {
        result.isGranted() -> PermissionState.GRANTED
        result.isPermanentlyDenied() -> PermissionState.NEVER_ASK
        else -> PermissionState.DENIED
      })
    }

    fun logPermissionState(
        analytics: MessengerAnalytics,
        result: PermissionState
    ) {
      analytics.reportValue("contacts permission", result.loggingName)
      analytics.reportEvent("contacts_permission_result", "permission_result", result.loggingName)
    }

  }
}
