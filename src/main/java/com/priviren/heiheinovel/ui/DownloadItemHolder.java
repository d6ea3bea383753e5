/*
 * Shows one download task as a row: its name, a status label with matching color and icon, a
 * detail line, and either chapter progress or the finished size. bindDownloadInfo picks the status
 * case and calls the helper methods, each of which writes a view only when its text differs from
 * what is shown. That way a row that is bound again with unchanged data leaves its views as they
 * are.
 */
package com.priviren.heiheinovel.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HDownloadInfo;

import app.ui.binding.DownloadItemBinding;
import util.SizeFormatter;
import util.TextUtil;

public class DownloadItemHolder extends BaseItemHolder {

    private DownloadItemBinding binding;

    /**
     * Color and icon are changed only when the label text changes, so the text alone decides
     * whether all three are updated.
     */
    private void updateStatusText(int text, int color, int image) {
        if (!binding.statusText.getText().equals(TextUtil.resourceText(text))) {
            binding.statusText.setText(TextUtil.resourceText(text));
            binding.statusText.setTextColor(getContext().getResources().getColor(color));
            binding.statusIcon.setImageResource(image);
        }
    }

    /**
     * Shows the bar and the progress text. The max is reset only when the chapter count differs
     * from the current max.
     */
    private void updateProgress(HDownloadInfo item) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressText.setVisibility(View.VISIBLE);
        // For example, with 40 chapters the max becomes 40; when it is already 40 it is not set
        // again.
        if (binding.progressBar.getMax() != item.getBookChapters().size()) {
            binding.progressBar.setMax(item.getBookChapters().size());
        }
    }

    private void updateStatusDetail(int text) {
        if (!binding.statusDetail.getText().equals(TextUtil.resourceText(text))) {
            binding.statusDetail.setText(TextUtil.resourceText(text));
        }
    }

    @Override
    public void setBinding(ViewBinding binding) {
        this.binding = (DownloadItemBinding) binding;
    }

    @Override
    public void bind(Object item, int position) {
        bindDownloadInfo((HDownloadInfo) item, position);
    }

    public void bindDownloadInfo(final HDownloadInfo item, int position) {
        // The name is written only when it differs from the shown text.
        if (!binding.taskName.getText().equals(item.getTaskName())) {
            binding.taskName.setText(item.getTaskName());
        }
        // Statuses 1 to 3 show chapter progress; 4 and 5 hide the progress bar
        int status = item.getStatus();
        switch (status) {
            case 1:
                updateStatusText(R.string.download_status_downloading, R.color.download_status_downloading, R.drawable.ic_download_downloading);
                // The max is set before setProgress, because a ProgressBar clamps progress to its
                // current max.
                updateProgress(item);
                binding.progressBar.setProgress(item.getCurrentChapter());
                updateStatusDetail(R.string.download_detail_downloading);
                // For example, chapter 12 of 40 gives progress 12 on a bar with max 40, and the
                // download_progress text is formatted with 12 and 40.
                binding.progressText.setText(TextUtil.formatProgress(R.string.download_progress, item.getCurrentChapter(), item.getBookChapters().size()));
                return;
            case 2:
                updateStatusText(R.string.download_status_waiting, R.color.download_status_waiting, R.drawable.ic_download_waiting);
                updateProgress(item);
                updateStatusDetail(R.string.download_detail_waiting);
                binding.progressBar.setProgress(item.getCurrentChapter());
                binding.progressText.setText(TextUtil.formatProgress(R.string.download_progress, item.getCurrentChapter(), item.getBookChapters().size()));
                return;
            case 3:
                updateStatusText(R.string.download_status_paused, R.color.download_status_paused, R.drawable.ic_download_paused);
                updateProgress(item);
                updateStatusDetail(R.string.download_detail_paused);
                binding.progressBar.setProgress(item.getCurrentChapter());
                binding.progressText.setText(TextUtil.formatProgress(R.string.download_progress, item.getCurrentChapter(), item.getBookChapters().size()));
                return;
            case 4:
                updateStatusText(R.string.download_status_failed, R.color.download_status_failed, R.drawable.ic_download_failed);
                updateStatusDetail(R.string.download_detail_failed);
                // INVISIBLE keeps the bar's space in the layout, while GONE removes the progress
                // text.
                binding.progressBar.setVisibility(View.INVISIBLE);
                binding.progressText.setVisibility(View.GONE);
                return;
            case 5:
                updateStatusText(R.string.download_status_finished, R.color.download_status_finished, R.drawable.ic_download_finished);
                updateStatusDetail(R.string.download_detail_finished);
                binding.progressBar.setVisibility(View.INVISIBLE);
                // A finished task reuses the progress text to show its size.
                binding.progressText.setVisibility(View.VISIBLE);
                binding.progressText.setText(SizeFormatter.format(item.getSize()));
                return;
            // Any other status leaves the views exactly as the last bind left them.
            default:
                return;
        }
    }
}
