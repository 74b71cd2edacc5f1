/*
 * Builds the AppDatabase by passing a Context from contextProvider to provideAppDatabase on the
 * held DatabaseModule, and rejects a null result before it reaches a caller.
 */
package ai.gardetor.app.di;

import ai.gardetor.app.data.source.local.AppDatabase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  /**
   * Both public fields must be set before get() runs, because there is no constructor to set them,
   * and if either is null get() throws NullPointerException.
   */
  public DatabaseModule module;

  public Provider<Context> contextProvider;

  @Override
  public AppDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static AppDatabase provideDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
