/*
 * Shows a book page by page and ties it to reader controls, the chapter drawer and a settings
 * dialog. PageView supplies the PageLoader. The loader reports page changes and chapters it needs
 * through the listener methods here. The presenter fetches the chapter list and chapter text and
 * reports back through the view methods. Reading settings live in HReadSettingManager: they are
 * read at startup, changed through the dialog and applied to the window and the loader.
 */
package com.priviren.heiheinovel.controller;

import app.ui.binding.ReaderDrawerBinding;
import app.ui.binding.SettingsDialogBinding;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.ChapterItem;
import com.priviren.heiheinovel.component.PageLoader;
import com.priviren.heiheinovel.component.SelectMode;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HReadSettingManager;
import com.priviren.heiheinovel.ui.BaseMVPActivity;
import com.priviren.heiheinovel.ui.ChapterContract;
import com.priviren.heiheinovel.ui.ChapterListPresenter;
import com.priviren.heiheinovel.ui.ChapterView;
import com.priviren.heiheinovel.ui.SelectableArrayAdapter;
import com.priviren.heiheinovel.ui.SelectableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import util.TextUtil;

/**
 * The reader: the pages of a book's chapters, the chapter list in the drawer, previous and next
 * chapter, and the reading settings. On closing it answers "result_is_collected".
 */
public class HReadActivity extends BaseMVPActivity<ChapterContract> implements ChapterView,
        PageLoader.OnChapterListener {

    /** Text size in sp that the settings' default box stands for. */
    private static final int DEFAULT_TEXT_SIZE = 18;
    /**
     * The range changeTextSize clamps to, in sp.
     */
    private static final int MIN_TEXT_SIZE = 12;
    private static final int MAX_TEXT_SIZE = 40;

    /**
     * Stored settings. They are read once in initViews and then written by each dialog control.
     */
    private final HReadSettingManager settings = HReadSettingManager.getInstance();
    private ReaderDrawerBinding binding;
    private SettingsDialogBinding settingsBinding;
    private AlertDialog settingsDialog;
    private SelectableArrayAdapter chapterAdapter;
    private HBookInfo book;
    private PageLoader pageLoader;

    /**
     * The book travels as a Serializable extra, so the reader works on its own deserialized copy.
     */
    public static void start(Context context, HBookInfo book, boolean collected) {
        context.startActivity(new Intent(context, HReadActivity.class)
                .putExtra("extra_is_collected", collected)
                .putExtra("extra_coll_book", book));
    }

    @Override
    protected ViewBinding createBinding() {
        binding = ReaderDrawerBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected ChapterContract createPresenter() {
        return new ChapterListPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // book stays null until this runs. initViews, initPresenter and the presenter callbacks
        // all read it.
        book = (HBookInfo) getIntent().getSerializableExtra("extra_coll_book");
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.titleText.setText(book.getTitle());
        Glide.with(this).load(book.getCover()).into(binding.coverImage);

        chapterAdapter = new SelectableArrayAdapter();
        binding.chapterList.setAdapter(chapterAdapter);
        binding.chapterList.setOnItemClickListener(this::onChapterClick);
        binding.chapterText.setOnClickListener(v -> binding.drawer.openDrawer(GravityCompat.START));
        binding.prevText.setOnClickListener(v -> pageLoader.skipPreChapter());
        binding.nextText.setOnClickListener(v -> pageLoader.skipNextChapter());
        binding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is a 0-based page index, matching what onPageChange sets. The jump
                // happens only when the thumb is released, not on every move.
                pageLoader.skipToPage(seekBar.getProgress());
            }
        });
        binding.fontText.setOnClickListener(this::showSettings);
        binding.lightText.setOnClickListener(this::showSettings);
        binding.modeText.setOnClickListener(this::showSettings);

        // The first call creates the loader, and PageView keeps it. It must exist before the
        // view's first layout, because onSizeChanged uses it.
        pageLoader = binding.pageView.getPageLoader(book);
        pageLoader.setChapterListener(this);
        pageLoader.setPageMode(settings.getPageMode());
        applyTextSize();
        applyPageStyle();
        applyBrightness();
        // Built once here. The three buttons only show this same dialog again.
        initSettingsDialog();
    }

    /** Opens the chapters the book has, and asks the server for its current list. */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The loader first opens the chapters the book already carries. The server list arrives
        // later through showChapterList, which reloads it.
        pageLoader.refreshChapterList();
        presenter.loadChapterList(book.get_id());
    }

    private void onChapterClick(AdapterView<?> parent, View view, int position, long id) {
        binding.drawer.closeDrawers();
        pageLoader.skipToChapter(position);
    }

    private void showSettings(View view) {
        settingsDialog.show();
    }

    private void initSettingsDialog() {
        settingsBinding = SettingsDialogBinding.inflate(getLayoutInflater());
        settingsDialog = new AlertDialog.Builder(this).setView(settingsBinding.getRoot()).create();

        // Brightness: the bar (0 to 100) and the two icons step it; the first box follows the system.
        settingsBinding.seekBar.setMax(100);
        settingsBinding.seekBar.setProgress(settings.getBrightness());
        settingsBinding.brightnessAuto.setChecked(settings.isBrightnessAuto());
        settingsBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // changeBrightness calls setProgress itself. Acting only on user moves keeps those
                // calls from re-entering here.
                if (fromUser) {
                    changeBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A step of 10, clamped in changeBrightness. For example, 95 + 10 becomes 100.
        settingsBinding.brightnessMinus.setOnClickListener(v -> changeBrightness(settings.getBrightness() - 10));
        settingsBinding.brightnessPlus.setOnClickListener(v -> changeBrightness(settings.getBrightness() + 10));
        // When changeBrightness unchecks the box, this listener runs again with false, saves that
        // and reapplies the brightness.
        settingsBinding.brightnessAuto.setOnCheckedChangeListener((box, checked) -> {
            settings.setBrightnessAuto(checked);
            applyBrightness();
        });

        // Text size: smaller, the size, larger; the second box returns to the default size.
        settingsBinding.fontSize.setText(String.valueOf(settings.getTextSize()));
        settingsBinding.fontDefault.setChecked(settings.isDefaultTextSize());
        // Clamped in changeTextSize. For example, at 40 the plus button stays at 40.
        settingsBinding.fontMinus.setOnClickListener(v -> changeTextSize(settings.getTextSize() - 1));
        settingsBinding.fontPlus.setOnClickListener(v -> changeTextSize(settings.getTextSize() + 1));
        // Unchecking leaves the size as it is. Checking sets 18, and changeTextSize keeps the box
        // checked because 18 equals the default.
        settingsBinding.fontDefault.setOnCheckedChangeListener((box, checked) -> {
            settings.setDefaultTextSize(checked);
            if (checked) {
                changeTextSize(DEFAULT_TEXT_SIZE);
            }
        });

        // Page mode: the index of the checked button.
        RadioButton[] modes = {settingsBinding.pageMode1, settingsBinding.pageMode2,
                settingsBinding.pageMode3, settingsBinding.pageMode4,
                settingsBinding.pageMode5};
        // The stored page mode must be between 0 and 4, or this array lookup throws.
        modes[settings.getPageMode()].setChecked(true);
        settingsBinding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < modes.length; i++) {
                // The mode is the position of the checked button in the array, not its id.
                if (modes[i].getId() == checkedId) {
                    settings.setPageMode(i);
                    pageLoader.setPageMode(i);
                }
            }
        });

        // Page background: one swatch per SelectMode.
        SelectableRecyclerAdapter styleAdapter = new SelectableRecyclerAdapter();
        TypedArray colors = getResources().obtainTypedArray(R.array.reader_bg_colors);
        List<ColorDrawable> swatches = new ArrayList<>();
        for (SelectMode mode : SelectMode.values()) {
            // Swatch position equals the SelectMode ordinal equals the colour index. A missing
            // entry yields colour 0.
            swatches.add(new ColorDrawable(colors.getColor(mode.ordinal(), 0)));
        }
        colors.recycle();
        styleAdapter.setMode(SelectMode.values()[settings.getPageStyle()]);
        styleAdapter.setItemClickListener((view, position) -> {
            // The clicked position is stored as the page style and used directly as an index into
            // both colour arrays.
            settings.setPageStyle(position);
            applyPageStyle();
        });
        settingsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        settingsBinding.recyclerView.setAdapter(styleAdapter);
        styleAdapter.replaceAll(swatches);
    }

    private void changeBrightness(int brightness) {
        // Clamped to 0 to 100. For example, -5 becomes 0.
        brightness = Math.max(0, Math.min(100, brightness));
        settings.setBrightness(brightness);
        settingsBinding.seekBar.setProgress(brightness);
        // Moving the brightness by hand ends following the system.
        settingsBinding.brightnessAuto.setChecked(false);
        applyBrightness();
    }

    private void changeTextSize(int size) {
        size = Math.max(MIN_TEXT_SIZE, Math.min(MAX_TEXT_SIZE, size));
        settings.setTextSize(size);
        settingsBinding.fontSize.setText(String.valueOf(size));
        if (size != DEFAULT_TEXT_SIZE) {
            settingsBinding.fontDefault.setChecked(false);
        }
        applyTextSize();
    }

    private void applyBrightness() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = settings.isBrightnessAuto()
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : settings.getBrightness() / 100f;
        getWindow().setAttributes(params);
    }

    private void applyTextSize() {
        // The stored size is in sp and the loader takes pixels. For example, 18 sp at a scaled
        // density of 2.0 gives 36 px.
        pageLoader.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                settings.getTextSize(), getResources().getDisplayMetrics()));
    }

    private void applyPageStyle() {
        TypedArray backgrounds = getResources().obtainTypedArray(R.array.reader_bg_colors);
        TypedArray texts = getResources().obtainTypedArray(R.array.reader_text_colors);
        // One style index picks from both arrays, so the background and text colour arrays must
        // stay in the same order.
        binding.container.setBackgroundColor(backgrounds.getColor(settings.getPageStyle(), 0));
        pageLoader.setTextColor(texts.getColor(settings.getPageStyle(), 0));
        backgrounds.recycle();
        texts.recycle();
    }

    @Override
    public void onChapterListReady(List chapters) {
        chapterAdapter.replaceAll(chapters);
    }

    @Override
    public void requestChapters(List chapters) {
        presenter.downloadChapters(book.get_id(), chapters);
    }

    @Override
    public void onPageChange(int chapterPos, int pagePos, int pageCount) {
        chapterAdapter.setSelectedPosition(chapterPos);
        // The cast assumes every item in the chapter adapter is a ChapterItem, and chapterPos must
        // be within the list.
        binding.chapterText.setText(TextUtil.convert(((ChapterItem) chapterAdapter.getItem(chapterPos)).getTitle()));
        // pagePos is 0-based and shown 1-based. Page index 2 of 10 passes 3 and 10 to the format.
        // An empty page count shows nothing.
        binding.pageText.setText(pageCount == 0 ? "" : getString(R.string.reader_page_format, pagePos + 1, pageCount));
        // The bar runs from 0 to the last page index, so its progress is the page index itself.
        binding.progressBar.setMax(pageCount - 1);
        binding.progressBar.setProgress(pagePos);
    }

    @Override
    public void showChapterList(List chapterInfoList) {
        // The server list replaces the book's chapters before the loader reloads them.
        book.setBookChapters(chapterInfoList);
        pageLoader.refreshChapterList();
    }

    @Override
    public void onChapterSaved() {
        pageLoader.onChapterSaved();
    }

    @Override
    public void onDownloadError() {
        Toast.makeText(this, R.string.reader_load_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reading position is saved on every pause, not only on finish.
        pageLoader.saveRecord();
    }

    /** The record also puts the book on the shelf (ChapterPageLoader), so the answer follows it. */
    @Override
    public void finish() {
        pageLoader.saveRecord();
        // The answer is true when the repository holds the book after saveRecord has run.
        setResult(RESULT_OK, new Intent().putExtra("result_is_collected",
                HBookRepository.getInstance().getCollBook(book.get_id()) != null));
        super.finish();
    }
}
