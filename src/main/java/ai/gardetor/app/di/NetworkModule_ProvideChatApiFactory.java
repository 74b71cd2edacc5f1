/*
 * Supplies a ChatApi by passing the Retrofit from retrofitProvider to
 * NetworkModule.INSTANCE.provideChatApi.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.remote.ChatApi;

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
public final class NetworkModule_ProvideChatApiFactory implements Factory<ChatApi> {
  public Provider<Retrofit> retrofitProvider;

  @Override
  public ChatApi get() {
    return provideChatApi(retrofitProvider.get());
  }

  /**
   * This static form lets a caller that already holds a Retrofit skip the provider, and if the
   * module returns null it throws NullPointerException instead of returning null.
   */
  public static ChatApi provideChatApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChatApi(retrofit));
  }
}
