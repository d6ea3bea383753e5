/*
 * Binds a shelf_book_item cell with seven children under a LinearLayout root. inflate loads the
 * layout and passes the root to bind, which casts it and has the constructor resolve each child in
 * declaration order through require. A missing id throws a NullPointerException naming that
 * resource, so every field is non-null once a binding exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;

/**
 * Shelf book cell (layout shelf_book_item): cover, texts, update badge and the edit-mode
 * select icon.
 */
public final class ShelfBookItemBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView lastChapter;

  /**
   * A plain TextView bound like the others. Nothing here sets whether it shows or what it says.
   */
  @NonNull
  public final TextView updateBadge;

  /**
   * Bound from the id iv_select_dot, not select_icon. The field name and the id differ.
   */
  @NonNull
  public final ImageView selectIcon;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private ShelfBookItemBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.cover = require(root, R.id.cover);
    this.title = require(root, R.id.title);
    this.author = require(root, R.id.author);
    this.subtitle = require(root, R.id.subtitle);
    this.lastChapter = require(root, R.id.last_chapter);
    this.updateBadge = require(root, R.id.update_badge);
    // Renaming the field leaves the lookup untouched. Renaming the id in the layout requires
    // changing this line, or binding throws.
    this.selectIcon = require(root, R.id.iv_select_dot);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static ShelfBookItemBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException before any child is checked.
    return new ShelfBookItemBinding((LinearLayout) rootView);
  }

  /** 查找子视图；缺少时抛出 NullPointerException。 */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return view;
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ShelfBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ShelfBookItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches the row when asked, and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.shelf_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 返回根视图。 */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
