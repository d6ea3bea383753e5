/*
 * Binds the settings tab from view_settings, whose root is a ScrollView rather than a
 * LinearLayout. inflate builds the tree detached and passes it to bind, and the private
 * constructor resolves eleven ids through require in field order. Seven LinearLayout rows serve as
 * tap targets; three of them are paired with a TextView for their current value, and versionText
 * stands alone.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priviren.heiheinovel.R;

/**
 * Settings tab binding (layout view_settings): clickable rows and their value labels.
 */
public final class SettingsBinding implements ViewBinding {
  /** 根视图。 */
  @NonNull
  private final ScrollView root;

  /**
   * Fields pair by name: genderButton with genderText, languageButton with languageText,
   * clearCacheButton with cacheText.
   */
  @NonNull
  public final LinearLayout genderButton;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final LinearLayout languageButton;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final LinearLayout clearCacheButton;

  @NonNull
  public final TextView cacheText;

  /**
   * These four rows have no value label bound.
   */
  @NonNull
  public final LinearLayout readRecordButton;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final LinearLayout feedbackButton;

  @NonNull
  public final TextView versionText;

  /** 构造函数：按 id 查找每个子视图，缺少任何一个即抛出异常。 */
  private SettingsBinding(@NonNull ScrollView root) {
    this.root = root;
    // Lookups run in field order, so a layout missing both gender_text and version_text reports
    // gender_text.
    this.genderButton = require(root, R.id.gender_button);
    this.genderText = require(root, R.id.gender_text);
    this.languageButton = require(root, R.id.language_button);
    this.languageText = require(root, R.id.language_text);
    this.clearCacheButton = require(root, R.id.clear_cache_button);
    this.cacheText = require(root, R.id.cache_text);
    this.readRecordButton = require(root, R.id.read_record_button);
    this.downloadButton = require(root, R.id.download_button);
    this.shareButton = require(root, R.id.share_button);
    this.feedbackButton = require(root, R.id.feedback_button);
    this.versionText = require(root, R.id.version_text);
  }

  /** 绑定已有视图。 */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The root must be a ScrollView; a LinearLayout root, as the other bindings here use, fails
    // with ClassCastException.
    return new SettingsBinding((ScrollView) rootView);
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
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, so the ScrollView root gets no LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  /** 加载布局并绑定视图。 */
  @NonNull
  public static SettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 返回根视图。 */
  @NonNull
  @Override
  public ScrollView getRoot() {
    return root;
  }
}
