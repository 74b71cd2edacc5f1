/*
 * Exposes a MotionLayout root through the ViewBinding contract; getRoot returns whatever value
 * rootView currently holds.
 */
package ai.gardetor.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectBotsBinding implements ViewBinding {
  public MotionLayout rootView;

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }
}
