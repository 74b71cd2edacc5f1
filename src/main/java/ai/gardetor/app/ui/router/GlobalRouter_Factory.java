/*
 * Builds GlobalRouter for Dagger by reading a Context from contextProvider in get and passing it
 * to newInstance.
 */
package ai.gardetor.app.ui.router;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalRouter_Factory implements Factory<GlobalRouter> {
  public Provider<Context> contextProvider;

  @Override
  public GlobalRouter get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Static entry for callers that already have a Context; it only calls the constructor.
   */
  public static GlobalRouter newInstance(Context context) {
    return new GlobalRouter(context);
  }
}
