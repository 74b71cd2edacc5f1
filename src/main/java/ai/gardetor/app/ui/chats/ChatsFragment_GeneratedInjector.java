/*
 * Declares the entry point, installed in Hilt's fragment component, through which a ChatsFragment
 * instance receives its injected fields.
 */
package ai.gardetor.app.ui.chats;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatsFragment_GeneratedInjector {
  void inject(ChatsFragment chatsFragment);
}
