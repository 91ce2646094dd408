package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.EventSender;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;

/**
 * Despite the Presenter name this produces a SlothEventHandler, and viewProvider supplies a
 * SlothReporter rather than a view.
 */
public final class SlothPresenterFactory implements Factory<SlothEventHandler> {
    private final Factory<SlothReporter> viewProvider;

    private final Factory<EventSender> eventSenderProvider;

    private final Factory<SlothParams> paramsProvider;

    public SlothPresenterFactory(Factory<SlothReporter> view,
                                 Factory<EventSender> eventSender,
                                 Factory<SlothParams> params) {
        this.viewProvider = view;
        this.eventSenderProvider = eventSender;
        this.paramsProvider = params;
    }

    public static SlothPresenterFactory create(Factory<SlothReporter> view,
                                               Factory<EventSender> eventSender,
                                               Factory<SlothParams> params) {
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
