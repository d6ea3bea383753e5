/*
 * Binds the mixed discover section: a LinearLayout root with a section title and eight numbered
 * book slots, each made of a LinearLayout, a cover image, a title and an author text. inflate
 * produces view_discover_mix detached and passes it to bind. The private constructor resolves all
 * thirty-three child ids through require, so a binding either holds every view or is never
 * created.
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
 * Discover section with eight book slots in two rows (layout view_discover_mix).
 */
public final class DiscoverMixBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Slot 1's LinearLayout. Slots 2 to 8 repeat the same four fields (layout, cover, title and
   * author), each with its number as a suffix.
   */
  @NonNull
  public final LinearLayout bookLayout1;

  @NonNull
  public final ImageView bookCover1;

  @NonNull
  public final TextView bookTitle1;

  @NonNull
  public final TextView bookAuthor1;

  @NonNull
  public final LinearLayout bookLayout2;

  @NonNull
  public final ImageView bookCover2;

  @NonNull
  public final TextView bookTitle2;

  @NonNull
  public final TextView bookAuthor2;

  @NonNull
  public final LinearLayout bookLayout3;

  @NonNull
  public final ImageView bookCover3;

  @NonNull
  public final TextView bookTitle3;

  @NonNull
  public final TextView bookAuthor3;

  @NonNull
  public final LinearLayout bookLayout4;

  @NonNull
  public final ImageView bookCover4;

  @NonNull
  public final TextView bookTitle4;

  @NonNull
  public final TextView bookAuthor4;

  @NonNull
  public final LinearLayout bookLayout5;

  @NonNull
  public final ImageView bookCover5;

  @NonNull
  public final TextView bookTitle5;

  @NonNull
  public final TextView bookAuthor5;

  @NonNull
  public final LinearLayout bookLayout6;

  @NonNull
  public final ImageView bookCover6;

  @NonNull
  public final TextView bookTitle6;

  @NonNull
  public final TextView bookAuthor6;

  @NonNull
  public final LinearLayout bookLayout7;

  @NonNull
  public final ImageView bookCover7;

  @NonNull
  public final TextView bookTitle7;

  @NonNull
  public final TextView bookAuthor7;

  @NonNull
  public final LinearLayout bookLayout8;

  @NonNull
  public final ImageView bookCover8;

  @NonNull
  public final TextView bookTitle8;

  @NonNull
  public final TextView bookAuthor8;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private DiscoverMixBinding(@NonNull LinearLayout root) {
    this.root = root;
    // Lookups run top to bottom and stop at the first absent id: a layout lacking book_cover5
    // passes 18 lookups and throws on the 19th, naming book_cover5.
    this.sectionTitle = require(root, R.id.section_title);
    // Each slot's ids carry the same digit as its fields, so adding a slot needs a new set of ids
    // in the layout and four new fields and lookups here.
    this.bookLayout1 = require(root, R.id.book_layout1);
    this.bookCover1 = require(root, R.id.book_cover1);
    this.bookTitle1 = require(root, R.id.book_title1);
    this.bookAuthor1 = require(root, R.id.book_author1);
    this.bookLayout2 = require(root, R.id.book_layout2);
    this.bookCover2 = require(root, R.id.book_cover2);
    this.bookTitle2 = require(root, R.id.book_title2);
    this.bookAuthor2 = require(root, R.id.book_author2);
    this.bookLayout3 = require(root, R.id.book_layout3);
    this.bookCover3 = require(root, R.id.book_cover3);
    this.bookTitle3 = require(root, R.id.book_title3);
    this.bookAuthor3 = require(root, R.id.book_author3);
    this.bookLayout4 = require(root, R.id.book_layout4);
    this.bookCover4 = require(root, R.id.book_cover4);
    this.bookTitle4 = require(root, R.id.book_title4);
    this.bookAuthor4 = require(root, R.id.book_author4);
    this.bookLayout5 = require(root, R.id.book_layout5);
    this.bookCover5 = require(root, R.id.book_cover5);
    this.bookTitle5 = require(root, R.id.book_title5);
    this.bookAuthor5 = require(root, R.id.book_author5);
    this.bookLayout6 = require(root, R.id.book_layout6);
    this.bookCover6 = require(root, R.id.book_cover6);
    this.bookTitle6 = require(root, R.id.book_title6);
    this.bookAuthor6 = require(root, R.id.book_author6);
    this.bookLayout7 = require(root, R.id.book_layout7);
    this.bookCover7 = require(root, R.id.book_cover7);
    this.bookTitle7 = require(root, R.id.book_title7);
    this.bookAuthor7 = require(root, R.id.book_author7);
    this.bookLayout8 = require(root, R.id.book_layout8);
    this.bookCover8 = require(root, R.id.book_cover8);
    this.bookTitle8 = require(root, R.id.book_title8);
    this.bookAuthor8 = require(root, R.id.book_author8);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static DiscoverMixBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another class fails with
    // ClassCastException.
    return new DiscoverMixBinding((LinearLayout) rootView);
  }

  /** 查找子视图；缺少时抛出 NullPointerException。 */
  private static <T extends View> T require(View rootView, int id) {
    // The type parameter follows the target field, so an id bound to the wrong view class, such as
    // a TextView at book_cover2, fails with ClassCastException on assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      // The message carries the full resource name, package:id/entry, of the absent id.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return view;
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DiscoverMixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is detached and its root gets no LayoutParams from
    // a parent.
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static DiscoverMixBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_mix, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; inflation
    // itself is always detached, so the parent only supplies layout parameters.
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
