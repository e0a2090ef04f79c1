/*
 * Shows a list of Book objects as cards with a cover, name, price or integral text and a free
 * marker, for an AdapterView that pulls rows through getCount and getView. The constructor caches
 * the list size and sizes each card's cover from the display width, and ViewHolder applies that
 * size once per inflated view. getView reuses holders through the view tag. refreshData swaps the
 * list and recounts before asking the view to redraw. Tapping a card opens BookDetailsActivity
 * with its book.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Book;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class BookGridViewAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    private List<Book> bookList;
    /**
     * Cached copy of bookList.size() that getCount reports, so the row count only changes when
     * refreshData runs.
     */
    private int size;
    private Activity activity;
    int width, height;

    public BookGridViewAdapter(Activity activity, List<Book> bookList) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.bookList = bookList;
        size = bookList.size();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Half the display width after subtracting SystemUtils.dip2px(activity, 40). For example,
        // a 1080-pixel display with dip2px returning 120 gives (1080 - 120) / 2 = 480, and the
        // next line gives height 480 * 4 / 5 = 384.
        width = (wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity, 40.0F)) / 2;
        height = width * 4 / 5;
    }

    public void refreshData(List<Book> bookList) {
        this.bookList = bookList;
        // size must be updated before notifyDataSetChanged, because the redraw asks getCount for
        // the new row count.
        size = bookList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Book book = bookList.get(position);
        ViewHolder viewHolder;
        // A null convertView means a fresh row: inflate it, bind a holder and keep the holder in
        // the tag. Otherwise the tag set by an earlier call already holds this reused view's
        // holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_book_gridview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.bookNameTv.setText(book.getName());
        // A zero price clears the price text. Then a zero integral shows the free marker, while a
        // nonzero integral shows the integral with its suffix. A priced book shows both price and
        // integral. Every branch sets the marker's visibility, so a reused view never keeps the
        // previous book's marker.
        if (book.getPrice() == 0 && book.getPrice() == 0 && book.getPrice() == 0) {
            viewHolder.bookPriceTv.setText("");
            if (book.getIntegral() == 0) {
                viewHolder.freeView.setVisibility(View.VISIBLE);
                viewHolder.bookIntegralTv.setText("");
            } else {
                viewHolder.freeView.setVisibility(View.GONE);
                viewHolder.bookIntegralTv.setText(book.getIntegral() + "积分");
            }
        } else {
            viewHolder.freeView.setVisibility(View.GONE);
            viewHolder.bookPriceTv.setText("¥" + book.getPrice() + " / ");
            viewHolder.bookIntegralTv.setText(book.getIntegral() + "积分");
        }
        Glide.with(activity).load(book.getCoverimg())
                .placeholder(R.drawable.img_loading_bg)
                .dontAnimate()
                .into(viewHolder.bookCoverImg);

        // The listener is set on each call, replacing the one left by the view's previous book, so
        // a reused card opens the book captured here.
        viewHolder.itemBookRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The extras carry a true is_book_been flag and the book under the key book, so
                // Book must be Serializable for putSerializable.
                bundle.putBoolean("is_book_been", true);
                bundle.putSerializable("book", book);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.book_cover_img)
        ImageView bookCoverImg;
        @Bind(R.id.book_name_tv)
        TextView bookNameTv;
        @Bind(R.id.book_price_tv)
        TextView bookPriceTv;
        @Bind(R.id.book_integral_tv)
        TextView bookIntegralTv;
        @Bind(R.id.item_book_rel)
        RelativeLayout itemBookRel;
        @Bind(R.id.free_bookGrid)
        TextView freeView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The cover image's layout params must be RelativeLayout.LayoutParams, or the cast
            // throws ClassCastException. The cover is then fixed to the width and height computed
            // in the constructor.
            ViewGroup.LayoutParams layoutParams = bookCoverImg.getLayoutParams();
            layoutParams = (RelativeLayout.LayoutParams) layoutParams;
            layoutParams.width = width;
            layoutParams.height = height;
            bookCoverImg.setLayoutParams(layoutParams);
        }
    }
}
