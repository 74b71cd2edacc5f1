/*
 * Presents a RecyclerView as the binding root; getRoot returns the public, reassignable rootView
 * field.
 */
package ai.gardetor.app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogVoicePickBinding implements ViewBinding {
  public RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
