/*
 * Holds typed references to the views of the dialog_fragment_energy layout, whose root is a
 * FrameLayout. inflate creates the tree, optionally attaches it, and calls bind. bind looks up six
 * required children in order and constructs the binding, or reports the first missing id. The
 * fields are final, so the binding stays tied to one inflated tree.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentEnergyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested ConstraintLayout inside the FrameLayout root. It is looked up like any other child
   * and must be present.
   */
  @NonNull
  public final ConstraintLayout legacyContainer;

  @NonNull
  public final FrameLayout progressContainerFrameLayout;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final Toolbar toolbar;

  public DialogFragmentEnergyBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout legacyContainer,
      @NonNull FrameLayout progressContainerFrameLayout, @NonNull RecyclerView rvPlans,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.legacyContainer = legacyContainer;
    this.progressContainerFrameLayout = progressContainerFrameLayout;
    this.rvPlans = rvPlans;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here prevents inflate from adding the root itself. The explicit addView below
    // does that when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEnergyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // id is reassigned before every lookup, so on a break it holds exactly the child that was not
    // found. For example, if rvPlans is absent, the rvPlans id is reported even when toolbar is
    // also missing.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.legacyContainer;
      ConstraintLayout legacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (legacyContainer == null) {
        break missingId;
      }

      id = R.id.progressContainerFrameLayout;
      FrameLayout progressContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast at assignment is to androidx.appcompat Toolbar. A platform android.widget.Toolbar
      // with this id would throw ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. It is reached only when all six children
      // were found.
      return new DialogFragmentEnergyBinding((FrameLayout) rootView, btnConfirm, ivClose,
          legacyContainer, progressContainerFrameLayout, rvPlans, toolbar);
    }
    // getResourceName turns the int id into a readable name, and the NullPointerException carries
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
