/*
 * Builds SlothEventHandler objects from three providers, fetching the reporter, event sender and
 * params on each get() and passing them straight to the constructor.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.sloth.EventSender;
import com.yandex.passport.sloth.SlothEventReporter;
import com.yandex.passport.sloth.data.SlothParams;


/**
 * Despite the Presenter name this produces a SlothEventHandler, and viewProvider supplies a
 * SlothEventReporter rather than a view.
 */
public final class SlothPresenterFactory implements Factory<SlothEventHandler> {
    private final Provider<SlothEventReporter> viewProvider;

    private final Provider<EventSender> eventSenderProvider;

    private final Provider<SlothParams> paramsProvider;

    public SlothPresenterFactory(Provider<SlothEventReporter> view,
                                 Provider<EventSender> eventSender,
                                 Provider<SlothParams> params) {
        this.viewProvider = view;
        this.eventSenderProvider = eventSender;
        this.paramsProvider = params;
    }

    public static SlothPresenterFactory create(Provider<SlothEventReporter> view,
                                               Provider<EventSender> eventSender,
                                               Provider<SlothParams> params) {
        return new SlothPresenterFactory(view, eventSender, params);
    }

    /**
     * Static form for callers that already hold the three values; it adds no checks, so nulls
     * reach the SlothEventHandler constructor unchanged.
     */
    public static SlothEventHandler providePresenter(SlothEventReporter view, EventSender eventSender, SlothParams params) {
        return new SlothEventHandler(view, eventSender, params);
    }

    @Override
    public SlothEventHandler get() {
        // Every call resolves all three providers in reporter, sender, params order and returns a
        // fresh handler, so any sharing must come from a caching wrapper around this factory.
        return providePresenter(viewProvider.get(), eventSenderProvider.get(), paramsProvider.get());
    }
}
