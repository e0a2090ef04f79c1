/*
 * Shows medals as rows in a list view, lets the user select several obtained medals, and wears or
 * removes one medal through a network call. getView binds each Medal to a possibly recycled row.
 * Obtained medals appear lit and selectable, unobtained ones gray, and tapping the image opens the
 * dialog from DialogUtils.showMedalDialog. Selection lives on each Medal's isSelect flag:
 * changeStatus flips it, getSelectMedals reads it back, and the choose listener is told about it.
 * After a successful wear or remove request a RefreshMedalListEvent is posted on EventBus, and a
 * new list can then come back through refreshData.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Medal;
import com.pelritec.academy.been.PutMedalBean;
import com.pelritec.academy.callBack.OneKeyShareCallback;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.RefreshMedalListEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.dialog.MedalDialog;
import com.pelritec.academy.ui.dialog.ShareMedalDialog;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.LogUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MedalAdapter extends BaseAdapter {

    private static final String TAG = "MedalAdapter";

    /**
     * Backing list read by position in getView and scanned by the selection helpers. refreshData
     * replaces the reference with the new list.
     */
    private List<Medal> medals;

    private Activity mContext;

    /**
     * Row count cached from the list in the constructor and in refreshData. getCount returns it,
     * so items added to or removed from the list without a refreshData call leave the count stale.
     */
    private int size;

    /**
     * Dialog most recently opened from a medal image. The confirm callback reads this field when
     * it fires and passes it to putMedal, which dismisses it once the request succeeds.
     */
    private  Dialog medalDialog;

    /**
     * Optional and may stay null; changeStatus checks for null before calling it.
     */
    private OnChooseStateChangedListening listening;




    /**
     * Row view cache stored as the row's tag. isPut shows whether the medal is worn, and ivChoose
     * is the selection toggle.
     */
    static class ViewHolder {

        @Bind(R.id.type_img)
        ImageView typeImg;
        @Bind(R.id.type_name_tv)
        TextView typeNameTv;
        @Bind(R.id.isChose_medal)
        ImageView ivChoose;
        @Bind(R.id.iv_yipeidaii)
        ImageView isPut;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list must not be null, because its size is read here.
     */
    public MedalAdapter(Activity context, List<Medal> data) {
        this.medals = data;
        this.mContext = context;
        size = data.size();

    }
    //获取数据
    public void refreshData(List<Medal> data) {
        // Swaps in the new list, recounts it and redraws the visible rows, so the selection icons
        // are repainted from the new Medal objects.
        this.medals = data;
        size = data.size();
        notifyDataSetChanged();
    }

    public void setOnChooseStateChangedListening(OnChooseStateChangedListening listening){
        this.listening = listening;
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
        return 0;
    }

    /**
     * Reuses convertView when one is given. Visibility and click listeners are set on both
     * branches of each check because a recycled row still carries the state of the medal it showed
     * before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        final Medal medal = medals.get(position);

        if (convertView == null) {
            // Inflated without a parent; the holder is then kept as the tag for later reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_medal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        //显示章种名称
        holder.typeNameTv.setText(medal.getName());

        // Final local so the click listeners below can hand this row's choose icon to
        // changeStatus.
        final ImageView ivChoose = holder.ivChoose;
        //获得就点亮显示，没获得灯灰显示
        if (medal.isGet()) {
            holder.ivChoose.setVisibility(View.VISIBLE);
            showImg(mContext, medal.getImgLight(), holder.typeImg, R.drawable.img_loading_bg);
            // The icon follows the Medal's own isSelect flag, so a selection survives scrolling
            // and row reuse.
            if(medal.isSelect){
                holder.ivChoose.setImageResource(R.mipmap.choose_select);
            }else{
                holder.ivChoose.setImageResource(R.mipmap.choose_nomal);
            }


            // The choose icon and the name both toggle this medal. A rebind sets new listeners
            // that replace the ones captured for the row's previous medal.
            holder.ivChoose.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    changeStatus(medal,ivChoose);
                }
            });


            holder.typeNameTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    changeStatus(medal,ivChoose);
                }
            });

        } else {
            showImg(mContext, medal.getImgGray(), holder.typeImg, R.drawable.img_loading_bg);
            holder.ivChoose.setVisibility(View.INVISIBLE);
            // Listeners are cleared rather than left in place; otherwise a recycled row that last
            // showed an obtained medal would still toggle that other medal.
            holder.ivChoose.setOnClickListener(null);
            holder.typeNameTv.setOnClickListener(null);
        }

        //显示佩戴状态
        if (medal.isWear()) {
            holder.isPut.setVisibility(View.VISIBLE);
        } else {
            holder.isPut.setVisibility(View.GONE);
        }



        // The image is clickable for every medal, obtained or not. confirm reads medal.isWear()
        // when it runs, so it removes a worn medal and wears an unworn one.
        holder.typeImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              medalDialog=  DialogUtils.showMedalDialog(mContext, position, medal, new DialogUtils.OnComfirmListening() {
                    @Override
                    public void confirm() {
                       putMedal(medalDialog,medal.isWear(),medal.getDetailId());
                    }
                });

            }
        });


        return convertView;
    }


    /**
     * Collects the detail ids of each medal whose isSelect flag is set, in list order. The result
     * is empty when nothing is selected.
     */
    public List<Integer> getSelectMedals() {
        List<Integer> selectMedalsAll = new ArrayList<>();
        for(Medal medal:medals){
            if(medal.isSelect){
                selectMedalsAll.add(medal.getDetailId());
            }
        }

        return selectMedalsAll;

    }


    /**
     * True as soon as one medal has been obtained; an empty list gives false.
     */
    public boolean hasGetMedals() {

        for (Medal medal:medals){
            if (medal.isGet()) {
                return true;
            }
        }

        return false;
    }


    /**
     * Toggles one medal while keeping every selected medal in the same worn state. It first
     * gathers the selected medals and checks whether any medal is obtained; if none is, nothing
     * changes. When a selection exists, a medal whose isWear differs from the first selected one
     * is refused with a toast: with worn A selected, clicking unworn B leaves both unchanged.
     * Otherwise the flag flips and the icon follows it. With nothing selected, the medal is simply
     * selected. The listener then gets the worn state of the first selected medal, and it is not
     * called once the last medal is deselected.
     */
    private void changeStatus(final Medal medal,ImageView view) {
        LogUtil.d("===============changeStatus");

        List<Medal> mMedals = new ArrayList<>();
        boolean hasGet = false;

        for (Medal medal1 : medals) {

            if (medal1.isSelect) {
                mMedals.add(medal1);
            }
            if (medal1.isGet() && !hasGet) {
                hasGet = true;
            }
        }

        if (hasGet) {

            if (mMedals.size() > 0) {
                if (mMedals.get(0).isWear() != medal.isWear()) {
                    ToastUtils.show(mContext, "不能同时选择已佩戴和未佩戴的勋章");
                    return;
                }

                medal.isSelect = !medal.isSelect;

                if (medal.isSelect) {
                    view.setImageResource(R.mipmap.choose_select);
                    mMedals.add(medal);
                } else {
                    view.setImageResource(R.mipmap.choose_nomal);
                    mMedals.remove(medal);
                }


            } else {
                medal.isSelect = true;
                view.setImageResource(R.mipmap.choose_select);
                mMedals.add(medal);
            }
        }

        if (mMedals.size() > 0&&listening!=null) {
            listening.onChooseStateChanged(mMedals.get(0).isWear());
        }



    }


    /**
     * Loads a remote image with a placeholder during loading and fitCenter scaling; dontAnimate
     * makes it appear without a transition.
     */
    private void showImg(Activity context, String url, ImageView imageView, int loadingImg) {
        Glide.with(context).load(url)
                .placeholder(loadingImg).fitCenter()
                .dontAnimate().into(imageView);
    }

    private void showImg(Activity context, int resId, ImageView imageView) {
        Glide.with(context).load(resId)
                .dontAnimate().into(imageView);
    }

    private void initDialog(final Medal medal, int posi) {
        MedalDialog.Builder builder = new MedalDialog.Builder(mContext);
        final MedalDialog dialog = builder.create(medal.isGet());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        builder.getMedalType().setText(medal.getName());

        TextView medalDes = builder.getMedalDes();
        ImageView medalC = builder.getMedalCover();

        if (posi == 0) {
            showImg(mContext, R.drawable.icon_zhongshenxuexi, medalC);
            medalDes.setText(R.string.medal_type_details_1);
        } else if (posi == 1) {
            showImg(mContext, R.drawable.icon_fenxiangdaren, medalC);
            medalDes.setText(R.string.medal_type_details_2);
        } else if (posi == 2) {
            showImg(mContext, R.drawable.icon_tiantianxiangshang, medalC);
            medalDes.setText(R.string.medal_type_details_3);
        } else if (posi == 3) {
            showImg(mContext, R.drawable.icon_wenjiqiwu, medalC);
            medalDes.setText(R.string.medal_type_details_4);
        } else if (posi == 4) {
            showImg(mContext, R.drawable.icon_pixingdaiyue, medalC);
            medalDes.setText(R.string.medal_type_details_5);
        }

        if (medal.isWear()) {
            builder.getPutMedal().setText("卸下");
        } else {
            builder.getPutMedal().setText("佩戴");
        }

        builder.shareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showShare("示例学堂", "https://www.baidu.com/", medal.getImgShare());
            }
        });

        builder.putClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putMedal(dialog, medal.isWear(), medal.getDetailId());
            }
        });

    }



    /**
     * Sends a wear or remove request for one medal by its detail id. opt is 2 when the medal is
     * currently worn and 1 otherwise, so the same call toggles the state: a worn medal with id 7
     * posts medalIds [7] with opt 2. On success the given dialog is dismissed if it is still
     * showing and a RefreshMedalListEvent is posted; the local list is not changed here. A
     * response with success false shows the server's message. onError only runs the default
     * StringCallback handling.
     */
    private void putMedal(final Dialog dialog, boolean isWear, int id) {
        Map<String, Object> parma = new HashMap<>();
        parma.put("version", "v1");
            List<Integer> medalIds = new ArrayList<>();
            medalIds.add (id);

        parma.put("medalIds", medalIds);
        if (isWear) {
            parma.put("opt", 2);
        } else {
            parma.put("opt", 1);
        }
        parma.put("studentId", CommonSettingProvider.getStudentId(mContext));
        parma.put("signature", "");

        String params = JsonUtil.objectToJson(parma);

        // Tagged with this adapter, which lets OkGo cancel the request by tag.
        PostRequest request= OkGo.post(Api.PUTMEDAL_NEW)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(mContext))
                 .upJson(params)
                ;


        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PutMedalBean bean = new Gson().fromJson(s, PutMedalBean.class);
                if (bean.success) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    EventBus.getDefault().post(new RefreshMedalListEvent());
                } else {
                    ToastUtils.show(mContext, "" + bean.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }



    private void initAddCustomerDialog(final Medal medal, int posi) {
        ShareMedalDialog.Builder builder = new ShareMedalDialog.Builder(mContext);
        final ShareMedalDialog dialog = builder.create(medal.isGet());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ImageView shareImg = builder.getShareImg();
        showImg(mContext, medal.getImgShare(), shareImg, 0);

        builder.confromClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showShare("示例学堂", "https://www.baidu.com/", medal.getImgShare());
            }
        });

        ImageView typeImg = builder.getTypeImg();
        showImg(mContext, medal.getImgGray(), typeImg, 0);

        builder.getType_name_tv().setText(medal.getName());

        TextView type_details_tv = builder.getType_details_tv();

        if (posi == 0) {
            type_details_tv.setText(R.string.medal_type_details_1);
        } else if (posi == 1) {
            type_details_tv.setText(R.string.medal_type_details_2);
        } else if (posi == 2) {
            type_details_tv.setText(R.string.medal_type_details_3);
        } else if (posi == 3) {
            type_details_tv.setText(R.string.medal_type_details_4);
        } else if (posi == 4) {
            type_details_tv.setText(R.string.medal_type_details_5);
        }

    }

    private void showShare(String intrduce, String sitUrl, String imgUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(imgUrl);

        oks.setComment(intrduce);

        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");

        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(sitUrl);


        // 启动分享GUI
        oks.setCallback(new OneKeyShareCallback(mContext, false, 2));
        oks.show(mContext);
    }


    /**
     * Receives the worn state shared by the current selection each time changeStatus leaves at
     * least one medal selected.
     */
    public interface OnChooseStateChangedListening{


        void onChooseStateChanged(boolean isWear);

    }

}
