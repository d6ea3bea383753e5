package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;

/**
 * Chip item (layout chip); the root is the chip text view.
 */
public final class ChipBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView chip;

  /** 构造函数。 */
  private ChipBinding(@NonNull TextView root) {
    this.root = root;
    // The root itself, since findChildViewById does not look at the root.
    this.chip = root;
  }

  /** 绑定已有视图。 */
  @NonNull
  public static ChipBinding bind(@NonNull View rootView) {
    // A root of another type fails with ClassCastException before any lookup.
    return new ChipBinding((TextView) rootView);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ChipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 返回根视图。 */
  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }
}
