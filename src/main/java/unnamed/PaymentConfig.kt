/*
 * Six top-level values, each set once from a call on com.yandex.xplat.payment.sdk.C.a when this
 * file's class loads.
 */
package unnamed

val keyA = com.yandex.xplat.payment.sdk.C.a.e()

val keyB = com.yandex.xplat.payment.sdk.C.a.b()

val keyC = com.yandex.xplat.payment.sdk.C.a.c()

val keyD = com.yandex.xplat.payment.sdk.C.a.d()

val keyE = com.yandex.xplat.payment.sdk.C.a.a()

val keyF = com.yandex.xplat.payment.sdk.C.a.f()
