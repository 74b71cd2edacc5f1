/*
 * Keeps the views of bottom_sheet_fragment_feedback after inflation. inflate always inflates
 * without attaching, adds the root to parent only when asked, then hands it to bind. bind resolves
 * the five children in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. When all five are found, it casts the root to LinearLayout
 * and builds the binding.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of bottom_sheet_fragment_feedback. addressTextInputEditText sits inside
 * addressLayout, which shows the address error.
 */
public final class BottomSheetFragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText addressTextInputEditText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final Button submitButton;

  public BottomSheetFragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout addressLayout, @NonNull TextInputEditText addressTextInputEditText,
      @NonNull ImageView closeButton, @NonNull EditText feedbackEditText,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressTextInputEditText = addressTextInputEditText;
    this.closeButton = closeButton;
    this.feedbackEditText = feedbackEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so the root is added to parent at most once, by
    // the branch below.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentFeedbackBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failing id is still known after a break.
    int id;
    missingId: {
      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      // This is looked up from rootView rather than from addressLayout; the search still reaches
      // it because it covers all descendants of the root.
      id = R.id.addressTextInputEditText;
      TextInputEditText addressTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressTextInputEditText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.feedbackEditText;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are missing the message names the earliest
      // one, for example addressLayout ahead of submitButton.
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new BottomSheetFragmentFeedbackBinding((LinearLayout) rootView, addressLayout,
          addressTextInputEditText, closeButton, feedbackEditText, submitButton);
    }
    // This line is reached only through a break; the message carries the resource name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
