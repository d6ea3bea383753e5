/*
 * ViewPager adapter that shows one discover book per page. Each page is inflated from
 * item_hot_book, filled from the matching HDiscoverInfo book and added to the container, and the
 * page view itself serves as the key that isViewFromObject and destroyItem work with. Tapping a
 * page opens the book's detail screen by its bid.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.controller.HBookInfoActivity;
import com.priviren.heiheinovel.model.HDiscoverInfo;

import java.util.List;

/**
 * ViewPager适配器
 */
public class DiscoverPagerAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private List books;

    public DiscoverPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void openBook(HDiscoverInfo.MixData.BooksBean.Book book, View view) {
        HBookInfoActivity.start(context, book.getBid());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list, before setBooks is called, shows no pages.
        if (books == null) {
            return 0;
        }
        return books.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_hot_book, container, false);
        RelativeLayout layoutItem = itemView.findViewById(R.id.layout_item);
        ImageView imageBookImg = itemView.findViewById(R.id.image_book_img);
        TextView textBookTitle = itemView.findViewById(R.id.text_book_title);
        TextView textBookIntro = itemView.findViewById(R.id.text_book_intro);
        TextView textWriterName = itemView.findViewById(R.id.text_writer_name);
        TextView textHot = itemView.findViewById(R.id.text_hot);
        // Elements must be HDiscoverInfo book objects; any other type throws ClassCastException
        // here.
        final HDiscoverInfo.MixData.BooksBean.Book book = (HDiscoverInfo.MixData.BooksBean.Book) books.get(position);
        textBookTitle.setText(TextUtil.convert(book.getTitle()));
        textBookIntro.setText(TextUtil.convert(book.getIntro()));
        textWriterName.setText(TextUtil.convert(book.getAuthor()));
        textHot.setText("");
        // Glide shows the loading drawable until the cover arrives and the error drawable on
        // failure, centre-cropping with a cross-fade.
        com.bumptech.glide.Glide.with(context).load(book.getCover()).apply(new RequestOptions()
                .placeholder(R.drawable.novel_cover_loading)
                .error(R.drawable.novel_cover_error).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageBookImg);
        layoutItem.setOnClickListener(v -> {
            openBook(book, v);
        });
        container.addView(itemView);
        // Returning the view makes it the page key, matched by equals in isViewFromObject and
        // removed in destroyItem.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Only stores the list; the pager sees the new count after the caller invokes
     * notifyDataSetChanged.
     */
    public void setBooks(List books) {
        this.books = books;
    }
}
