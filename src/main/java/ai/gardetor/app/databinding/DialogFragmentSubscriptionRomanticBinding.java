/*
 * Collects typed references to the sixteen views inside the dialog_fragment_subscription_romantic
 * layout, together with its FrameLayout root, so callers avoid repeated findViewById calls. There
 * are two entry points: inflate creates the tree from the layout resource and forwards it to bind,
 * while bind on its own accepts a tree that already exists. bind resolves the ids one at a time in
 * a set order and constructs the holder only if none of them is null. Otherwise it throws, naming
 * the first missing id. The field references never change after construction.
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

public final class DialogFragmentSubscriptionRomanticBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind searched beneath it for every other field.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ImageView ivClose;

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

  /**
   * tvRomanticDescription is a required view: a layout without it cannot be bound, even if every
   * other id is present.
   */
  @NonNull
  public final TextView tvRomanticDescription;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final TextView tvUpgradeToGardetorPro;

  @NonNull
  public final VideoView vvAnimatedPhoto;

  /**
   * A plain assignment constructor with no checks; values passed here directly, rather than
   * through bind, are stored exactly as given.
   */
  public DialogFragmentSubscriptionRomanticBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull Button btnConfirm, @NonNull CardView cvAvatar,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout legacyContainer,
      @NonNull LinearLayout llPros, @NonNull ImageView previewImageView,
      @NonNull FrameLayout progressContainerFrameLayout, @NonNull RecyclerView rvPlans,
      @NonNull Toolbar toolbar, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvRomanticDescription,
      @NonNull TextView tvTermsAndConditions, @NonNull TextView tvUpgradeToGardetorPro,
      @NonNull VideoView vvAnimatedPhoto) {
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
    this.tvRomanticDescription = tvRomanticDescription;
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
  public static DialogFragmentSubscriptionRomanticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent but never attaches to it, so the root picks up the parent's
    // layout parameters while the attach decision is left to the flag.
    View root = inflater.inflate(R.layout.dialog_fragment_subscription_romantic, parent, false);
    // addView is called on parent directly, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSubscriptionRomanticBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the end of this block. The block cannot finish
    // normally because it ends in a return, so reaching the code after it always means a view was
    // missing.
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

      // Looked up between tvRestorePurchase and tvTermsAndConditions; if both this view and
      // tvTermsAndConditions were missing, only tvRomanticDescription would be named, because the
      // first failure stops the search.
      id = R.id.tvRomanticDescription;
      TextView tvRomanticDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRomanticDescription == null) {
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
      VideoView vvAnimatedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vvAnimatedPhoto == null) {
        break missingId;
      }

      // All sixteen lookups passed; the cast requires the root to be a FrameLayout and throws
      // ClassCastException otherwise.
      return new DialogFragmentSubscriptionRomanticBinding((FrameLayout) rootView, backgroundImage,
          btnConfirm, cvAvatar, ivClose, legacyContainer, llPros, previewImageView,
          progressContainerFrameLayout, rvPlans, toolbar, tvPrivacyPolicy, tvRestorePurchase,
          tvRomanticDescription, tvTermsAndConditions, tvUpgradeToGardetorPro, vvAnimatedPhoto);
    }
    // getResourceName expands the int to its package:type/entry form for the message; for example,
    // the message ends in id/tvRomanticDescription when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
