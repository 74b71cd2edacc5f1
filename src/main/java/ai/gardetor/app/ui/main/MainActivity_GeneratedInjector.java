/*
 * Entry point installed in Hilt's ActivityComponent; Hilt_MainActivity casts its component to this
 * type to inject a MainActivity's fields.
 */
package ai.gardetor.app.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
public interface MainActivity_GeneratedInjector {
  void inject(MainActivity mainActivity);
}
