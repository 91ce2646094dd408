// Stand-in for Play services auth-api-phone (SmsRetriever): starting the retriever or the user
// consent succeeds at once; the SMS itself arrives as the SMS_RETRIEVED broadcast, which the
// system (or the start command) sends.
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.tasks.Task

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient(context)
}

class SmsRetrieverClient(val context: Context) {
    fun startSmsRetriever(): Task<Void?> = Task.forResult(null)
    fun startSmsUserConsent(senderPhoneNumber: String?): Task<Void?> = Task.forResult(null)
}
