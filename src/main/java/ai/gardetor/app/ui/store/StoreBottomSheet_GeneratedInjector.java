/*
 * Entry point in the fragment component whose inject method the store bottom sheet's base class
 * calls to set a StoreBottomSheet's members.
 */
package ai.gardetor.app.ui.store;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StoreBottomSheet.class
)
public interface StoreBottomSheet_GeneratedInjector {
  void inject(StoreBottomSheet storeBottomSheet);
}
