/*
 * Builds a CreationBotRepositoryImpl for Dagger. get() takes one Context and one CreateBotService
 * from the two provider fields and passes them to newInstance, which calls the constructor. Both
 * provider fields must be assigned before get() is called.
 */
package ai.gardetor.app.botcreation.data.repository;

import ai.gardetor.app.botcreation.data.service.CreateBotService;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreationBotRepositoryImpl_Factory implements Factory<CreationBotRepositoryImpl> {
  public Provider<Context> contextProvider;

  public Provider<CreateBotService> createBotServiceProvider;

  @Override
  public CreationBotRepositoryImpl get() {
    return newInstance(contextProvider.get(), createBotServiceProvider.get());
  }

  /**
   * Each call constructs a new repository, and nothing is cached here, so any scoping has to be
   * applied by whoever wraps this factory.
   */
  public static CreationBotRepositoryImpl newInstance(Context context,
      CreateBotService createBotService) {
    return new CreationBotRepositoryImpl(context, createBotService);
  }
}
