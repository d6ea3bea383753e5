/*
 * Lists the episode numbers of one HVideoInfo, one row for each of its getNum episodes. Each bind
 * first resets the row to white with the indicator hidden. Only when the position equals
 * currentIndex does it turn the text green and show the indicator, so recycled rows keep no stale
 * highlight. Clicks go to an optional listener with the bound position. setCurrentIndex only
 * stores the index, so the caller must refresh the list to move the highlight.
 */
package com.priviren.heiheinovel.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HVideoInfo;

public class EpisodeNumberAdapter extends RecyclerView.Adapter
{
   private int currentIndex;
   private EpisodeItemClickListener listener;
   private HVideoInfo video;

   public interface EpisodeItemClickListener {
      void onItemClick(View view, int i);
   }

   static class EpisodeViewHolder extends RecyclerView.ViewHolder {
      ImageView indicator;
      TextView numText;
      ConstraintLayout container;

      public EpisodeViewHolder(View view) {
         super(view);
         this.container = (ConstraintLayout) view.findViewById(R.id.container);
         this.numText = (TextView) view.findViewById(R.id.title);
         this.indicator = (ImageView) view.findViewById(R.id.indicator);
      }
   }

   public EpisodeNumberAdapter(HVideoInfo videoInfo, int i) {
      this.video = videoInfo;
      this.currentIndex = i;
   }

   private void dispatchItemClick(int i, View view) {
      EpisodeItemClickListener listener = this.listener;
      if (listener != null) {
         listener.onItemClick(view, i);
      }
   }

   public void bindView(EpisodeViewHolder viewHolder, int i) {
      viewHolder.indicator.setVisibility(View.GONE);
      viewHolder.numText.setTextColor(Color.parseColor("#ffffff"));
      if (this.currentIndex == i) {
         viewHolder.indicator.setVisibility(View.VISIBLE);
         viewHolder.numText.setTextColor(Color.parseColor("#00b32d"));
      }
      // Numbers are one-based: position 0 reads "1" and position 9 reads "10".
      viewHolder.numText.setText("" + (i + 1));
      // The lambda captures i at bind time, and a click passes that position to the listener.
      viewHolder.container.setOnClickListener(view -> dispatchItemClick(i, view));
   }

   @Override // androidx.recyclerview.widget.RecyclerView.Adapter
   public EpisodeViewHolder onCreateViewHolder(ViewGroup group, int i) {
      return new EpisodeViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.item_episode, group, false));
   }

   public void setOnItemClickListener(EpisodeItemClickListener listener) {
      this.listener = listener;
   }

   public void setCurrentIndex(int i) {
      this.currentIndex = i;
   }

   @Override // androidx.recyclerview.widget.RecyclerView.Adapter
   public int getItemCount() {
      HVideoInfo videoInfo = this.video;
      // A null video gives zero rows, so the list stays empty without an HVideoInfo.
      return videoInfo != null ? videoInfo.getNum() : 0;
   }

   @Override // androidx.recyclerview.widget.RecyclerView.Adapter
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      bindView((EpisodeViewHolder) viewHolder, i);
   }
}
