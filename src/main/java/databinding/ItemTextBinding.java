/*
 * Binds the item_text layout, whose root is itself the text view. bind casts the root, and the
 * single field aliases it, so textView and getRoot() are one object. No id lookup runs, so the
 * only failure is a root that is not a TextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;

/**
 * Selectable text item (layout item_text); the root is the text view.
 */
public final class ItemTextBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final TextView root;

  /**
   * Same view as root. Changes through either name affect the one view.
   */
  @NonNull
  public final TextView textView;

  /** 构造函数。 */
  private ItemTextBinding(@NonNull TextView root) {
    this.root = root;
    // The root itself, since findChildViewById does not look at the root.
    this.textView = root;
  }

  /** 绑定已有视图。 */
  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // A ClassCastException here means the layout's root is not a TextView.
    return new ItemTextBinding((TextView) rootView);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ItemTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching happens in the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_text, parent, false);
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
