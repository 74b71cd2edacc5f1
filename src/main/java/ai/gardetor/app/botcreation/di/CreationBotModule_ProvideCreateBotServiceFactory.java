/*
 * Supplies the CreateBotService for Dagger by handing the Retrofit from retrofitProvider to
 * provideCreateBotService on the CreationBotModule held in module. The result passes through
 * Preconditions.checkNotNullFromProvides, so a null from the module method throws rather than
 * being injected.
 */
package ai.gardetor.app.botcreation.di;

import ai.gardetor.app.botcreation.data.service.CreateBotService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreationBotModule_ProvideCreateBotServiceFactory implements Factory<CreateBotService> {
  public CreationBotModule module;

  public Provider<Retrofit> retrofitProvider;

  @Override
  public CreateBotService get() {
    return provideCreateBotService(module, retrofitProvider.get());
  }

  public static CreateBotService provideCreateBotService(CreationBotModule instance,
      Retrofit retrofit) {
    // A null instance fails here with a NullPointerException before the module method runs.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateBotService(retrofit));
  }
}
