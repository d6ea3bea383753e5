/*
 * Gives typed access to the reader layout. Its root is a DrawerLayout containing a container,
 * content and bottom layouts, an app bar, a cover image, a chapter ListView, a PageView, a
 * SeekBar, several TextView controls and a toolbar. inflate creates the layout and delegates to
 * bind, which resolves each child by ID, throws through missingId at the first one absent, and
 * then constructs the binding. The root DrawerLayout is exposed twice, through getRoot and through
 * the public drawer field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.PageView;

/**
 * Reader layout binding with chapter drawer.
 */
public final class ReaderDrawerBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final DrawerLayout root;

  /** 区域容器。 */
  @NonNull
  public final RelativeLayout container;

  /** 内容布局。 */
  @NonNull
  public final LinearLayout contentLayout;

  /** 应用栏。 */
  @NonNull
  public final AppBarLayout appBar;

  /** 抽屉布局（即根视图）。 */
  @NonNull
  public final DrawerLayout drawer;

  /** 封面图片。 */
  @NonNull
  public final ImageView coverImage;

  /** 目录列表。 */
  @NonNull
  public final ListView chapterList;

  /** 底部操作区。 */
  @NonNull
  public final LinearLayout bottomLayout;

  /** 阅读页面视图。 */
  @NonNull
  public final PageView pageView;

  /** 阅读进度条。 */
  @NonNull
  public final SeekBar progressBar;

  /** 标题文本。 */
  @NonNull
  public final TextView titleText;

  /** 章节文本。 */
  @NonNull
  public final TextView chapterText;

  /** 页码文本。 */
  @NonNull
  public final TextView pageText;

  /** 上一页按钮。 */
  @NonNull
  public final TextView prevText;

  /** 下一页按钮。 */
  @NonNull
  public final TextView nextText;

  /** 字体按钮。 */
  @NonNull
  public final TextView fontText;

  /** 亮度按钮。 */
  @NonNull
  public final TextView lightText;

  /** 模式按钮。 */
  @NonNull
  public final TextView modeText;

  /** 顶部栏。 */
  @NonNull
  public final Toolbar toolbar;

  /** 构造函数。 */
  private ReaderDrawerBinding(
      @NonNull DrawerLayout root,
      @NonNull RelativeLayout container,
      @NonNull LinearLayout contentLayout,
      @NonNull AppBarLayout appBar,
      @NonNull DrawerLayout drawer,
      @NonNull ImageView coverImage,
      @NonNull ListView chapterList,
      @NonNull LinearLayout bottomLayout,
      @NonNull PageView pageView,
      @NonNull SeekBar progressBar,
      @NonNull TextView titleText,
      @NonNull TextView chapterText,
      @NonNull TextView pageText,
      @NonNull TextView prevText,
      @NonNull TextView nextText,
      @NonNull TextView fontText,
      @NonNull TextView lightText,
      @NonNull TextView modeText,
      @NonNull Toolbar toolbar) {
    // root and drawer receive the same DrawerLayout from bind, so both point to one object.
    this.root = root;
    this.container = container;
    this.contentLayout = contentLayout;
    this.appBar = appBar;
    this.drawer = drawer;
    this.coverImage = coverImage;
    this.chapterList = chapterList;
    this.bottomLayout = bottomLayout;
    this.pageView = pageView;
    this.progressBar = progressBar;
    this.chapterText = chapterText;
    this.pageText = pageText;
    this.titleText = titleText;
    this.prevText = prevText;
    this.nextText = nextText;
    this.fontText = fontText;
    this.lightText = lightText;
    this.modeText = modeText;
    this.toolbar = toolbar;
  }

  /** 绑定已有视图。 */
  @NonNull
  public static ReaderDrawerBinding bind(@NonNull View rootView) {
    // Lookups run container, content_layout and app_bar, then cover_image through toolbar. If
    // app_bar and toolbar are both absent, only app_bar is reported.
    int id;
    id = R.id.container;
    RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw missingId(rootView, id);
    }
    id = R.id.content_layout;
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      throw missingId(rootView, id);
    }
    id = R.id.app_bar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      throw missingId(rootView, id);
    }
    // The drawer is not looked up by ID but taken as the root itself. A root that is not a
    // DrawerLayout throws ClassCastException here, before any of the later children are checked.
    DrawerLayout drawer = (DrawerLayout) rootView;
    id = R.id.cover_image;

    // Like every other child, this is searched recursively from the root, so its nesting depth
    // under the drawer does not matter.
    ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
    if (coverImage == null) {
      throw missingId(rootView, id);
    }

    id = R.id.chapter_list;
    ListView chapterList = ViewBindings.findChildViewById(rootView, id);
    if (chapterList == null) {
      throw missingId(rootView, id);
    }
    id = R.id.bottom_layout;
    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
    if (bottomLayout == null) {
      throw missingId(rootView, id);
    }
    id = R.id.page_view;
    // The page view must be the custom PageView type; a view of another class with this ID fails
    // with ClassCastException at this assignment.
    PageView pageView = ViewBindings.findChildViewById(rootView, id);
    if (pageView == null) {
      throw missingId(rootView, id);
    }
    id = R.id.progress_bar;
    // progress_bar must resolve to a SeekBar, not a plain ProgressBar, for the same reason.
    SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw missingId(rootView, id);
    }
    id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.chapter_text;
    TextView chapterText = ViewBindings.findChildViewById(rootView, id);
    if (chapterText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.page_text;
    TextView pageText = ViewBindings.findChildViewById(rootView, id);
    if (pageText == null) {
      throw missingId(rootView, id);
    }
    // prev_text, next_text, font_text, light_text and mode_text are bound as TextViews, so any
    // view used for them must be a TextView or a subclass.
    id = R.id.prev_text;
    TextView prevText = ViewBindings.findChildViewById(rootView, id);
    if (prevText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.next_text;
    TextView nextText = ViewBindings.findChildViewById(rootView, id);
    if (nextText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.font_text;
    TextView fontText = ViewBindings.findChildViewById(rootView, id);
    if (fontText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.light_text;
    TextView lightText = ViewBindings.findChildViewById(rootView, id);
    if (lightText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.mode_text;
    TextView modeText = ViewBindings.findChildViewById(rootView, id);
    if (modeText == null) {
      throw missingId(rootView, id);
    }
    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw missingId(rootView, id);
    }
    // The root is cast again for the root parameter; it is the same object already cast into
    // drawer.
    return new ReaderDrawerBinding(
        (DrawerLayout) rootView,
        container,
        contentLayout,
        appBar,
        drawer,
        coverImage,
        chapterList,
        bottomLayout,
        pageView,
        progressBar,
        titleText,
        chapterText,
        pageText,
        prevText,
        nextText,
        fontText,
        lightText,
        modeText,
        toolbar);
  }

  /** 生成缺少子视图时的异常。 */
  private static NullPointerException missingId(View rootView, int id) {
    // The name has the form package:id/entry, for example ending in id/page_view when the page
    // view is missing.
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ReaderDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static ReaderDrawerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view itself, it would return the parent instead of the inflated
    // root. Attaching is therefore done separately, so bind always receives the DrawerLayout.
    View root = inflater.inflate(R.layout.view_reader_drawer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. The view is added before bind, so a failed bind leaves it in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /** 返回根视图。 */
  @NonNull
  @Override
  public DrawerLayout getRoot() {
    // Same object as the drawer field.
    return root;
  }
}
