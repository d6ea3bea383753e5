/*
 * Binds a LinearLayout-rooted layout inflated from R.layout.fragment_discover to three typed
 * fields: a RefreshLayout, a RecyclerView and an ImageView. inflate creates the tree and passes
 * its root to bind. bind resolves the children by ID in a fixed order and builds the binding only
 * when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.RefreshLayout;

public final class RefreshImageListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    /**
     * Bound from the empty_image ID and required like the other fields, so bind fails if the
     * layout lacks it.
     */
    public final ImageView emptyImage;

    private RefreshImageListBinding(LinearLayout linearLayout, RefreshLayout refreshLayout, RecyclerView recyclerView, ImageView imageView) {
        this.rootView = linearLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyImage = imageView;
    }

    public static RefreshImageListBinding bind(View view) {
        int missingId;
        // Field names differ from the IDs here: refreshLayout comes from discover_refresh and
        // recyclerView from discover_list, so searches in the layout must use these IDs.
        View view2 = ViewBindings.findChildViewById(view, R.id.discover_refresh);
        if (view2 != null) {
            View view3 = ViewBindings.findChildViewById(view, R.id.discover_list);
            if (view3 != null) {
                View view4 = ViewBindings.findChildViewById(view, R.id.empty_image);
                if (view4 != null) {
                    return new RefreshImageListBinding((LinearLayout) view, (RefreshLayout) view2, (RecyclerView) view3, (ImageView) view4);
                }
                missingId = R.id.empty_image;
            } else {
                missingId = R.id.discover_list;
            }
        } else {
            missingId = R.id.discover_refresh;
        }
        // Reached only after a lookup returned null; e.g. with discover_refresh present but
        // discover_list absent, missingId is discover_list and empty_image is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The view is never attached during inflation. It is added to viewGroup afterwards only when
     * attachToParent is true, which requires a non-null viewGroup.
     */
    public static RefreshImageListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_discover, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
