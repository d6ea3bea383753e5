/*
 * Lists HVideoInfo entries with a cover, title and episode count per row, using a plain ViewHolder
 * that looks up its views once, at creation. Covers load through Glide with the constructor's
 * Context, centre-cropped, with loading and error placeholders and a cross-fade. setVideos swaps
 * the whole list and redraws every row. Row clicks reach an optional listener with the bound
 * position.
 */
package com.priviren.heiheinovel.ui;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import util.TextUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HVideoInfo;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter
{
   private Context context;
   private VideoItemClickListener listener;
   private List videos;

   public interface VideoItemClickListener {
      void onItemClick(View view, int i);
   }

   static class VideoViewHolder extends RecyclerView.ViewHolder {
      ConstraintLayout container;
      TextView numText;
      ImageView cover;
      TextView title;

      /**
       * Views are looked up once here, so bindView only sets their content.
       */
      public VideoViewHolder(View view) {
         super(view);
         this.container = (ConstraintLayout) view.findViewById(R.id.container);
         this.title = (TextView) view.findViewById(R.id.title);
         this.cover = (ImageView) view.findViewById(R.id.cover);
         this.numText = (TextView) view.findViewById(R.id.num_text);
      }
   }

   public VideoAdapter(Context context, List videoList) {
      this.context = context;
      this.videos = videoList;
   }

   /**
    * A click is dropped when no listener is set.
    */
   private void dispatchItemClick(int position, View view) {
      VideoItemClickListener listener = this.listener;
      if (listener != null) {
         listener.onItemClick(view, position);
      }
   }

   public void bindView(VideoViewHolder viewHolder, int i) {
      // The list is raw, so each element must be an HVideoInfo or the cast fails when that row
      // binds.
      HVideoInfo videoInfo = (HVideoInfo) this.videos.get(i);
      RequestOptions requestOptions =
              new RequestOptions().placeholder(R.drawable.novel_cover_loading)
                      .error(R.drawable.novel_cover_error)
                      .centerCrop();
      Glide.with(this.context)
              .load(videoInfo.getCover())
              .apply(requestOptions)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(viewHolder.cover);
      viewHolder.title.setText(TextUtil.convert(videoInfo.getTitle()));
      // The count is followed by 集, so a num of 24 shows "24集".
      viewHolder.numText.setText(videoInfo.getNum() + "集");
      // The listener gets the position captured at bind time, not the holder's current adapter
      // position.
      viewHolder.container.setOnClickListener(view -> dispatchItemClick(i, view));
   }

   @Override // androidx.recyclerview.widget.RecyclerView.Adapter
   public VideoViewHolder onCreateViewHolder(ViewGroup group, int i) {
      return new VideoViewHolder(LayoutInflater.from(group.getContext())
              .inflate(R.layout.item_video, group, false));
   }

   public void setOnItemClickListener(VideoItemClickListener listener) {
      this.listener = listener;
   }

   public void setVideos(List videos) {
      this.videos = videos;
      notifyDataSetChanged();
   }

   @Override // androidx.recyclerview.widget.RecyclerView.Adapter
   public int getItemCount() {
      List list = this.videos;
      // A null list gives zero rows, so the adapter can start with no data and be filled later
      // through setVideos.
      return list != null ? list.size() : 0;
   }

   @Override // androidx.recyclerview.widget.RecyclerView.Adapter
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      bindView((VideoViewHolder) viewHolder, i);
   }
}
