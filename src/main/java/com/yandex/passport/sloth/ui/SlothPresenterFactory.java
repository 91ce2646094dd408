package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.EventSender;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Despite the Presenter name this produces a SlothEventHandler, and viewProvider supplies a
 * SlothReporter rather than a view.
 */
public final class SlothPresenterFactory implements do1<SlothEventHandler> {
    private final KQ3<SlothReporter> viewProvider;

    private final KQ3<EventSender> eventSenderProvider;

    private final KQ3<SlothParams> paramsProvider;

    public SlothPresenterFactory(KQ3<SlothReporter> view,
                                 KQ3<EventSender> eventSender,
                                 KQ3<SlothParams> params) {
        this.viewProvider = view;
        this.eventSenderProvider = eventSender;
        this.paramsProvider = params;
    }

    public static SlothPresenterFactory create(KQ3<SlothReporter> view,
                                               KQ3<EventSender> eventSender,
                                               KQ3<SlothParams> params) {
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
