/*
 * Supplies a BotServiceApi by taking a Retrofit from retrofitProvider and passing it to
 * provideBotServiceApi on the NetworkModule singleton, which must not return null.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.remote.BotServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideBotServiceApiFactory implements Factory<BotServiceApi> {
  /**
   * This must be set before get() is called, and get() asks it for a Retrofit every time, so
   * whether one Retrofit is reused depends on the provider.
   */
  public Provider<Retrofit> retrofitProvider;

  @Override
  public BotServiceApi get() {
    return provideBotServiceApi(retrofitProvider.get());
  }

  public static BotServiceApi provideBotServiceApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBotServiceApi(retrofit));
  }
}
