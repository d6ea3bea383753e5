/*
 * Binds the LinearLayout-rooted layout from R.layout.dialog_read_settings: two CheckBoxes, two
 * ImageViews, five RadioButtons with a RadioGroup, a RecyclerView, a SeekBar and four TextViews.
 * Both inflate overloads create the tree and pass the root to bind. bind looks up sixteen children
 * in a fixed order and returns a binding only when every one exists. Callers work with the
 * controls through the public fields, and the binding keeps no state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.priviren.heiheinovel.R;

public final class SettingsDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox brightnessAuto;

    public final CheckBox fontDefault;

    public final ImageView brightnessMinus;

    public final ImageView brightnessPlus;

    /**
     * pageMode1 to pageMode5 come from page_mode1 to page_mode5 and are held separately from
     * radioGroup; bind does not check that the buttons sit inside that group.
     */
    public final RadioButton pageMode1;

    public final RadioButton pageMode2;

    public final RadioButton pageMode3;

    public final RadioButton pageMode4;

    public final RadioButton pageMode5;

    /**
     * Bound from page_mode_group, so the field name and its ID differ.
     */
    public final RadioGroup radioGroup;

    /**
     * Bound from the bg_list ID.
     */
    public final RecyclerView recyclerView;

    /**
     * Bound from the brightness_bar ID.
     */
    public final SeekBar seekBar;

    /**
     * fontMinus and fontPlus are TextViews while brightnessMinus and brightnessPlus are
     * ImageViews, so code handling both pairs cannot treat them as one type.
     */
    public final TextView fontMinus;

    public final TextView fontSize;

    public final TextView fontPlus;

    /**
     * Last in bind's lookup order, so its ID appears in the exception only when all fifteen
     * earlier children were found.
     */
    public final TextView pageModeLabel;

    /**
     * Seventeen parameters are assigned by position: the root first, then the children in bind's
     * lookup order. Adding a view means adding a parameter, a field and a lookup in matching
     * positions.
     */
    private SettingsDialogBinding(LinearLayout linearLayout, CheckBox checkBox, CheckBox checkBox2, ImageView imageView, ImageView imageView2, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioGroup radioGroup, RecyclerView recyclerView, SeekBar seekBar, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.brightnessAuto = checkBox;
        this.fontDefault = checkBox2;
        this.brightnessMinus = imageView;
        this.brightnessPlus = imageView2;
        this.pageMode1 = radioButton;
        this.pageMode2 = radioButton2;
        this.pageMode3 = radioButton3;
        this.pageMode4 = radioButton4;
        this.pageMode5 = radioButton5;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.fontMinus = textView;
        this.fontSize = textView2;
        this.fontPlus = textView3;
        this.pageModeLabel = textView4;
    }

    /**
     * The sixteen lookups nest one inside another, so the first null ends the chain; e.g. if
     * page_mode3 is missing, page_mode1 and page_mode2 are found, missingId becomes page_mode3,
     * and page_mode4 through page_mode_label are never searched.
     */
    public static SettingsDialogBinding bind(View view) {
        int missingId;
        View view2 = ViewBindings.findChildViewById(view, R.id.brightness_auto);
        if (view2 != null) {
            View view3 = ViewBindings.findChildViewById(view, R.id.font_default);
            if (view3 != null) {
                View view4 = ViewBindings.findChildViewById(view, R.id.brightness_minus);
                if (view4 != null) {
                    View view5 = ViewBindings.findChildViewById(view, R.id.brightness_plus);
                    if (view5 != null) {
                        View view6 = ViewBindings.findChildViewById(view, R.id.page_mode1);
                        if (view6 != null) {
                            View view7 = ViewBindings.findChildViewById(view, R.id.page_mode2);
                            if (view7 != null) {
                                View view8 = ViewBindings.findChildViewById(view, R.id.page_mode3);
                                if (view8 != null) {
                                    View view9 = ViewBindings.findChildViewById(view, R.id.page_mode4);
                                    if (view9 != null) {
                                        View view10 = ViewBindings.findChildViewById(view, R.id.page_mode5);
                                        if (view10 != null) {
                                            View view11 = ViewBindings.findChildViewById(view, R.id.page_mode_group);
                                            if (view11 != null) {
                                                View view12 = ViewBindings.findChildViewById(view, R.id.bg_list);
                                                if (view12 != null) {
                                                    View view13 = ViewBindings.findChildViewById(view, R.id.brightness_bar);
                                                    if (view13 != null) {
                                                        View view14 = ViewBindings.findChildViewById(view, R.id.font_minus);
                                                        if (view14 != null) {
                                                            View view15 = ViewBindings.findChildViewById(view, R.id.font_size);
                                                            if (view15 != null) {
                                                                View view16 = ViewBindings.findChildViewById(view, R.id.font_plus);
                                                                if (view16 != null) {
                                                                    View view17 = ViewBindings.findChildViewById(view, R.id.page_mode_label);
                                                                    if (view17 != null) {
                                                                        // Each cast needs the found view to be that class or
                                                                        // a subclass; a wrong class gives ClassCastException
                                                                        // here instead of the NullPointerException below.
                                                                        return new SettingsDialogBinding((LinearLayout) view, (CheckBox) view2, (CheckBox) view3, (ImageView) view4, (ImageView) view5, (RadioButton) view6, (RadioButton) view7, (RadioButton) view8, (RadioButton) view9, (RadioButton) view10, (RadioGroup) view11, (RecyclerView) view12, (SeekBar) view13, (TextView) view14, (TextView) view15, (TextView) view16, (TextView) view17);
                                                                    }
                                                                    missingId = R.id.page_mode_label;
                                                                } else {
                                                                    missingId = R.id.font_plus;
                                                                }
                                                            } else {
                                                                missingId = R.id.font_size;
                                                            }
                                                        } else {
                                                            missingId = R.id.font_minus;
                                                        }
                                                    } else {
                                                        missingId = R.id.brightness_bar;
                                                    }
                                                } else {
                                                    missingId = R.id.bg_list;
                                                }
                                            } else {
                                                missingId = R.id.page_mode_group;
                                            }
                                        } else {
                                            missingId = R.id.page_mode5;
                                        }
                                    } else {
                                        missingId = R.id.page_mode4;
                                    }
                                } else {
                                    missingId = R.id.page_mode3;
                                }
                            } else {
                                missingId = R.id.page_mode2;
                            }
                        } else {
                            missingId = R.id.page_mode1;
                        }
                    } else {
                        missingId = R.id.brightness_plus;
                    }
                } else {
                    missingId = R.id.brightness_minus;
                }
            } else {
                missingId = R.id.font_default;
            }
        } else {
            missingId = R.id.brightness_auto;
        }
        // Only one ID is ever reported, resolved by getResourceName into its full package, type
        // and entry name; fixing it can expose the next missing view on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes a null parent and false, so the root gets no parent layout parameters and is never
     * attached, and addView cannot be reached.
     */
    public static SettingsDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false during inflation so the inflated root is always what gets bound.
     * addView runs afterwards only when attachToParent is true, and it needs a non-null viewGroup.
     */
    public static SettingsDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_read_settings, viewGroup, false);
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
