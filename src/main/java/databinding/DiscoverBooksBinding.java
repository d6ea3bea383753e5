/*
 * Resolves the twenty-three child views of discover_books under a LinearLayout root: a section
 * title, one featured book with container, cover, title, intro, author and an extra text, then
 * four small books, each with container, cover, title and author. The constructor fetches them in
 * declaration order through require. The first missing id aborts binding with a
 * NullPointerException naming it, so a partly filled binding is never returned. Callers get the
 * layout either from inflate, which always ends in bind, or from bind on a view inflated
 * elsewhere.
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
 * Discover section with one large book and four small ones (layout discover_books).
 */
public final class DiscoverBooksBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView sectionTitle;

  /**
   * The featured book's content views are looked up from the root, not from this container, so
   * they need only lie somewhere under the root.
   */
  @NonNull
  public final LinearLayout firstBook;

  @NonNull
  public final ImageView firstCover;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView firstIntro;

  @NonNull
  public final TextView firstAuthor;

  @NonNull
  public final TextView firstExtra;

  /**
   * The four small books share no grouping type. Each is four separate fields with suffix 1 to 4,
   * so code that fills them by index must map every index to its fields by hand.
   */
  @NonNull
  public final LinearLayout book1;

  @NonNull
  public final ImageView cover1;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView author1;

  @NonNull
  public final LinearLayout book2;

  @NonNull
  public final ImageView cover2;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView author2;

  @NonNull
  public final LinearLayout book3;

  @NonNull
  public final ImageView cover3;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView author3;

  @NonNull
  public final LinearLayout book4;

  @NonNull
  public final ImageView cover4;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView author4;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private DiscoverBooksBinding(@NonNull LinearLayout root) {
    this.root = root;
    // The order of these lookups decides which id an error names when several are absent: the
    // first one found missing wins.
    this.sectionTitle = require(root, R.id.section_title);
    this.firstBook = require(root, R.id.first_book);
    this.firstCover = require(root, R.id.first_cover);
    this.firstTitle = require(root, R.id.first_title);
    this.firstIntro = require(root, R.id.first_intro);
    this.firstAuthor = require(root, R.id.first_author);
    this.firstExtra = require(root, R.id.first_extra);
    this.book1 = require(root, R.id.book1);
    this.cover1 = require(root, R.id.cover1);
    this.title1 = require(root, R.id.title1);
    this.author1 = require(root, R.id.author1);
    this.book2 = require(root, R.id.book2);
    this.cover2 = require(root, R.id.cover2);
    this.title2 = require(root, R.id.title2);
    this.author2 = require(root, R.id.author2);
    this.book3 = require(root, R.id.book3);
    this.cover3 = require(root, R.id.cover3);
    this.title3 = require(root, R.id.title3);
    this.author3 = require(root, R.id.author3);
    this.book4 = require(root, R.id.book4);
    this.cover4 = require(root, R.id.cover4);
    this.title4 = require(root, R.id.title4);
    this.author4 = require(root, R.id.author4);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static DiscoverBooksBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any id is checked.
    return new DiscoverBooksBinding((LinearLayout) rootView);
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
  public static DiscoverBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DiscoverBooksBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only supplies layout params.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.discover_books, parent, false);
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
