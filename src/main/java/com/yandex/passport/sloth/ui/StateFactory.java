/*
 * Stateless singleton factory whose get() returns a new SlothMetricaReporter on each call.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;


public final class StateFactory implements Factory<SlothMetricaReporter> {

    @Override
    public SlothMetricaReporter get() {
        return provideState();
    }

    public static SlothMetricaReporter provideState() {
        return new SlothMetricaReporter();
    }

    public static StateFactory create() {
        // Holder initialises the shared instance lazily on the first create().
        return Holder.instance;
    }

    private static final class Holder {
        private static final StateFactory instance = new StateFactory();
    }
}
