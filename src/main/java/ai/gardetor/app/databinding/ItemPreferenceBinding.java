/*
 * Holds a LinearLayout root in a mutable field, and getRoot returns whatever was last assigned to
 * it, or null before any assignment.
 */
package ai.gardetor.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Preference item.
 */
public final class ItemPreferenceBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
