// Stand-in for cn.gavinliu.android.lib.shapedimageview.ShapedImageView of the ShapedImageView
// library (not served here): a plain image view; the app's covers are already cropped by Glide.
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShapedImageView extends AppCompatImageView {

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
