/*
 * Shows a list of Address rows that can be swiped open to reveal actions and dragged to reorder,
 * and it doubles as a picker when isResult is set. The owner fills the list through setDatas or
 * updateData. The owner must also pass in the ItemTouchHelperExtension before any row is touched,
 * because every bound row starts a drag through it on touch-down. Tapping a row's content either
 * returns that address to the calling Activity or does nothing. Of the revealed actions, one opens
 * AddressSettingActivity to edit the row and the other confirms, posts a delete request and
 * removes the row by id once the server reports success. ItemTouchHelperCallback calls move while
 * a row is dragged.
 */
package com.pelritec.academy.ui.activity.me.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Address;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.loopeer.itemtouchhelperextension.Extension;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_RECYCLER_WIDTH = 1000;
    public static final int ITEM_TYPE_ACTION_WIDTH = 1001;
    public static final int ITEM_TYPE_ACTION_WIDTH_NO_SPRING = 1002;
    public static final int ITEM_TYPE_NO_SWIPE = 1003;

    /**
     * Held as an Activity rather than a plain Context because the row click calls setResult and
     * finish on it, and it also serves for inflating layouts and building dialogs.
     */
    private Activity mContext;
    /**
     * The adapter's own copy of the rows: every adapter position indexes this list, and setDatas,
     * doDelete, move and deleteAddress are the only places that change it.
     */
    private List<Address> mDatas = new ArrayList<>();

    /**
     * When true, tapping a row's content sends that address back to the caller and closes the
     * screen; when false, the tap does nothing.
     */
    private boolean isResult;

    /**
     * Null until setItemTouchHelperExtension is called, yet the touch listener set in bind
     * dereferences it on every touch-down, so it must be set before rows receive touches.
     */
    private ItemTouchHelperExtension mItemTouchHelperExtension;

    public AddressRecyclerAdapter(Activity context, boolean isResult) {
        this.mContext = context;
        this.isResult = isResult;
    }

    /**
     * Replaces the contents instead of keeping the caller's list, so later changes to the argument
     * do not reach the adapter. It does not notify the RecyclerView, so use it only before the
     * adapter is attached or pair it with a notify call. A null argument makes addAll throw.
     */
    public void setDatas(List<Address> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    /**
     * Same copy as setDatas, then a full refresh, because positions may all shift and no finer
     * notification is computed.
     */
    public void updateData(List<Address> datas) {
        setDatas(datas);
        notifyDataSetChanged();
    }

    public void setItemTouchHelperExtension(ItemTouchHelperExtension itemTouchHelperExtension) {
        mItemTouchHelperExtension = itemTouchHelperExtension;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    /**
     * getItemViewType returns ITEM_TYPE_ACTION_WIDTH for every position, so each holder this
     * adapter creates is an ItemSwipeWithActionWidthViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_ACTION_WIDTH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // list_item_address is used for every type except ITEM_TYPE_RECYCLER_WIDTH, which inflates
        // list_item_address_delete instead and leaves this view unused.
        View view = getLayoutInflater().inflate(R.layout.list_item_address, parent, false);
        if (viewType == ITEM_TYPE_ACTION_WIDTH) {
            return new ItemSwipeWithActionWidthViewHolder(view);
        } else if (viewType == ITEM_TYPE_NO_SWIPE) {
            return new ItemNoSwipeViewHolder(view);
        } else if (viewType == ITEM_TYPE_RECYCLER_WIDTH) {
            View view1 = getLayoutInflater().inflate(R.layout.list_item_address_delete, parent, false);
            return new ItemViewHolderWithRecyclerWidth(view1);
        } else {
            return new ItemSwipeWithActionWidthNoSpringViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemBaseViewHolder itemBaseViewHolder = (ItemBaseViewHolder) holder;
        // The cast holds for every holder made in onCreateViewHolder, since all four holder
        // classes extend ItemBaseViewHolder.
        itemBaseViewHolder.bind(mDatas.get(position));

        itemBaseViewHolder.mViewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads holder.getAdapterPosition() at click time instead of the
                // bound position, so it still finds the right row after a drag has moved it. The
                // caller receives result code 999 and the name, telephone, province, city, county
                // and address strings under matching keys.
                if (isResult) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mDatas.get(holder.getAdapterPosition()).getName());
                    bundle.putString("telephone", mDatas.get(holder.getAdapterPosition()).getTelephone());
                    bundle.putString("province", mDatas.get(holder.getAdapterPosition()).getProvince());
                    bundle.putString("city", mDatas.get(holder.getAdapterPosition()).getCity());
                    bundle.putString("county", mDatas.get(holder.getAdapterPosition()).getCounty());
                    bundle.putString("address", mDatas.get(holder.getAdapterPosition()).getAddress());
                    intent.putExtras(bundle);
                    mContext.setResult(999, intent);
                    mContext.finish();
                }
            }
        });

        // Delete-only holders remove the row locally with no server call. Swipe holders get two
        // actions instead: the view named mActionViewRefresh asks for confirmation and deletes on
        // the server, and the view named mActionViewDelete opens the editor.
        if (holder instanceof ItemViewHolderWithRecyclerWidth) {
            ((ItemViewHolderWithRecyclerWidth) holder).mActionViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDelete(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof ItemSwipeWithActionWidthViewHolder) {
            ItemSwipeWithActionWidthViewHolder swipeholder = (ItemSwipeWithActionWidthViewHolder) holder;
            swipeholder.mActionViewRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogNormal(holder.getAdapterPosition());
                }
            });
            swipeholder.mActionViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 with the Address under "address" is what AddressSettingActivity's
                    // onCreate reads to prefill its form for editing; the cast relies on Address
                    // being Serializable.
                    Intent intent = new Intent(mContext, AddressSettingActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putSerializable("address", (Serializable) mDatas.get(holder.getAdapterPosition()));
                    intent.putExtras(bundle);

                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Changes only the local list and sends no request, so the row comes back the next time data
     * is loaded from the server.
     */
    private void doDelete(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The item is removed and reinserted at the target index, so it ends where notifyItemMoved
     * reports. For example, [A,B,C,D] with move(1,3) removes B to give [A,C,D], then inserts at
     * index 3 to give [A,C,D,B].
     */
    public void move(int from, int to) {
        Address datasFrom = mDatas.remove(from);
        mDatas.add(to, datasFrom);
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * position is the adapter position when the action was tapped. On confirm, the id at that
     * index is passed along, and the row is later found again by that id rather than by position.
     * The negative button only dismisses the dialog.
     */
    private void dialogNormal(final int position) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                switch (index) {
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteAddress(position, mDatas.get(position).getId());
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("是否删除？");
        builder.setPositiveButton("确认", onClickListener);
        builder.setNegativeButton("取消", onClickListener);
        builder.create().show();
    }

    /**
     * Sends a JSON body with the id, the student id and fixed version fields, plus the login token
     * as a header. Tagging the request with this adapter lets callers cancel it through OkGo by
     * tag.
     */
    private void deleteAddress(final int position, final long id) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        paramMap.put("studentId", CommonSettingProvider.getStudentId(mContext));
        paramMap.put("version", "v1");
        paramMap.put("signature", "");
        String params = JsonUtil.objectToJson(paramMap);

        OkGo.post(Api.ADDRESS_DELETE_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(mContext))
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                        // The cast requires the reply to contain a boolean "success"; a missing
                        // key or a non-boolean value throws here.
                        if ((boolean) resultMap.get("success")) {
                            // The row is looked up by id instead of trusting the original
                            // position, because rows may have been dragged or removed while the
                            // request was in flight. For example, if the row moved from index 1 to
                            // 3, the search finds it at 3.
                            int current = -1;
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).getId() == id) {
                                    current = i;
                                    break;
                                }
                            }
                            // If the row is already gone, the list is left unchanged but the
                            // success toast is still shown.
                            if (current >= 0) {
                                mDatas.remove(current);
                                notifyItemRemoved(current);
                            }
                            ToastUtils.show(mContext, "删除成功");
                        } else {
                            ToastUtils.show(mContext, resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * The shared row views are found by id in the inflated layout. mViewContent is the part that
     * slides on swipe, and mActionContainer holds the action buttons whose width limits how far
     * the row opens.
     */
    class ItemBaseViewHolder extends RecyclerView.ViewHolder {
        TextView addressTv;
        TextView phoneTv;
        View mViewContent;
        TextView defaultAddressTv;
        View mActionContainer;

        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            addressTv = itemView.findViewById(R.id.address_tv);
            phoneTv = itemView.findViewById(R.id.phone_tv);
            mViewContent = itemView.findViewById(R.id.view_list_main_content);
            defaultAddressTv = itemView.findViewById(R.id.default_address_tv);
            mActionContainer = itemView.findViewById(R.id.view_list_repo_action_container);
        }

        public void bind(Address address) {
            // The region and detail parts are joined with no separator, so province "A", city "B",
            // county "" and address "C" display as "ABC".
            addressTv.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getAddress());
            phoneTv.setText(address.getTelephone());

            // Both branches are needed because holders are recycled: without the GONE branch, a
            // row bound after a default address would keep its label.
            if (address.getIsDefault() == 1) {
                defaultAddressTv.setVisibility(View.VISIBLE);
                defaultAddressTv.setText("[默认地址]");
            } else {
                defaultAddressTv.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, replacing the previous one. Any touch-down
            // on the row starts a drag at once instead of waiting for a long press.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mItemTouchHelperExtension.startDrag(ItemBaseViewHolder.this);
                    }
                    // Returning true consumes every touch on itemView, so the item view itself
                    // gets no click or long-click from its own touch handling.
                    return true;
                }
            });
        }
    }

    /**
     * Implements the Extension interface so the swipe helper can ask getActionWidth how far this
     * row opens: the measured width of its action container, which is 0 until layout.
     */
    class ItemSwipeWithActionWidthViewHolder extends ItemBaseViewHolder implements Extension {
        View mActionViewDelete;
        View mActionViewRefresh;

        public ItemSwipeWithActionWidthViewHolder(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
            mActionViewRefresh = itemView.findViewById(R.id.view_list_repo_action_update);
        }

        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }

    /**
     * Used only when the view type is ITEM_TYPE_RECYCLER_WIDTH; its single action removes the row
     * through doDelete.
     */
    class ItemViewHolderWithRecyclerWidth extends ItemBaseViewHolder {
        View mActionViewDelete;

        public ItemViewHolderWithRecyclerWidth(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
        }
    }

    /**
     * Behaves like its parent here, except that ItemTouchHelperCallback.onChildDraw clamps its
     * slide to the width of the action container.
     */
    class ItemSwipeWithActionWidthNoSpringViewHolder extends ItemSwipeWithActionWidthViewHolder implements Extension {

        public ItemSwipeWithActionWidthNoSpringViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }

    /**
     * ItemTouchHelperCallback gives this holder no movement flags, so it can be neither dragged
     * nor swiped.
     */
    class ItemNoSwipeViewHolder extends ItemBaseViewHolder {
        public ItemNoSwipeViewHolder(View itemView) {
            super(itemView);
        }

    }

}
