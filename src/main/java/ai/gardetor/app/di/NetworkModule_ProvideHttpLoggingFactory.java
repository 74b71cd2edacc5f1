/*
 * Supplies the HttpLoggingInterceptor built by NetworkModule.provideLoggingInterceptor, and
 * because it has no inputs, a single factory object in InstanceHolder serves every caller.
 */
package ai.gardetor.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideHttpLoggingFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLogging();
  }

  public static HttpLoggingInterceptor provideHttpLogging() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingInterceptor());
  }

  /**
   * Sharing this factory does not share the interceptor: each get() calls
   * provideLoggingInterceptor again, and a null return throws NullPointerException.
   */
  public static final class InstanceHolder {
    public static final NetworkModule_ProvideHttpLoggingFactory INSTANCE = new NetworkModule_ProvideHttpLoggingFactory();
  }
}
