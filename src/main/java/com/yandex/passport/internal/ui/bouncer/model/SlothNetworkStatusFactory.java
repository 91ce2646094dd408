package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;


/**
 * Builds a SlothNetworkStatus from an Activity and the coroutine scopes. A new status object
 * is created on every get(), so any sharing must come from how the caller scopes it.
 */
public final class SlothNetworkStatusFactory implements Factory<SlothNetworkStatus> {
    private final Provider<Activity> activity;
    private final Provider<CoroutineScopes> coroutineContext;

    public SlothNetworkStatusFactory(final Provider<Activity> activity, final Provider<CoroutineScopes> coroutineContext) {
        super();
        this.activity = activity;
        this.coroutineContext = coroutineContext;
    }
    
    public static SlothNetworkStatusFactory create(final Provider<Activity> activity, final Provider<CoroutineScopes> coroutineContext) {
        return new SlothNetworkStatusFactory(activity, coroutineContext);
    }
    
    public static SlothNetworkStatus provideInstance(final Activity activity, final CoroutineScopes coroutineContext) {
        return new SlothNetworkStatus(activity, coroutineContext);
    }
    
    @Override
    public SlothNetworkStatus get() {
        // activity is resolved before coroutineContext.
        return provideInstance(this.activity.get(), this.coroutineContext.get());
    }
}
