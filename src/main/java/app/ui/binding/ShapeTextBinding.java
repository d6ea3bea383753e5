/*
 * Binds the FrameLayout-rooted layout from R.layout.activity_splash, exposing a nested
 * LinearLayout, a ShapeTextView and a TextView. inflate creates the tree and passes the root to
 * bind. bind looks up the three children in order and constructs the binding only when all of them
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.ShapeTextView;

public final class ShapeTextBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The same object as rootView, because bind passes the cast root for both parameters; it is
     * not looked up by ID.
     */
    public final FrameLayout frameLayout;

    public final LinearLayout llSplash;

    public final ShapeTextView shapeButton;

    public final TextView version;

    private ShapeTextBinding(FrameLayout frameLayout, FrameLayout frameLayout2, LinearLayout linearLayout, ShapeTextView shapeTextView, TextView textView) {
        this.rootView = frameLayout;
        this.frameLayout = frameLayout2;
        this.llSplash = linearLayout;
        this.shapeButton = shapeTextView;
        this.version = textView;
    }

    public static ShapeTextBinding bind(View view) {
        int missingId;
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException whatever its children are.
        FrameLayout frameLayout = (FrameLayout) view;
        View view2 = ViewBindings.findChildViewById(view, R.id.ll_splash);
        if (view2 != null) {
            View view3 = ViewBindings.findChildViewById(view, R.id.shape_button);
            if (view3 != null) {
                View view4 = ViewBindings.findChildViewById(view, R.id.version);
                if (view4 != null) {
                    return new ShapeTextBinding(frameLayout, frameLayout, (LinearLayout) view2, (ShapeTextView) view3, (TextView) view4);
                }
                missingId = R.id.version;
            } else {
                missingId = R.id.shape_button;
            }
        } else {
            // If ll_splash is missing, shape_button and version are never searched, so fixing one
            // absent ID can reveal the next one on the following run.
            missingId = R.id.ll_splash;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Uses a null parent and false, so nothing is attached and the root is inflated without parent
     * layout parameters.
     */
    public static ShapeTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ShapeTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
