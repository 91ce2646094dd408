package com.yandex.passport.internal.ui.bouncer.model;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineContextProvider;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a SlothNetworkStatus from an Activity and a CoroutineContextProvider. A new status object
 * is created on every get(), so any sharing must come from how the caller scopes it.
 */
public final class SlothNetworkStatusFactory implements AuthToken<SlothNetworkStatus> {
    private final BrickProvider<Activity> activity;
    private final BrickProvider<CoroutineContextProvider> coroutineContext;

    public SlothNetworkStatusFactory(final BrickProvider<Activity> activity, final BrickProvider<CoroutineContextProvider> coroutineContext) {
        super();
        this.activity = activity;
        this.coroutineContext = coroutineContext;
    }
    
    public static SlothNetworkStatusFactory create(final BrickProvider<Activity> activity, final BrickProvider<CoroutineContextProvider> coroutineContext) {
        return new SlothNetworkStatusFactory(activity, coroutineContext);
    }
    
    public static SlothNetworkStatus provideInstance(final Activity activity, final CoroutineContextProvider coroutineContext) {
        return new SlothNetworkStatus(activity, coroutineContext);
    }
    
    @Override
    public SlothNetworkStatus get() {
        // activity is resolved before coroutineContext.
        return provideInstance(this.activity.get(), this.coroutineContext.get());
    }
}
