package com.yandex.passport.internal.ui.bouncer.model.sloth;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces a SlothRunner, not a session model, from a SlothDependenciesFactory and a
 * SlothPerformerModel.
 */
public final class SlothSessionModelFactory implements AuthToken<SlothRunner> {
  private final BrickProvider<SlothDependenciesFactory> featureProvider;

  private final BrickProvider<SlothPerformerModel> modelProvider;

  public SlothSessionModelFactory(BrickProvider<SlothDependenciesFactory> featureProvider,
      BrickProvider<SlothPerformerModel> modelProvider) {
    this.featureProvider = featureProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public SlothRunner get() {
    // Java evaluates arguments left to right, so featureProvider is queried before modelProvider
    // on every call.
    return newInstance(featureProvider.get(), modelProvider.get());
  }

  public static SlothSessionModelFactory create(BrickProvider<SlothDependenciesFactory> featureProvider,
      BrickProvider<SlothPerformerModel> modelProvider) {
    return new SlothSessionModelFactory(featureProvider, modelProvider);
  }

  public static SlothRunner newInstance(SlothDependenciesFactory feature, SlothPerformerModel model) {
    return new SlothRunner(feature, model);
  }
}
