/*
 * Entry point installed in the fragment component that lets the component inject dependencies into
 * a BotCreationFragment.
 */
package ai.gardetor.app.ui.createbot;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BotCreationFragment.class
)
public interface BotCreationFragment_GeneratedInjector {
  /**
   * Hilt_BotCreationFragment.inject() casts its component to this interface and calls this method
   * once per fragment instance.
   */
  void injectBotCreationFragment(BotCreationFragment botCreationFragment);
}
