/*
 * Outer RecyclerView adapter for grouped videos: each row is a VideoListFragment.VideoCategory
 * showing its title above a nested four-column grid of its videos. Every bind builds a fresh grid
 * layout manager and VideoAdapter for the row's nested list, and a tap on a grid cell opens the
 * video player for that video.
 */
package com.priviren.heiheinovel.ui;

import app.fragment.VideoListFragment;
import util.TextUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.controller.HVideoPlayerActivity;
import com.priviren.heiheinovel.model.HVideoInfo;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;

import java.util.List;

/**
 * RecyclerView 视频分组列表
 */
public class SectionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List sections;

    /**
     * Caches the section title view and the nested grid list found in item_section_book_list.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView booksRecycler;
        TextView title;

        public SectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_section_title);
            booksRecycler = view.findViewById(R.id.recycler_hot_books);
        }
    }

    public SectionAdapter(Context context, List sections) {
        this.context = context;
        this.sections = sections;
    }

    private void onBookClicked(List books, View view, int position) {
        // position is the index within the tapped section's own video list, not within sections.
        HVideoInfo info = (HVideoInfo) books.get(position);
        HVideoPlayerActivity.launch(context, info);
    }

    public void bindSection(SectionViewHolder holder, int position) {
        VideoListFragment.VideoCategory s = (VideoListFragment.VideoCategory) sections.get(position);
        final List books = s.videos;
        holder.title.setText(TextUtil.convert(s.title));
        // A new manager and adapter are set on each bind because recycled rows may have shown a
        // different section.
        HNoCrashGridLayoutManager layoutManager = new HNoCrashGridLayoutManager(context, 4);
        holder.booksRecycler.setLayoutManager(layoutManager);
        // The divider is added once per row view, not on every rebind.
        if (holder.booksRecycler.getItemDecorationCount() == 0)
            holder.booksRecycler.addItemDecoration(new GridDividerDecoration(context));
        VideoAdapter adapter = new VideoAdapter(context, books);
        holder.booksRecycler.setAdapter(adapter);
        // The listener captures this section's list, so clicks resolve against the videos that
        // were bound.
        adapter.setOnItemClickListener((v, pos) -> {
            onBookClicked(books, v, pos);
        });
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_book_list, parent, false);
        return new SectionViewHolder(sectionView);
    }

    public void setSections(List sections) {
        // Replaces the list reference and redraws every row; a null list gives an empty view
        // through getItemCount.
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (sections != null) {
            return sections.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSection((SectionViewHolder) holder, position);
    }
}
