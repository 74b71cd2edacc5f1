/*
 * Binds the item_load layout, whose root is a single FrameLayout stored as both rootView and
 * frameLayout. inflate creates it, attaches it to the parent only when asked, and passes it to
 * bind, which rejects null and checks the type by cast.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Loading item.
 */
public final class ItemLoadBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout frameLayout;

    public ItemLoadBinding(
        FrameLayout rootView,
        FrameLayout frameLayout
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemLoadBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent supplies layout params without receiving the view; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLoadBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new ItemLoadBinding((FrameLayout) rootView, frameLayout);
    }
}
