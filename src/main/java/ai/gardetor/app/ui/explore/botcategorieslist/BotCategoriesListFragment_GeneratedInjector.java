/*
 * Entry point installed in Hilt's FragmentComponent. Hilt_BotCategoriesListFragment casts its
 * component to this interface and calls inject to fill BotCategoriesListFragment's injected
 * members.
 */
package ai.gardetor.app.ui.explore.botcategorieslist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BotCategoriesListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BotCategoriesListFragment_GeneratedInjector {
  void inject(BotCategoriesListFragment botCategoriesListFragment);
}
