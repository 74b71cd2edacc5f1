/*
 * Binds the item_create_chat layout, made of a LinearLayout root, its icon and its title. bind
 * looks up iconImageView and tvTitle by id, uses the root itself as linearLayout, and returns a
 * binding only when both lookups succeed. inflate builds the views and calls bind.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of item_create_chat. linearLayout is the root itself, not a separate child.
 */
public final class ItemCreateChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvTitle;

  public ItemCreateChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImageView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.linearLayout = linearLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params without attaching it; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_create_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the one that failed, which the code
      // after the block turns into the exception message.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The root view is reused as linearLayout with no lookup. This relies on the layout root
      // being a LinearLayout, and no failing id is recorded for it.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and linearLayout end up as the same object, so a change made through either field
      // shows in both.
      return new ItemCreateChatBinding((LinearLayout) rootView, iconImageView, linearLayout,
          tvTitle);
    }
    // For a missing tvTitle the message ends with the full resource name in the package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
