/*
 * Takes a RankItemBinding in setBinding, then on every bind casts the item to HAuthorBooks.Book
 * and fills the cover, title, author with category and intro, and clears the label. setBinding
 * must run before bind, because bindBook writes through the stored binding. All text passes
 * through TextUtil.convert before it is shown.
 */
package com.priviren.heiheinovel.ui;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HAuthorBooks;

import app.ui.binding.RankItemBinding;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import util.TextUtil;

/**
 * Binds one of the author's books: cover, title, author with category, and intro.
 */
public class AuthorBookHolder extends BaseItemHolder {

    private RankItemBinding binding;

    @Override
    public void setBinding(ViewBinding binding) {
        // Any other binding type throws ClassCastException here.
        this.binding = (RankItemBinding) binding;
    }

    @Override
    public void bind(Object item, int position) {
        bindBook((HAuthorBooks.Book) item, position);
    }

    public void bindBook(HAuthorBooks.Book item, int position) {
        // Options are built on each bind: a loading drawable while the cover is fetched, an error
        // drawable if the fetch fails, and center cropping to the cover view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.novel_cover_loading)
                .error(R.drawable.novel_cover_error)
                .centerCrop();
        // The load is tied to the holder's context and goes into bookCover, with a cross-fade from
        // the placeholder.
        Glide.with(getContext())
                .load(item.getCover())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.bookCover);
        binding.bookTitle.setText(TextUtil.convert(item.getTitle()));
        // Joined with a middle dot, so author "A" and category "B" show as "A · B".
        binding.bookAuthor.setText(TextUtil.convert(item.getAuthor() + " \u00b7 " + item.getCategory()));
        binding.bookIntro.setText(TextUtil.convert(item.getIntro()));
        // The label is cleared on every bind, so a recycled row never keeps a previous label.
        binding.bookLabel.setText("");
    }
}
