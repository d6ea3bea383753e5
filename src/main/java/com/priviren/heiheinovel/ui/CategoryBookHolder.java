/*
 * Fills a ranking-style list row from a category book: cover, title, author with category, and
 * intro. The adapter passes the binding to setBinding once. After that, each bind casts the item
 * to HCategoryList.Book and writes it into the stored binding.
 */
package com.priviren.heiheinovel.ui;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HCategoryList;

import app.ui.binding.RankItemBinding;
import util.TextUtil;

public class CategoryBookHolder extends BaseItemHolder {
    private RankItemBinding itemBinding;

    @Override
    public void setBinding(ViewBinding binding) {
        itemBinding = (RankItemBinding) binding;
    }

    @Override
    public void bind(Object book, int position) {
        showBook((HCategoryList.Book) book, position);
    }

    public void showBook(HCategoryList.Book book, int position) {
        // While the cover loads it shows the loading drawable, on failure the error drawable,
        // always center-cropped, and the real image fades in.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.novel_cover_loading)
                .error(R.drawable.novel_cover_error)
                .centerCrop();
        Glide.with(getContext())
                .load(book.getCover())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemBinding.bookCover);
        itemBinding.bookTitle.setText(TextUtil.convert(book.getTitle()));
        // Author and category share one line, joined by a middle dot.
        itemBinding.bookAuthor.setText(TextUtil.convert(book.getAuthor() + " · " + book.getCategory()));
        itemBinding.bookIntro.setText(TextUtil.convert(book.getIntro()));
        // The label is set empty because category books provide no label here.
        itemBinding.bookLabel.setText("");
    }
}
