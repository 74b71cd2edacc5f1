/*
 * Supplies the Gson from NetworkModule.INSTANCE.provideGson, and because it needs no inputs, one
 * shared factory instance is kept in InstanceHolder.
 */
package ai.gardetor.app.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson());
  }

  /**
   * The JVM initializes this nested class only on first use, so INSTANCE is created lazily and
   * only once, but every get() still calls provideGson again.
   */
  public static final class InstanceHolder {
    public static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();
  }
}
