package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of item_experience_header. The root is the only view, so rootView and textView
 * are the same TextView.
 */
public final class ItemExperienceHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public ItemExperienceHeaderBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_experience_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceHeaderBinding bind(@NonNull View rootView) {
    // Guards Java callers that ignore @NonNull, failing here with the name "rootView" instead of
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the only view, so no lookup can fail; the cast throws if the layout root is
    // not a TextView.
    TextView textView = (TextView) rootView;
    // Both fields hold the same object, so text set through either one shows in the root.
    return new ItemExperienceHeaderBinding((TextView) rootView, textView);
  }
}
