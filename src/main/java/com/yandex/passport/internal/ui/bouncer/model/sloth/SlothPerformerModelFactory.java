package com.yandex.passport.internal.ui.bouncer.model.sloth;

import com.yandex.passport.internal.sloth.performers.CommandPerformerRegistry;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a SlothPerformerModel from the registry that performerProvider supplies. Only the
 * provider is held, so the registry is fetched on each get() and not at construction.
 */
public final class SlothPerformerModelFactory implements AuthToken<SlothPerformerModel> {
  private final BrickProvider<CommandPerformerRegistry> performerProvider;

  public SlothPerformerModelFactory(BrickProvider<CommandPerformerRegistry> performerProvider) {
    this.performerProvider = performerProvider;
  }

  @Override
  public SlothPerformerModel get() {
    return newInstance(performerProvider.get());
  }

  public static SlothPerformerModelFactory create(BrickProvider<CommandPerformerRegistry> performerProvider) {
    return new SlothPerformerModelFactory(performerProvider);
  }

  public static SlothPerformerModel newInstance(CommandPerformerRegistry performerRegistry) {
    return new SlothPerformerModel(performerRegistry);
  }
}
