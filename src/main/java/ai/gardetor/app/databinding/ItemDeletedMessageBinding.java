/*
 * Binds the item_deleted_message layout, a FrameLayout root with messageLayout inside it. inflate
 * creates the views and calls bind, which looks up messageLayout by id and throws a
 * NullPointerException naming that id when it is not found.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the bubble of item_deleted_message. messageLayout is a direct child of the FrameLayout root,
 * so its gravity moves the bubble to either side.
 */
public final class ItemDeletedMessageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout messageLayout;

  public ItemDeletedMessageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout messageLayout) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeletedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it. addView runs only when
    // attachToParent is true, and it throws if parent is null at that point.
    View root = inflater.inflate(R.layout.item_deleted_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeletedMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageLayout;
      // The search excludes rootView, so the root cannot stand in for messageLayout even if it
      // carried that id.
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemDeletedMessageBinding((FrameLayout) rootView, messageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
