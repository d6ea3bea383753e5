/*
 * Fills one reading-record row: the item is cast to HReadRecordDetail, its cover is loaded with
 * Glide, and its title, author and introduction pass through TextUtil.convert into the row's text
 * views. setBinding must be called before bind.
 */
package com.priviren.heiheinovel.ui;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HReadRecordDetail;

import databinding.ReadRecordItemBinding;
import util.TextUtil;

/**
 * Row holder for one reading record. The binding it receives must be a ReadRecordItemBinding, or
 * the cast throws ClassCastException.
 */
public class ReadRecordItemHolder extends BaseItemHolder {
    private ReadRecordItemBinding itemBinding;

    @Override
    public void setBinding(ViewBinding binding) {
        itemBinding = (ReadRecordItemBinding) binding;
    }

    @Override
    public void bind(Object object, int position) {
        // An item that is not an HReadRecordDetail throws ClassCastException; the position is not
        // used.
        bindRecord((HReadRecordDetail) object, position);
    }

    /**
     * Cover options match those of the category and discover rows, so these covers load the same
     * way.
     */
    public void bindRecord(HReadRecordDetail record_detail, int position) {
        // A placeholder while the cover loads, an error drawable if it fails, and a center crop
        // into the cover view.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.novel_cover_loading)
                .error(R.drawable.novel_cover_error)
                .centerCrop();
        // Loaded with a cross-fade into the cover ImageView and tied to the holder's context.
        Glide.with(getContext())
                .load(record_detail.getCover())
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemBinding.cover);
        itemBinding.title.setText(TextUtil.convert(record_detail.getTitle()));
        // Unlike the author-book and search rows, the author is shown alone here, with no category
        // appended.
        itemBinding.author.setText(TextUtil.convert(record_detail.getAuthor()));
        itemBinding.intro.setText(TextUtil.convert(record_detail.getIntroduction()));
    }
}
