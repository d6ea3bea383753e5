// Stand-in for com.github.appintro.AppIntroFragment of the AppIntro library (not served here):
// one slide with an image, a title and a description on a coloured background, built in code.
package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AppIntroFragment extends Fragment {

    /**
     * Only this four-argument form exists here, and it sets just the title, description, image and
     * background colour; the library's version also takes optional arguments such as text colours
     * and fonts, which this stub cannot set.
     */
    public static AppIntroFragment newInstance(CharSequence title, CharSequence description,
                                               int imageDrawable, int backgroundColor) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("description", description);
        args.putInt("image", imageDrawable);
        args.putInt("background", backgroundColor);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(args.getInt("background"));

        TextView title = new TextView(getContext());
        title.setText(args.getCharSequence("title"));
        title.setTextSize(24);
        title.setTextColor(Color.WHITE);
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt("image"));
        TextView description = new TextView(getContext());
        description.setText(args.getCharSequence("description"));
        description.setTextColor(Color.WHITE);

        root.addView(title);
        root.addView(image);
        root.addView(description);
        return root;
    }
}
