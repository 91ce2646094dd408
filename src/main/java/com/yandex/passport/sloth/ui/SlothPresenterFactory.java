package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.sloth.EventSender;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;


/**
 * Despite the Presenter name this produces a SlothEventHandler, and viewProvider supplies a
 * SlothReporter rather than a view.
 */
public final class SlothPresenterFactory implements Factory<SlothEventHandler> {
    private final Provider<SlothReporter> viewProvider;

    private final Provider<EventSender> eventSenderProvider;

    private final Provider<SlothParams> paramsProvider;

    public SlothPresenterFactory(Provider<SlothReporter> view,
                                 Provider<EventSender> eventSender,
                                 Provider<SlothParams> params) {
        this.viewProvider = view;
        this.eventSenderProvider = eventSender;
        this.paramsProvider = params;
    }

    public static SlothPresenterFactory create(Provider<SlothReporter> view,
                                               Provider<EventSender> eventSender,
                                               Provider<SlothParams> params) {
        return new SlothPresenterFactory(view, eventSender, params);
    }

    public static SlothEventHandler providePresenter(SlothReporter view, EventSender eventSender, SlothParams params) {
        return new SlothEventHandler(view, eventSender, params);
    }

    @Override
    public SlothEventHandler get() {
        // Each get() reads all three providers and returns a new SlothEventHandler; nothing is
        // cached here.
        return providePresenter(viewProvider.get(), eventSenderProvider.get(), paramsProvider.get());
    }
}
