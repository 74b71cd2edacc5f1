/*
 * Binds the item_preview layout, whose root is a PhotoView from the PhotoView library, stored as
 * both rootView and photoView. inflate creates the view, adds it to the parent only on request,
 * and hands it to bind for the null check and cast.
 */
package ai.gardetor.app.databinding;

import ai.gardetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.Objects;

/**
 * Preview item.
 */
public final class ItemPreviewBinding implements ViewBinding {
    public final PhotoView rootView;

    public final PhotoView photoView;

    public ItemPreviewBinding(
        PhotoView rootView,
        PhotoView photoView
    ) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    public PhotoView getRoot() {
        return rootView;
    }

    public static ItemPreviewBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent contributes layout params only; a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.item_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPreviewBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        PhotoView photoView = (PhotoView) rootView;
        return new ItemPreviewBinding((PhotoView) rootView, photoView);
    }
}
