/*
 * Binds the discover book row: a LinearLayout root with a cover image and four text views. Both
 * inflate methods inflate view_discover_book detached and pass the root to bind, whose constructor
 * looks up each child through require and throws on the first one missing. The class is not final
 * and its constructor is package-visible, so RankItemBinding can bind the same layout through it.
 */
package app.ui.binding;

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
 * Discover book row binding (layout view_discover_book); RankItemBinding binds the same layout.
 */
public class DiscoverBookBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView bookIntro;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final TextView bookLabel;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  DiscoverBookBinding(@NonNull LinearLayout root) {
    this.root = root;
    // Lookups run in field order, so a layout missing both book_cover and book_title reports
    // book_cover.
    this.bookCover = require(root, R.id.book_cover);
    this.bookTitle = require(root, R.id.book_title);
    this.bookIntro = require(root, R.id.book_intro);
    this.bookAuthor = require(root, R.id.book_author);
    this.bookLabel = require(root, R.id.book_label);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static DiscoverBookBinding bind(@NonNull View rootView) {
    return new DiscoverBookBinding((LinearLayout) rootView);
  }

  /** 查找子视图；缺少时抛出 NullPointerException。 */
  private static <T extends View> T require(View rootView, int id) {
    // T is inferred from the field it is assigned to, so a child with the right id but a different
    // view class fails with ClassCastException at the assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return view;
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DiscoverBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not turned into LayoutParams; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DiscoverBookBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_book, parent, false);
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
