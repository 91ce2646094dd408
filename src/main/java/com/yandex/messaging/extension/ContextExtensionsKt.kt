/*
 * Kotlin extensions on Context for toasts, AppCompat drawables and color lists, the app's version,
 * receiver registration and ordered broadcasts that return a result. The blocking send wraps the
 * suspend send in runBlocking. The suspend send creates a CompletableDeferred and hands a callback
 * to the callback send, which wraps it in a fresh final receiver and sends an ordered broadcast.
 * When that receiver fires, invokeWithResult reads its result code, data and extras into a
 * BroadcastResult, and completeWithResult completes the deferred the caller is waiting on.
 */
package com.yandex.messaging.extension

import android.content.BroadcastReceiver
import kotlinx.coroutines.runBlocking
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import kotlinx.coroutines.CompletableDeferred

import unnamed.BroadcastResult
import unnamed.Subscription

public fun Context.showToast(message: String): Unit {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * A null from create becomes an IllegalArgumentException naming the id, so callers always get a
 * non-null drawable.
 */
public fun Context.getAnimatedVectorDrawable(drawableId: Int): AnimatedVectorDrawableCompat {
    return AnimatedVectorDrawableCompat.create(this, drawableId)
        ?: throw IllegalArgumentException("Can not create drawable $drawableId")
}

/**
 * PackageInfoCompat merges the major and minor version codes into one Long. The result is null
 * when getPackageInfo finds no package.
 */
public fun Context.getAppVersionCode(): Long? {
    return getPackageInfo()?.let { PackageInfoCompat.getLongVersionCode(it) }
}

public fun Context.getAppVersionName(): String? {
    return getPackageInfo()?.versionName
}

public fun Context.getColorStateList(colorResId: Int): ColorStateList {
    return AppCompatResources.getColorStateList(this, colorResId)
}

public fun Context.getDrawableCompat(drawableId: Int): Drawable {
    return AppCompatResources.getDrawable(this, drawableId)
        ?: throw IllegalArgumentException("Can not create drawable $drawableId")
}

public fun Context.getInputMethodManager(): InputMethodManager {
    return getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/**
 * API 33 and later use the PackageInfoFlags overload, older levels the int overload. Flag 0 asks
 * for no extra data. NameNotFoundException is turned into null, which both version getters pass
 * on.
 */
private fun Context.getPackageInfo(): PackageInfo? {
    return try {
        if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

// Shown only up to API 32.
public fun Context.showLongToastLegacy(message: Int): Unit {
    if (Build.VERSION.SDK_INT <= 32) {
        showLongToast(message)
    }
}

public fun Context.showLongToast(message: Int): Unit {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * The callback receives the receiver itself rather than the intent, so it can read fields such as
 * resultCode. The intent is ignored.
 */
private fun createReceiver(onReceive: Function1<BroadcastReceiver, Unit>): BroadcastReceiver {
    return object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onReceive.invoke(this)
        }
    }
}

/**
 * Each call makes a new receiver, so registering the same action twice gives two separate
 * registrations. The returned Subscription unregisters only the receiver created by this call.
 */
public fun Context.registerReceiver(
    action: String,
    exported: Boolean,
    onReceive: Function1<BroadcastReceiver, Unit>,
): Subscription {
    val receiver = createReceiver(onReceive)
    registerReceiverInternal(receiver, IntentFilter(action), exported)
    return Subscription { unregisterReceiver(receiver) }
}

/**
 * A null scheduler lets Android deliver broadcasts on the main thread. A null broadcastPermission
 * places no permission requirement on senders.
 */
public fun Context.registerReceiverInternal(
    receiver: BroadcastReceiver?,
    intent: IntentFilter,
    exported: Boolean,
    scheduler: Handler? = null,
    broadcastPermission: String? = null,
): Unit {
    // 2 = RECEIVER_EXPORTED, 4 = RECEIVER_NOT_EXPORTED
    ContextCompat.registerReceiver(this, receiver, intent, broadcastPermission, scheduler, if (exported) 2 else 4)
}

/**
 * Suspends until the ordered broadcast's final receiver fires. This code has no timeout of its
 * own.
 */
public suspend fun Context.sendBroadcastForResult(
    intent: Intent,
    receiverPermission: String?,
    resultHandler: Handler?,
    initialCode: Int,
    initialData: String?,
    initialExtras: Bundle?,
): BroadcastResult {
    // Bridges the one-shot receiver callback back into this coroutine.
    val deferred: CompletableDeferred<BroadcastResult> = CompletableDeferred()
    sendBroadcastWithResultCallback(
        intent,
        receiverPermission,
        resultHandler,
        initialCode,
        initialData,
        initialExtras,
    ) { result -> completeWithResult(deferred, result) }
    return deferred.await()
}

/**
 * complete returns false and changes nothing if the deferred is already done, so only the first
 * result counts.
 */
private fun completeWithResult(bc: CompletableDeferred<BroadcastResult>, result: BroadcastResult): Unit {
    bc.complete(result)
}

public fun Context.sendBroadcastForResultBlocked(
    intent: Intent,
    receiverPermission: String? = null,
    resultHandler: Handler? = null,
    initialCode: Int,
    initialData: String? = null,
    initialExtras: Bundle? = null,
): BroadcastResult {
    // With no handler, Android delivers the result on the main looper. Example: calling this from
    // the main thread without a handler throws before anything is sent.
    val looper = resultHandler?.looper ?: Looper.getMainLooper()
    // Blocking the thread that has to deliver the result would never return.
    if (looper == Looper.myLooper()) {
        throw IllegalArgumentException("Sending and receiving on the same thread cause a deadlock")
    }
    // runBlocking holds the calling thread until the final receiver's thread completes the
    // deferred.
    return runBlocking {
        sendBroadcastForResult(intent, receiverPermission, resultHandler, initialCode, initialData, initialExtras)
    }
}

public fun Context.sendBroadcastWithResultCallback(
    intent: Intent,
    receiverPermission: String?,
    resultHandler: Handler?,
    initialCode: Int,
    initialData: String?,
    initialExtras: Bundle?,
    resultReceiver: Function1<BroadcastResult, Unit>,
): Unit {
    // A fresh receiver serves as the final result receiver for each send.
    sendOrderedBroadcastWithReceiver(
        intent,
        receiverPermission,
        resultHandler,
        initialCode,
        initialData,
        initialExtras,
        createReceiver { receiver -> invokeWithResult(resultReceiver, receiver) },
    )
}

public fun Context.sendOrderedBroadcastWithReceiver(
    intent: Intent,
    receiverPermission: String?,
    scheduler: Handler?,
    initialCode: Int,
    initialData: String?,
    initialExtras: Bundle?,
    resultReceiver: BroadcastReceiver?,
): Unit {
    // The framework method takes the receiver before the scheduler, so the order here differs from
    // this function's own parameter order.
    sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras)
}

private fun invokeWithResult(
    f: Function1<BroadcastResult, Unit>,
    receiver: BroadcastReceiver,
): Unit {
    // getResultExtras(false) returns the current extras without creating an empty Bundle, so
    // extras may be null.
    f(BroadcastResult(receiver.resultCode, receiver.resultData, receiver.getResultExtras(false)))
}

// Shown only up to API 32.
public fun Context.showShortToastLegacy(message: Int): Unit {
    if (Build.VERSION.SDK_INT <= 32) {
        showShortToast(message)
    }
}

public fun Context.showShortToast(message: Int): Unit {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
