/*
 * Exposes a LinearLayout as the binding's root view, returned unchanged by getRoot to satisfy the
 * ViewBinding interface.
 */
package ai.gardetor.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPickImageBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
