/*
 * Builds the settings screen: it shows the current language, gender, app version and cache size,
 * and routes each button to a dialog or another screen. Language and gender choices are read from
 * and written to the shared HReadSettingManager instance. A choice that changes a stored value
 * restarts the hosting main activity. Share and feedback start system chooser intents, and
 * clearing the cache asks for confirmation first. Labels are filled in restoreState and again in
 * onResume, so they match the stored settings whenever the screen comes back.
 */
package app.fragment;

import app.ui.binding.SettingsBinding;

import app.util.CacheUtil;
import util.TextUtil;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priviren.heiheinovel.HApp;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.controller.HDownloadActivity;
import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.controller.HReadRecordActivity;
import com.priviren.heiheinovel.model.HReadSettingManager;
import com.priviren.heiheinovel.ui.BaseFragment;

public class SettingsFragment extends BaseFragment {

    /**
     * Every read and write of language and gender in this screen goes through this one instance.
     */
    private final HReadSettingManager settingManager = HReadSettingManager.getInstance();
    private SettingsBinding binding;

    private void onShareClick(View view) {
        shareApp();
    }

    private void onGenderSelected(DialogInterface dialog, int which) {
        // which indexes the same array the dialog was built from, so the label always matches the
        // picked row; 0 means not female and 1 means female, as in setGender.
        binding.genderText.setText(getResources().getStringArray(R.array.gender_names)[which]);
        setGender(which);
        dialog.dismiss();
    }

    private void showGenderDialog(View v) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.select_gender)
                .setSingleChoiceItems(
                        getResources().getStringArray(R.array.gender_names),
                        getGenderIndex(), this::onGenderSelected)
                .create();
        dialog.show();
    }

    private void onDownloadClick(View v) {
        Intent intent = new Intent(getContext(), HDownloadActivity.class);
        startActivity(intent);
    }

    /**
     * getActivity is null once the fragment is detached, and then nothing is restarted. Otherwise
     * the host must be an HMainActivity, or the cast throws ClassCastException.
     */
    private void refreshMain() {
        if (getActivity() != null) {
            ((HMainActivity) getActivity()).restartActivity();
        }
    }

    /**
     * Index 0 means not female and any other index means female, matching getGenderIndex. Only a
     * real change writes the setting and restarts: with female stored, picking 0 clears it and
     * calls refreshMain, while picking 1 returns at once.
     */
    private void setGender(int index) {
        if (index == 0) {
            if (settingManager.isFemale()) {
                settingManager.setGenderFemale(false);
            } else {
                return;
            }
        } else {
            if (settingManager.isFemale()) {
                return;
            } else {
                settingManager.setGenderFemale(true);
            }
        }
        refreshMain();
    }

    /**
     * Index 0 stands for isSimpleChinese being true, the reverse of the gender mapping, and it
     * matches getLanguageIndex. Picking the language that is already stored returns early, so
     * refreshMain runs only when the value flips.
     */
    private void setLanguage(int index) {
        if (index == 0) {
            if (settingManager.isSimpleChinese()) {
                return;
            } else {
                settingManager.setSimpleChinese(true);
            }
        } else {
            if (settingManager.isSimpleChinese()) {
                settingManager.setSimpleChinese(false);
            } else {
                return;
            }
        }
        refreshMain();
    }

    private void shareApp() {
        try {
            // The app-wide show-blocked flag is set before the chooser opens, as sendFeedback also
            // does.
            HApp.getInstance().setShowBlocked(true);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, TextUtil.convert("推荐好友"));
            intent.putExtra(Intent.EXTRA_TEXT, TextUtil.convert("这里的小说完全免费，快来下载这款免费小说阅读软件吧\n") +
                    "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
            // The message text ends with a store link built from this app's package name. Any
            // exception while building or starting the chooser is caught and only printed, so the
            // user then sees nothing.
            startActivity(Intent.createChooser(intent, TextUtil.convert("挑选应用")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLabels() {
        boolean isSimpleChinese = settingManager.isSimpleChinese();
        // The second name is written first and replaced by the first only when isSimpleChinese is
        // true, giving the same mapping as getLanguageIndex.
        binding.languageText.setText(getResources().getStringArray(R.array.languages_name)[1]);
        if (isSimpleChinese) {
            binding.languageText.setText(getResources().getStringArray(R.array.languages_name)[0]);
        }

        binding.versionText.setText("v2.2.3");

        boolean isFemale = settingManager.isFemale();
        // The gender label follows the same pattern: the first name by default and the second when
        // the female setting is on.
        binding.genderText.setText(getResources().getStringArray(R.array.gender_names)[0]);
        if (isFemale) {
            binding.genderText.setText(getResources().getStringArray(R.array.gender_names)[1]);
        }
    }

    private void sendFeedback() {
        HApp.getInstance().setShowBlocked(true);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type aims the chooser at mail apps. If startActivity throws
        // ActivityNotFoundException, it is caught and a toast tells the user instead.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@novel.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "[Feedback]" + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivity(Intent.createChooser(intent, "Feedback..."));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(getContext(), "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private int getGenderIndex() {
        return settingManager.isFemale() ? 1 : 0;
    }

    private int getLanguageIndex() {
        return settingManager.isSimpleChinese() ? 0 : 1;
    }

    private void onLanguageSelected(DialogInterface dialog, int which) {
        // As with gender, the label is set before the setting, so it shows the pick even when
        // setLanguage returns without a change.
        binding.languageText.setText(getResources().getStringArray(R.array.languages_name)[which]);
        setLanguage(which);
        dialog.dismiss();
    }

    private void showLanguageDialog(View v) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.select_language)
                .setSingleChoiceItems(getResources().getStringArray(R.array.languages_name),
                        getLanguageIndex(), this::onLanguageSelected)
                .create();
        dialog.show();
    }

    private void onFeedbackClick(View v) {
        sendFeedback();
    }

    private void onReadRecordClick(View v) {
        startActivity(new Intent(getContext(), HReadRecordActivity.class));
    }

    private void onClearCacheConfirmed(DialogInterface dialog, int which) {
        // After clearing, the size label is blanked rather than recomputed; restoreState is where
        // CacheUtil.getCacheSize fills it.
        CacheUtil.clearCache(getContext());
        binding.cacheText.setText("");
        Toast.makeText(getActivity(), getString(R.string.clear_cache_succeed), Toast.LENGTH_SHORT)
                .show();
    }

    private void showClearCacheDialog(View v) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        alert.setTitle(getString(R.string.clear_cache_title));
        alert.setMessage(getString(R.string.clear_cache_message));
        alert.setPositiveButton(getString(R.string.confirm), this::onClearCacheConfirmed);
        // A null listener makes the negative button just close the dialog, so nothing is cleared.
        alert.setNegativeButton(getString(R.string.cancel), null);
        alert.show();
    }

    @Override
    protected void initView() {
        // The handlers read binding, so this needs the view from onCreateView to exist.
        binding.languageButton.setOnClickListener(this::showLanguageDialog);
        binding.feedbackButton.setOnClickListener(this::onFeedbackClick);
        binding.readRecordButton.setOnClickListener(this::onReadRecordClick);
        binding.clearCacheButton.setOnClickListener(this::showClearCacheDialog);
        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.genderButton.setOnClickListener(this::showGenderDialog);
        binding.downloadButton.setOnClickListener(this::onDownloadClick);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Labels and cache size are filled from stored values here; onResume refreshes the labels
        // again but not the cache size.
        updateLabels();
        binding.cacheText.setText(CacheUtil.getCacheSize(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding stays null from here until the next onCreateView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up setting changes made while another screen was in front.
        updateLabels();
    }
}
