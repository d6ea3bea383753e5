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

/**
 * Typed access to the sixteen child views of this layout plus its LinearLayout root. Each field is
 * final and non-null once bind returns.
 */
public final class SettingsDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox firstCheckBox;

    public final CheckBox secondCheckBox;

    public final ImageView firstImageView;

    public final ImageView secondImageView;

    public final RadioButton firstRadioButton;

    public final RadioButton secondRadioButton;

    public final RadioButton thirdRadioButton;

    public final RadioButton fourthRadioButton;

    public final RadioButton fifthRadioButton;

    public final RadioGroup radioGroup;

    public final RecyclerView recyclerView;

    public final SeekBar seekBar;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    /**
     * Arguments arrive in the same order as the lookups in bind. Swapping two of the same type
     * still compiles but binds the wrong views.
     */
    private SettingsDialogBinding(LinearLayout linearLayout, CheckBox checkBox, CheckBox checkBox2, ImageView imageView, ImageView imageView2, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioGroup radioGroup, RecyclerView recyclerView, SeekBar seekBar, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.firstImageView = imageView;
        this.secondImageView = imageView2;
        this.firstRadioButton = radioButton;
        this.secondRadioButton = radioButton2;
        this.thirdRadioButton = radioButton3;
        this.fourthRadioButton = radioButton4;
        this.fifthRadioButton = radioButton5;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.fourthTextView = textView4;
    }

    /**
     * Looks up sixteen children one by one. The lookup order decides which ID is named when
     * several are missing: the earliest one in the chain wins, and no later ID is checked.
     */
    public static SettingsDialogBinding bind(View view) {
        int i;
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
                                                                        // Each cast assumes the layout declares that widget
                                                                        // type. A mismatch throws ClassCastException here
                                                                        // instead of the missing-view message. The root
                                                                        // itself must be a LinearLayout.
                                                                        return new SettingsDialogBinding((LinearLayout) view, (CheckBox) view2, (CheckBox) view3, (ImageView) view4, (ImageView) view5, (RadioButton) view6, (RadioButton) view7, (RadioButton) view8, (RadioButton) view9, (RadioButton) view10, (RadioGroup) view11, (RecyclerView) view12, (SeekBar) view13, (TextView) view14, (TextView) view15, (TextView) view16, (TextView) view17);
                                                                    }
                                                                    i = R.id.page_mode_label;
                                                                } else {
                                                                    i = R.id.font_plus;
                                                                }
                                                            } else {
                                                                i = R.id.font_size;
                                                            }
                                                        } else {
                                                            i = R.id.font_minus;
                                                        }
                                                    } else {
                                                        i = R.id.brightness_bar;
                                                    }
                                                } else {
                                                    i = R.id.bg_list;
                                                }
                                            } else {
                                                i = R.id.page_mode_group;
                                            }
                                        } else {
                                            i = R.id.page_mode5;
                                        }
                                    } else {
                                        i = R.id.page_mode4;
                                    }
                                } else {
                                    i = R.id.page_mode3;
                                }
                            } else {
                                i = R.id.page_mode2;
                            }
                        } else {
                            i = R.id.page_mode1;
                        }
                    } else {
                        i = R.id.brightness_plus;
                    }
                } else {
                    i = R.id.brightness_minus;
                }
            } else {
                i = R.id.font_default;
            }
        } else {
            i = R.id.brightness_auto;
        }
        // getResourceName turns the stored ID into its name for the message. It throws
        // Resources.NotFoundException instead if the ID is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passing a null parent means the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static SettingsDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false during inflation so the inflated root is always what gets bound.
     * addView runs afterwards only when z is true, and it needs a non-null viewGroup.
     */
    public static SettingsDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_read_settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
