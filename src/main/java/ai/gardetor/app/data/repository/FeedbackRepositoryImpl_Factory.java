/*
 * Dagger factory that builds a FeedbackRepositoryImpl from the ChatApi supplied by
 * chatApiProvider.
 */
package ai.gardetor.app.data.repository;

import ai.gardetor.app.data.source.remote.ChatApi;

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
public final class FeedbackRepositoryImpl_Factory implements Factory<FeedbackRepositoryImpl> {
  // Must be assigned before get(), which reads it without a null check.
  public Provider<ChatApi> chatApiProvider;

  @Override
  public FeedbackRepositoryImpl get() {
    return newInstance(chatApiProvider.get());
  }

  // Direct construction path for callers that already hold a ChatApi instance.
  public static FeedbackRepositoryImpl newInstance(ChatApi chatApi) {
    return new FeedbackRepositoryImpl(chatApi);
  }
}
