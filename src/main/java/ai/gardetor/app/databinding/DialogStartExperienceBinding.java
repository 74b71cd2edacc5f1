/*
 * Wraps the dialog_start_experience layout, a ConstraintLayout root holding a close icon, an
 * image, a text view, a start button and two guidelines, in typed fields. inflate creates the tree
 * and passes it to bind. bind finds each of the six children by id, in order, and either builds
 * the holder or throws with the first absent id.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStartExperienceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  /**
   * Guidelines are bound even though they draw nothing; bind requires both of them, so removing
   * either one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideBegin;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView textView;

  public DialogStartExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull Guideline guideBegin,
      @NonNull Guideline guideEnd, @NonNull ImageView imageView, @NonNull Button startButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.guideBegin = guideBegin;
    this.guideEnd = guideEnd;
    this.imageView = imageView;
    this.startButton = startButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters here, because attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_start_experience, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartExperienceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // These ids use underscores (guide_begin, guide_end) while the fields are camel-cased;
      // renaming them in the layout means updating these R.id references.
      id = R.id.guide_begin;
      Guideline guideBegin = ViewBindings.findChildViewById(rootView, id);
      if (guideBegin == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only after all six lookups found a view; the root must be a ConstraintLayout, or this
      // cast throws.
      return new DialogStartExperienceBinding((ConstraintLayout) rootView, closeImageView,
          guideBegin, guideEnd, imageView, startButton, textView);
    }
    // Reports the absent view by its full resource name; for example, a layout without startButton
    // gives a message ending in id/startButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
