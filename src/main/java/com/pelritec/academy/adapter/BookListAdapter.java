/*
 * Binds a list of Book objects to RecyclerView rows showing the cover, name, editor, series, sales
 * count and integral, with a free marker for books that cost nothing. The constructor caches the
 * list size and computes a width and height from the display. refreshData replaces the list,
 * recounts and redraws. onCreateViewHolder inflates a row and binds its views once, and
 * onBindViewHolder fills them for each position the RecyclerView shows. A tap on a row opens
 * BookDetailsActivity with that book.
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

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    private List<Book> bookList;
    /**
     * Row count reported by getItemCount. It is set only in the constructor and refreshData, so
     * edits made directly to the list show up only after refreshData runs.
     */
    private int size;
    private Activity activity;
    int width, height;

    public BookListAdapter(Activity activity, List<Book> bookList) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.bookList = bookList;
        size = bookList.size();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // For example, a 1080-pixel display with dip2px(activity, 20) returning 60 gives width
        // 1020 and height 1020 * 9 / 16 = 573, with integer division dropping the fraction.
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity, 20.0F);
        height = width * 9 / 16;
    }

    public void refreshData(List<Book> bookList) {
        this.bookList = bookList;
        size = bookList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row keeps its id only while the list order stays the
        // same.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item layout's root params apply, while
        // the RecyclerView does the attaching itself.
        View view = mInflater.inflate(R.layout.item_book_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Book book = bookList.get(position);

        holder.bookNameTv.setText(book.getName());
        holder.bookEditorTv.setText("主编：" + book.getEditor());
        holder.bookSeriesTv.setText("系列：" + book.getSeries());
        holder.bookSellNumTv.setText("已售" + book.getSellNum());

        // Only a zero-price book with zero integral shows the free marker with empty integral
        // text. Any other book hides the marker and shows its integral with the suffix. Both
        // branches set the visibility, because a recycled holder would otherwise keep the last
        // book's state.
        if (book.getPrice() == 0 && book.getPrice() == 0 && book.getPrice() == 0) {
            if (book.getIntegral() == 0) {
                holder.freeView.setVisibility(View.VISIBLE);
                holder.bookIntegralTv.setText("");
            } else {
                holder.freeView.setVisibility(View.GONE);
                holder.bookIntegralTv.setText(book.getIntegral() + "积分");
            }
        } else {
            holder.freeView.setVisibility(View.GONE);
            holder.bookIntegralTv.setText(book.getIntegral() + "积分");
        }
        Glide.with(activity).load(book.getCoverimg())
                .placeholder(R.drawable.img_loading_bg)
                .dontAnimate()
                .into(holder.bookCoverImg);
        // Set again on each bind so the captured book matches the position now shown. The extras
        // match the grid adapter's: a true is_book_been flag and the Serializable book.
        holder.itemBookRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_book_been", true);
                bundle.putSerializable("book", book);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.book_cover_img)
        ImageView bookCoverImg;
        @Bind(R.id.book_name_tv)
        TextView bookNameTv;
        @Bind(R.id.book_editor_tv)
        TextView bookEditorTv;
        @Bind(R.id.book_series_tv)
        TextView bookSeriesTv;
        @Bind(R.id.book_sellNum_tv)
        TextView bookSellNumTv;
        @Bind(R.id.book_integral_tv)
        TextView bookIntegralTv;
        @Bind(R.id.item_book_rel)
        RelativeLayout itemBookRel;
        @Bind(R.id.freeView_bookList)
        TextView freeView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
