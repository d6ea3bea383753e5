/*
 * Binds the LinearLayout-rooted layout from R.layout.fragment_shelf, exposing two ImageViews, a
 * nested LinearLayout, a ScrollRefreshRecyclerView and four TextViews. inflate produces the tree
 * and passes its root to bind. bind checks the eight children one after another and builds the
 * binding only if all are present. Apart from getRoot, the binding holds nothing beyond these
 * final references, so listeners and text must be set by callers through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.ScrollRefreshRecyclerView;

public final class ScrollRefreshListBinding implements ViewBinding {
    /**
     * Held apart from headerLayout; headerLayout is a nested LinearLayout found by the
     * header_layout ID, not the root itself.
     */
    private final LinearLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout headerLayout;

    /**
     * bind casts the scroll_list view to ScrollRefreshRecyclerView, so that view must be this
     * class or a subclass.
     */
    public final ScrollRefreshRecyclerView scrollList;

    /**
     * The four TextViews are bound from cancel_text, delete_text, select_all_text and
     * selected_count_text, in that order in bind.
     */
    public final TextView cancelText;

    public final TextView deleteText;

    public final TextView selectAllText;

    public final TextView selectedCountText;

    /**
     * Arguments are assigned by position only, so bind must pass them in this order; swapping two
     * TextView arguments would still compile but bind the wrong views.
     */
    private ScrollRefreshListBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, ScrollRefreshRecyclerView scrollRefreshRecyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.headerLayout = linearLayout2;
        this.scrollList = scrollRefreshRecyclerView;
        this.cancelText = textView;
        this.deleteText = textView2;
        this.selectAllText = textView3;
        this.selectedCountText = textView4;
    }

    /**
     * Children are fetched in a fixed order, and the chain stops at the first missing one. Its ID
     * is what ends up in missingId for the exception.
     */
    public static ScrollRefreshListBinding bind(View view) {
        int missingId;
        View view2 = ViewBindings.findChildViewById(view, R.id.left_icon);
        if (view2 != null) {
            View view3 = ViewBindings.findChildViewById(view, R.id.right_icon);
            if (view3 != null) {
                View view4 = ViewBindings.findChildViewById(view, R.id.header_layout);
                if (view4 != null) {
                    View view5 = ViewBindings.findChildViewById(view, R.id.scroll_list);
                    if (view5 != null) {
                        View view6 = ViewBindings.findChildViewById(view, R.id.cancel_text);
                        if (view6 != null) {
                            View view7 = ViewBindings.findChildViewById(view, R.id.delete_text);
                            if (view7 != null) {
                                View view8 = ViewBindings.findChildViewById(view, R.id.select_all_text);
                                if (view8 != null) {
                                    View view9 = ViewBindings.findChildViewById(view, R.id.selected_count_text);
                                    if (view9 != null) {
                                        return new ScrollRefreshListBinding((LinearLayout) view, (ImageView) view2, (ImageView) view3, (LinearLayout) view4, (ScrollRefreshRecyclerView) view5, (TextView) view6, (TextView) view7, (TextView) view8, (TextView) view9);
                                    }
                                    missingId = R.id.selected_count_text;
                                } else {
                                    missingId = R.id.select_all_text;
                                }
                            } else {
                                missingId = R.id.delete_text;
                            }
                        } else {
                            missingId = R.id.cancel_text;
                        }
                    } else {
                        missingId = R.id.scroll_list;
                    }
                } else {
                    // Example: if only header_layout is missing, left_icon and right_icon are
                    // found, this branch sets missingId, and scroll_list through
                    // selected_count_text are never looked up.
                    missingId = R.id.header_layout;
                }
            } else {
                missingId = R.id.right_icon;
            }
        } else {
            missingId = R.id.left_icon;
        }
        // bind throws rather than returning null, so callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Only this three-argument form exists here, so callers always pass a parent, or null with
     * attachToParent false. With attachToParent true, viewGroup must not be null because addView is
     * called on it.
     */
    public static ScrollRefreshListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_shelf, viewGroup, false);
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
