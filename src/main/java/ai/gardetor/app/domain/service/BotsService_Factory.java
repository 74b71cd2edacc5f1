/*
 * Builds a BotsService from an Android Context and a BotsRepository. get() reads both providers
 * and passes them to newInstance, which calls the constructor.
 */
package ai.gardetor.app.domain.service;

import ai.gardetor.app.domain.repository.BotsRepository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BotsService_Factory implements Factory<BotsService> {
  public Provider<Context> contextProvider;

  public Provider<BotsRepository> botsRepositoryProvider;

  @Override
  public BotsService get() {
    // Both providers are queried on every call, so each get() constructs a separate BotsService.
    return newInstance(contextProvider.get(), botsRepositoryProvider.get());
  }

  public static BotsService newInstance(Context context, BotsRepository botsRepository) {
    return new BotsService(context, botsRepository);
  }
}
