/*
 * Holds typed references to the views of the dialog_fragment_preview_photo layout, whose root is a
 * FrameLayout. inflate builds and optionally attaches the tree, then bind resolves the close
 * image, the pager, and the share image, or throws naming the first absent id.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class DialogFragmentPreviewPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  /**
   * Despite its name, this field holds a ViewPager2. bind's assignment casts the view with this id
   * to ViewPager2, so a RecyclerView there would throw ClassCastException.
   */
  @NonNull
  public final ViewPager2 previewRecyclerView;

  @NonNull
  public final ImageView shareImageView;

  public DialogFragmentPreviewPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ViewPager2 previewRecyclerView,
      @NonNull ImageView shareImageView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.previewRecyclerView = previewRecyclerView;
    this.shareImageView = shareImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPreviewPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Three lookups. The first null one breaks out with id still set, so the error names that
    // view.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.previewRecyclerView;
      ViewPager2 previewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewRecyclerView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. It runs only when all three children exist.
      return new DialogFragmentPreviewPhotoBinding((FrameLayout) rootView, closeImageView,
          previewRecyclerView, shareImageView);
    }
    // Converts the failing int id to its "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
