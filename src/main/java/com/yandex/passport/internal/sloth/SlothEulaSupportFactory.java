package com.yandex.passport.internal.sloth;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportProperties;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds SlothEulaSupport from a Context and PassportProperties. SlothWebParamsProviderImplFactory
 * also consumes PassportProperties.
 */
public final class SlothEulaSupportFactory implements AuthToken<SlothEulaSupport> {
    private final BrickProvider<Context> contextProvider;
    private final BrickProvider<PassportProperties> propertiesProvider;

    public SlothEulaSupportFactory(BrickProvider<Context> contextProvider, BrickProvider<PassportProperties> propertiesProvider) {
        this.contextProvider = contextProvider;
        this.propertiesProvider = propertiesProvider;
    }

    public static SlothEulaSupportFactory create(BrickProvider<Context> contextProvider, BrickProvider<PassportProperties> propertiesProvider) {
        return new SlothEulaSupportFactory(contextProvider, propertiesProvider);
    }

    public static SlothEulaSupport newInstance(Context context, PassportProperties properties) {
        return new SlothEulaSupport(context, properties);
    }

    @Override
    public SlothEulaSupport get() {
        // Both values are read from their providers on each call, so a new SlothEulaSupport comes
        // back every time.
        return newInstance(contextProvider.get(), propertiesProvider.get());
    }
}
