/*
 * Dagger factory for SlothEulaSupport, which needs an Android Context and PassportProperties. Both
 * are taken from their providers on each get() and handed to newInstance in that order.
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportProperties;


public final class SlothEulaSupportFactory implements Factory<SlothEulaSupport> {
    private final Provider<Context> contextProvider;
    private final Provider<PassportProperties> propertiesProvider;

    public SlothEulaSupportFactory(Provider<Context> contextProvider, Provider<PassportProperties> propertiesProvider) {
        this.contextProvider = contextProvider;
        this.propertiesProvider = propertiesProvider;
    }

    public static SlothEulaSupportFactory create(Provider<Context> contextProvider, Provider<PassportProperties> propertiesProvider) {
        return new SlothEulaSupportFactory(contextProvider, propertiesProvider);
    }

    public static SlothEulaSupport newInstance(Context context, PassportProperties properties) {
        return new SlothEulaSupport(context, properties);
    }

    @Override
    public SlothEulaSupport get() {
        // The Context is resolved first, then the properties. The two values go positionally into
        // the SlothEulaSupport constructor, and every call creates a new object.
        return newInstance(contextProvider.get(), propertiesProvider.get());
    }
}
