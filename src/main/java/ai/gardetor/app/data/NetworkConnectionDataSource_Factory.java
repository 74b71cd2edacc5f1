/*
 * Dagger factory that builds a NetworkConnectionDataSource from an Android Context obtained
 * through a Provider.
 */
package ai.gardetor.app.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkConnectionDataSource_Factory implements Factory<NetworkConnectionDataSource> {
  // Assigned only from outside this class; get() dereferences it, so it must be set before the
  // first get() call.
  public Provider<Context> contextProvider;

  @Override
  public NetworkConnectionDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkConnectionDataSource newInstance(Context context) {
    return new NetworkConnectionDataSource(context);
  }
}
