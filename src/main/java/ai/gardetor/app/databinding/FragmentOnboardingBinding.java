/*
 * Binds the fragment_onboarding layout's four required child views, a banner pager, a button, an
 * indicator container and an indicator, to typed fields under a ConstraintLayout root. inflate
 * creates the tree unattached, adds it to the parent on request and calls bind, which checks the
 * IDs in order and throws on the first missing one.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final IndicatorView indicator;

  public FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull Button btnNext,
      @NonNull ConstraintLayout clIndicator, @NonNull IndicatorView indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnNext = btnNext;
    this.clIndicator = clIndicator;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and lands on the throw, with id holding the failed
    // lookup.
    missingId: {
      id = R.id.banner;
      // BannerViewPager comes from the zhpan bannerview library; a view of another class under
      // this ID fails the assignment with ClassCastException.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clIndicator;
      ConstraintLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((ConstraintLayout) rootView, banner, btnNext,
          clIndicator, indicator);
    }
    // getResourceName maps the numeric ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
