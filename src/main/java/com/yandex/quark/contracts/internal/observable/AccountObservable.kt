/*
 * Fixes the generic Observable contract to AccountObserver as its observer type.
 */
package com.yandex.quark.contracts.internal.observable

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.auth.AccountObserver

@InternalApi
public interface AccountObservable : Observable<AccountObserver>
