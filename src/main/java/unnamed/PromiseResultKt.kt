package unnamed

import com.yandex.xplat.common.KromiseKt

fun<T> FileResult<T>.toPromise() : Promise<T> {
    // Exactly one branch runs. The value and the error are never both forwarded.
    if (this.isValue()) {
        return KromiseKt.m(this.value())
    } else {
        return KromiseKt.k(this.error())
    }
}
