/*
 * Builds a SlothRunner from a SlothDependenciesFactory and a SlothPerformerModel for Dagger. get()
 * resolves both providers and passes them to newInstance, which calls the SlothRunner constructor.
 * Java evaluates arguments left to right, so the feature provider always runs before the model
 * provider.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;


/**
 * The Factory type parameter makes this class produce SlothRunner, so Dagger reaches it whenever a
 * SlothRunner is requested.
 */
public final class SlothSessionModelFactory implements Factory<SlothRunner> {
  private final Provider<SlothDependenciesFactory> featureProvider;

  private final Provider<SlothPerformerModel> modelProvider;

  public SlothSessionModelFactory(Provider<SlothDependenciesFactory> featureProvider,
      Provider<SlothPerformerModel> modelProvider) {
    this.featureProvider = featureProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public SlothRunner get() {
    return newInstance(featureProvider.get(), modelProvider.get());
  }

  public static SlothSessionModelFactory create(Provider<SlothDependenciesFactory> featureProvider,
      Provider<SlothPerformerModel> modelProvider) {
    return new SlothSessionModelFactory(featureProvider, modelProvider);
  }

  public static SlothRunner newInstance(SlothDependenciesFactory feature, SlothPerformerModel model) {
    return new SlothRunner(feature, model);
  }
}
