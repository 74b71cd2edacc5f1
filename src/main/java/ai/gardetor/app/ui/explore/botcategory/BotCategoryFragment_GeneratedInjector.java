/*
 * Entry point installed in Hilt's FragmentComponent. Hilt_BotCategoryFragment casts its component
 * to this interface to inject BotCategoryFragment's members.
 */
package ai.gardetor.app.ui.explore.botcategory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BotCategoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BotCategoryFragment_GeneratedInjector {
  void inject(BotCategoryFragment botCategoryFragment);
}
