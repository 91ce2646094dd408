/*
 * Supplies SlothPerformerModel instances to Dagger. get() pulls a CommandPerformerRegistry from
 * the stored provider and hands it to newInstance, which calls the constructor directly. create()
 * is the static way to build this factory, and newInstance lets callers that already hold a
 * registry skip the provider.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.sloth.performers.CommandPerformerRegistry;


public final class SlothPerformerModelFactory implements Factory<SlothPerformerModel> {
  private final Provider<CommandPerformerRegistry> performerProvider;

  public SlothPerformerModelFactory(Provider<CommandPerformerRegistry> performerProvider) {
    this.performerProvider = performerProvider;
  }

  @Override
  public SlothPerformerModel get() {
    return newInstance(performerProvider.get());
  }

  public static SlothPerformerModelFactory create(Provider<CommandPerformerRegistry> performerProvider) {
    return new SlothPerformerModelFactory(performerProvider);
  }

  public static SlothPerformerModel newInstance(CommandPerformerRegistry performerRegistry) {
    return new SlothPerformerModel(performerRegistry);
  }
}
