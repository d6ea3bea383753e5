/*
 * Binds the LinearLayout-rooted layout from R.layout.activity_search, combining a nested
 * RefreshSingleListBinding with a TextView, an EditText, three ImageViews, a TagGroup and a plain
 * View. inflate creates the tree and hands the root to bind. bind finds included_panel first and
 * passes it to RefreshSingleListBinding.bind before checking the remaining seven IDs. Through
 * includedPanel, callers reach the included refresh list as well as this layout's own children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.gujun.android.taggroup.TagGroup;
import com.priviren.heiheinovel.R;

public final class TagEditBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Holds a whole binding rather than a view, so the included RefreshLayout is reached through
     * includedPanel.getRoot() or includedPanel.frame, and its list through
     * includedPanel.contentLayout.
     */
    public final RefreshSingleListBinding includedPanel;

    public final TextView titleView;

    public final EditText inputView;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final TagGroup tagGroup;

    /**
     * Stored as a plain View and never cast, so extra_view may be any view class.
     */
    public final View extraView;

    /**
     * Parameters are assigned by position and must match the argument order in bind's constructor
     * call.
     */
    private TagEditBinding(LinearLayout linearLayout, RefreshSingleListBinding view, TextView textView, EditText editText, ImageView view2, ImageView view3, ImageView view4, TagGroup tagGroup, View view5) {
        this.rootView = linearLayout;
        this.includedPanel = view;
        this.titleView = textView;
        this.inputView = editText;
        this.firstIcon = view2;
        this.secondIcon = view3;
        this.thirdIcon = view4;
        this.tagGroup = tagGroup;
        this.extraView = view5;
    }

    public static TagEditBinding bind(View view) {
        int missingId;
        View view2 = ViewBindings.findChildViewById(view, R.id.included_panel);
        if (view2 != null) {
            // The nested bind runs right away, before the other lookups. An included_panel that is
            // not a RefreshLayout, or that lacks first_list, throws from RefreshSingleListBinding,
            // naming first_list even if this layout's own IDs are also missing.
            RefreshSingleListBinding bind = RefreshSingleListBinding.bind(view2);
            View view3 = ViewBindings.findChildViewById(view, R.id.title_view);
            if (view3 != null) {
                View view4 = ViewBindings.findChildViewById(view, R.id.input_view);
                if (view4 != null) {
                    View view5 = ViewBindings.findChildViewById(view, R.id.first_icon);
                    if (view5 != null) {
                        View view6 = ViewBindings.findChildViewById(view, R.id.second_icon);
                        if (view6 != null) {
                            View view7 = ViewBindings.findChildViewById(view, R.id.third_icon);
                            if (view7 != null) {
                                View view8 = ViewBindings.findChildViewById(view, R.id.tag_group);
                                if (view8 != null) {
                                    View view9 = ViewBindings.findChildViewById(view, R.id.extra_view);
                                    if (view9 != null) {
                                        // view9 is passed without a cast; every other view is
                                        // cast, so a class mismatch in those gives
                                        // ClassCastException.
                                        return new TagEditBinding((LinearLayout) view, bind, (TextView) view3, (EditText) view4, (ImageView) view5, (ImageView) view6, (ImageView) view7, (TagGroup) view8, view9);
                                    }
                                    missingId = R.id.extra_view;
                                } else {
                                    missingId = R.id.tag_group;
                                }
                            } else {
                                missingId = R.id.third_icon;
                            }
                        } else {
                            missingId = R.id.second_icon;
                        }
                    } else {
                        missingId = R.id.first_icon;
                    }
                } else {
                    missingId = R.id.input_view;
                }
            } else {
                missingId = R.id.title_view;
            }
        } else {
            missingId = R.id.included_panel;
        }
        // Only the first missing ID is reported. missingId always holds it here because every success path
        // has already returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes a null parent and false, so nothing is attached and the root gets no parent layout
     * parameters.
     */
    public static TagEditBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false still lets the parent supply layout parameters. The view
     * is added by hand only when attachToParent is true, and viewGroup must then be non-null.
     */
    public static TagEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_search, viewGroup, false);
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
