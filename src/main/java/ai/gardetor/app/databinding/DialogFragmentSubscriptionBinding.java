/*
 * Holds typed references to the views of the dialog_fragment_subscription layout, whose root is a
 * FrameLayout. inflate creates the tree, optionally adds it to the parent, and hands the root to
 * bind. bind resolves fifteen required children in a fixed order and constructs the binding, or
 * throws naming the first child missing. All fields are final and assigned once in the
 * constructor, so the binding always refers to the views of one inflated tree.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as androidx CardView, so the view with this id is cast to that class when bind assigns
   * it.
   */
  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested ConstraintLayout inside the FrameLayout root. bind requires it like every other
   * child.
   */
  @NonNull
  public final ConstraintLayout legacyContainer;

  @NonNull
  public final LinearLayout llPros;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final FrameLayout progressContainerFrameLayout;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final TextView tvUpgradeToGardetorPro;

  /**
   * A platform VideoView. bind only finds it and does not set a source or start playback.
   */
  @NonNull
  public final VideoView vvAnimatedPhoto;

  /**
   * Stores all sixteen references without checks. Callers that skip bind must ensure the views
   * belong together.
   */
  public DialogFragmentSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull Button btnConfirm, @NonNull CardView cvAvatar,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout legacyContainer,
      @NonNull LinearLayout llPros, @NonNull ImageView previewImageView,
      @NonNull FrameLayout progressContainerFrameLayout, @NonNull RecyclerView rvPlans,
      @NonNull Toolbar toolbar, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvTermsAndConditions,
      @NonNull TextView tvUpgradeToGardetorPro, @NonNull VideoView vvAnimatedPhoto) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnConfirm = btnConfirm;
    this.cvAvatar = cvAvatar;
    this.ivClose = ivClose;
    this.legacyContainer = legacyContainer;
    this.llPros = llPros;
    this.previewImageView = previewImageView;
    this.progressContainerFrameLayout = progressContainerFrameLayout;
    this.rvPlans = rvPlans;
    this.toolbar = toolbar;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvUpgradeToGardetorPro = tvUpgradeToGardetorPro;
    this.vvAnimatedPhoto = vvAnimatedPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate from adding the view. The explicit addView below does that,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Each lookup reassigns id before searching, and a null result breaks out of the block, so the
    // reported id is the first missing one in order. For example, if llPros and toolbar are both
    // absent, llPros is reported because it is looked up sixth and toolbar tenth.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cvAvatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.legacyContainer;
      // findChildViewById is generic, so each assignment casts to the declared type. A view of
      // another class with this id throws ClassCastException here.
      ConstraintLayout legacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (legacyContainer == null) {
        break missingId;
      }

      id = R.id.llPros;
      LinearLayout llPros = ViewBindings.findChildViewById(rootView, id);
      if (llPros == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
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
      // The cast is to androidx.appcompat Toolbar, so a platform Toolbar in the layout would fail
      // this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvUpgradeToGardetorPro;
      TextView tvUpgradeToGardetorPro = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeToGardetorPro == null) {
        break missingId;
      }

      id = R.id.vvAnimatedPhoto;
      // The last lookup. Only after it succeeds can the block reach the constructor call.
      VideoView vvAnimatedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vvAnimatedPhoto == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException. The arguments are
      // passed in the constructor's parameter order, which differs from no lookup here but must
      // stay aligned with it.
      return new DialogFragmentSubscriptionBinding((FrameLayout) rootView, backgroundImage,
          btnConfirm, cvAvatar, ivClose, legacyContainer, llPros, previewImageView,
          progressContainerFrameLayout, rvPlans, toolbar, tvPrivacyPolicy, tvRestorePurchase,
          tvTermsAndConditions, tvUpgradeToGardetorPro, vvAnimatedPhoto);
    }
    // Reached only via a break. getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate or bind are not forced to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
