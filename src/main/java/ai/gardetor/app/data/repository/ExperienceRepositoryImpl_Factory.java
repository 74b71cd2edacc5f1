/*
 * Dagger factory that makes an ExperienceRepositoryImpl around the ExperienceApi supplied by
 * experienceApiProvider.
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.data.source.remote.ExperienceApi;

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
public final class ExperienceRepositoryImpl_Factory implements Factory<ExperienceRepositoryImpl> {
  // Set only from outside the class; a null value here makes get() throw a NullPointerException.
  public Provider<ExperienceApi> experienceApiProvider;

  @Override
  public ExperienceRepositoryImpl get() {
    return newInstance(experienceApiProvider.get());
  }

  // Builds a new repository from an existing ExperienceApi without going through the provider.
  public static ExperienceRepositoryImpl newInstance(ExperienceApi experienceApi) {
    return new ExperienceRepositoryImpl(experienceApi);
  }
}
