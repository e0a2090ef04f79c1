/*
 * Builds and immediately shows the app's modal dialogs, then returns the showing Dialog so callers
 * can keep it and later close it through dismiss. Each builder inflates its own layout with no
 * parent and uses the same black dialog style. Each one lets the back key cancel the dialog and
 * sizes the content to a fraction of the screen width, with wrap-content height, through
 * setContentView. Buttons close the dialog and hand control back through the optional
 * OnComfirmListening callbacks, which are skipped when null. getTagByPurpose turns a coupon's
 * purpose code and product id into the scope label that the new-user coupon rows show.
 */
package com.pelritec.academy.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.CouponInfo;
import com.pelritec.academy.been.Medal;
import com.pelritec.academy.ui.activity.me.MyCouponActivity;
import com.pelritec.academy.widget.SpaceDecoration;

import java.text.MessageFormat;
import java.util.List;

/**
 * Static-only helper: no fields, so each call creates a fresh Dialog and keeps nothing between
 * calls.
 */
public class DialogUtils {

    /**
     * Callback for a dialog's confirming button. The sign-in and medal dialogs call it after
     * dismissing, while the share and tip dialogs call it just before dismissing.
     */
    public interface OnComfirmListening {
        void confirm();
    }

    public interface OnComfirmListening2 {
        void confirm(TextView tv_name_coupon);
    }

    public interface OnComfirmListening3 {
        void confirm(String... items);
    }

    public interface OnComfirmListening4 {
        void confirm(Object... items);
    }

    /**
     * Shows a one-button message dialog whose button only closes it, so no result reaches the
     * caller.
     */
    public static Dialog createInfoDialog(final Context context, String title) {
        View dlgView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_info, null);
        TextView titleTV = dlgView.findViewById(R.id.title_tv);
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // The cast truncates, so a 1080 px wide screen gives 810 px and a 1079 px screen gives 809
        // px (809.25 rounded down).
        int mWidth = (int) (metric.widthPixels * 0.75);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width takes effect only through these params, because the view was inflated without
        // a parent and carries no layout params of its own.
        dlg.setContentView(dlgView, params);
        TextView confiremBT = dlgView.findViewById(R.id.confirm_bt);
        confiremBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
        return dlg;
    }

    /**
     * Shows rule text in a dialog 85% of the screen wide. It closes only through its close icon or
     * the back key, since touches outside are ignored.
     */
    public static Dialog createSignRuleDialog(final Context context, String title, String content) {
        View dlgView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_rule, null);
        TextView titleTV = dlgView.findViewById(R.id.iv_tittle_rule_sign);
        TextView contentTV = dlgView.findViewById(R.id.iv_content_rule_sign);
        // Lets the content TextView scroll its text when the text is taller than the view.
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance()) ;
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTV.setText(content);
        }
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int mWidth = (int) (metric.widthPixels * 0.85);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg.setContentView(dlgView, params);
        dlgView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();

        return dlg;
    }

    /**
     * Shows a sign-in reward: points when couponInfo is null, a book coupon otherwise. In both
     * cases the share button dismisses first and then calls onComfirmListening if one was given.
     */
    public static Dialog createSignSuccess1(final Context context, String score, final CouponInfo couponInfo, final OnComfirmListening onComfirmListening) {
        View dlgView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_success1, null);
        TextView titleTV = dlgView.findViewById(R.id.title_dialog);
        TextView contentTV = dlgView.findViewById(R.id.tv_content_dialog);
        TextView couponTV = dlgView.findViewById(R.id.tv_des_coupon);
        ImageView couponImg = dlgView.findViewById(R.id.iv_coupon_dialog);
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(score)) {
            contentTV.setText(score);
        }
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int mWidth = (int) (metric.widthPixels * 0.7);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg.setContentView(dlgView, params);
        dlgView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        View btn_use_dialog = dlgView.findViewById(R.id.btn_use_dialog);
        View btn_share_dialog = dlgView.findViewById(R.id.btn_share_dialog);
        // Points variant: the use button is removed and the share button's percent width is set to
        // half its parent, so it stands alone. The cast requires that parent to be a
        // ConstraintLayout, or it throws ClassCastException.
        if (couponInfo == null) {
            contentTV.setText("送你" + score + "积分");
            couponImg.setImageResource(R.mipmap.coupon_score_bg);
            // append adds to the text the layout already holds, and the nested big tags enlarge
            // only the number. A score of "20" ends as a large 20 with the points label on the
            // next line.
            couponTV.append(Html.fromHtml("<big><big><big><big><big>" + score + "</big></big></big></big></big>"));//字体大小
            couponTV.append("\n积分");
            btn_use_dialog.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) btn_share_dialog.getLayoutParams();
            lp.matchConstraintPercentWidth = 0.5f;
            btn_share_dialog.setLayoutParams(lp);
        } else {
            contentTV.setText("送你一张书籍优惠券");
            couponImg.setImageResource(R.mipmap.coupon_book_bg);
            // stripTrailingZeros().toPlainString() prints 10.50 as 10.5 and 20.00 as 20. Without
            // toPlainString, 20.00 would print as 2E+1.
            couponTV.append(Html.fromHtml("<big><big><big><big><big>" + couponInfo.getCouponAmount().stripTrailingZeros().toPlainString() + "</big></big></big></big></big>"));//字体大小
            couponTV.append(" 元\n书籍优惠券");
            // Only the coupon variant wires the use button; the points variant has hidden it.
            btn_use_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    MyCouponActivity.startAct(context);//打开个人中心优惠券列表
                }
            });
        }

        btn_share_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if(onComfirmListening!=null) {
                    onComfirmListening.confirm();
                }
            }
        });
        dlg.show();
        return dlg;
    }

    /**
     * Asks whether to spend score points on a make-up sign-in. The dialog shows totalScore passed
     * through StringUtils.getHtmlString with a red colour and renders the result as HTML.
     */
    public static Dialog createSignCheckDialog(final Context context, final int score, final int totalScore, final OnComfirmListening onComfirmListening) {
        View dlgView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_check, null);
        TextView titleTV = dlgView.findViewById(R.id.title_dialog);
        TextView contentTV = dlgView.findViewById(R.id.tv_content_dialog);

        // score is passed as a String so MessageFormat prints it verbatim. An int argument would
        // get locale grouping, printing 1000 as 1,000.
        titleTV.setText(MessageFormat.format("补签到一次需要花费{0}个积分", score + ""));
        String scoreHtml = "你当前的积分： " + StringUtils.getHtmlString(totalScore + "", "#FF3E3E");
        contentTV.setText(Html.fromHtml(scoreHtml));
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int mWidth = (int) (metric.widthPixels * 0.7);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg.setContentView(dlgView, params);
        dlgView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        TextView btn_use_dialog = dlgView.findViewById(R.id.btn_use_dialog);
        // When points are short, for example score 10 against totalScore 5, the same button is
        // relabelled to point the user to earning points. At exactly 10 of 10 the label stays.
        if (score > totalScore) {
            btn_use_dialog.setText("积分不足，去赚积分");
        }
        // Keeps the button clickable in both states, whatever the layout declares.
        btn_use_dialog.setEnabled(true);
        btn_use_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The balance check is repeated here, so the relabelled button only dismisses,
                // while 10 of 10 still confirms.
                if(onComfirmListening!=null&&totalScore >=score) {
                    onComfirmListening.confirm();
                }
            }
        });
        dlg.show();
        return dlg;
    }

    /**
     * Lists new-user coupons in a RecyclerView. Claiming a row removes it until one row remains;
     * claiming that last row, or pressing the one-key button, closes the dialog with a success
     * toast.
     */
    public static Dialog createNewUserPacketDialog(final Context context, String title, final List<CouponInfo> coupons) {
        View dlgView = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_packet, null);
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int mWidth = (int) (metric.widthPixels * 0.87);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg.setContentView(dlgView, params);
        TextView titleTV = dlgView.findViewById(R.id.tv_title_dialog);
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        RecyclerView rv_coupon_dialog = dlgView.findViewById(R.id.rv_coupon_dialog);
        rv_coupon_dialog.setLayoutManager(new LinearLayoutManager(context));
        SpaceDecoration itemDecoration = new SpaceDecoration(SystemUtils.dip2px(context, 12));
        rv_coupon_dialog.addItemDecoration(itemDecoration);
        itemDecoration.setPaddingStart(true);
        // Declared final so the child-click listener below can read its item count.
        // BaseQuickAdapter binds one item_new_user_packet row to each element of coupons.
        final BaseQuickAdapter mAdapter = new BaseQuickAdapter<CouponInfo, BaseViewHolder>(R.layout.item_new_user_packet, coupons) {

            @Override
            protected void convert(BaseViewHolder holder, CouponInfo item) {
                // Registering get_coupon as a child-click target routes its taps to the
                // OnItemChildClickListener below, not to a whole-row click.
                holder.addOnClickListener(R.id.get_coupon) // 获取
                        .setText(R.id.tv_name_coupon, item.getName()) // 名称
                        .setText(R.id.tv_tag_coupon, getTagByPurpose(item.getPurpose(),item.getProductId())) // tag
                        .setText(R.id.tv_date_coupon, "有效期至：" + DateUtils.format(item.getEffectiveDateEnd(), "yyyy.MM.dd"));
                TextView tv_price_coupon = holder.getView(R.id.tv_price_coupon);
                String coupon;
                // couponType 0 shows getAmountMin in yuan at text size 12, so 50.00 renders as an
                // enlarged 50 followed by 元. Any other type shows getConcessionScore as points at
                // size 10.
                if (item.getCouponType() == 0) { // 优惠券
                    tv_price_coupon.setTextSize(12);
                    coupon = "<big><big><big><big>" + item.getAmountMin().stripTrailingZeros().toPlainString() + "</big></big></big></big>元";//字体大小
                } else {
                    tv_price_coupon.setTextSize(10);
                    String score = item.getConcessionScore()+"";
                    coupon = "<big><big><big><big>" + score + "</big></big></big></big>积分";//字体大小
                }
                tv_price_coupon.setText(Html.fromHtml(coupon));
            }
        };
        rv_coupon_dialog.setAdapter(mAdapter);
        // 点击领取
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With 3 coupons, two taps remove rows and leave 1. The third tap dismisses
                // instead of removing, so the list is never emptied while shown.
                if (mAdapter.getItemCount() > 1) {
                    mAdapter.remove(position);
                } else {
                    dlg.dismiss();
                    ToastUtils.show(context,"领取成功");
                }
            }
        });
        dlgView.findViewById(R.id.tv_one_key_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with the success toast no matter how many rows are still listed.
                dlg.dismiss();
                ToastUtils.show(context,"领取成功");
            }
        });
        dlgView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
        return dlg;
    }

    /**
     * Shows scoreNotice in a dialog with no buttons, closed by the back key or a touch outside.
     */
    public static Dialog showScoreNoticeDialog(Context context, String scoreNotice) {

        View signView = LayoutInflater.from(context).inflate(R.layout.dialog_guide_moments, null);
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // Uses the full screen width, unlike the other builders, which take a fraction.
        int mWidth = metric.widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv = signView.findViewById(R.id.textNote_publish);
        tv.setText("" + scoreNotice);

        signView.setPadding(40, 0, 40, 0);//设置左右padding为40px
        // The 40 px side padding sits inside the full-width params, so on a 1080 px screen the
        // content spans at most 1000 px.
        dlg.setContentView(signView, params);
        dlg.show();
        return dlg;

    }

    /**
     * Shows one medal, with a wear/remove toggle only when the medal is earned. The toggle just
     * dismisses and calls onComfirmListening, leaving the change itself to the caller.
     */
    public static Dialog showMedalDialog(final Context context, int position, final Medal curMedal,final OnComfirmListening onComfirmListening) {
        View medalView = LayoutInflater.from(context).inflate(R.layout.dialog_medal_mine, null);
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int mWidth = (int) (metric.widthPixels * 0.8);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView type_img = medalView.findViewById(R.id.type_img);
        // isGet chooses which image source goes to ImageLoadUtil: the lit one when earned, the
        // gray one otherwise.
        ImageLoadUtil.loadImgCenterCrop(context, curMedal.isGet() ? curMedal.getImgLight() : curMedal.getImgGray(), type_img);

        TextView type_name_tv = medalView.findViewById(R.id.type_name_tv);
        type_name_tv.setText(curMedal.getName());

        // 勋章获取介绍
        TextView type_details_tv = medalView.findViewById(R.id.type_details_tv);
        // position chooses the how-to-earn text: 5 maps to details_7 and 6 to details_6. A
        // position outside 0 to 6 leaves the layout's default text.
        if (position == 0) {
            type_details_tv.setText(R.string.medal_type_details_1);
        } else if (position == 1) {
            type_details_tv.setText(R.string.medal_type_details_2);
        } else if (position == 2) {
            type_details_tv.setText(R.string.medal_type_details_3);
        } else if (position == 3) {
            type_details_tv.setText(R.string.medal_type_details_4);
        } else if (position == 4) {
            type_details_tv.setText(R.string.medal_type_details_5);
        } else if (position == 6) {
            type_details_tv.setText(R.string.medal_type_details_6);
        } else if (position == 5) {
            type_details_tv.setText(R.string.medal_type_details_7);
        }
        TextView putOnMedal = medalView.findViewById(R.id.putOnMedal);
        if (curMedal.isGet()) { // 已获得勋章，可佩戴或卸下
            putOnMedal.setVisibility(View.VISIBLE);
            // A worn medal offers 卸下 (remove); an unworn one offers 佩戴 (wear).
            putOnMedal.setText(curMedal.isWear() ? "卸下" : "佩戴");
            putOnMedal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    if (onComfirmListening != null) {
                        onComfirmListening.confirm();
                    }
                }
            });
        } else {
            putOnMedal.setVisibility(View.GONE);
        }
        // 关闭
        medalView.findViewById(R.id.close2_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Attaching the content after wiring works because every view was looked up on medalView
        // itself, not on the dialog.
        dlg.setContentView(medalView, params);
        dlg.show();
        return dlg;
    }

    /**
     * The two share buttons map to listener slots by index: tv_wx_share runs
     * onComfirmListenings[0] and tv_wx_comment_share runs [1]. With a single listener, the second
     * button only dismisses.
     */
    public static Dialog showShareWXDialog(final Context context, boolean isKanJia, final OnComfirmListening... onComfirmListenings) { // 分享到微信和微信朋友圈
        View shareView = LayoutInflater.from(context).inflate(R.layout.dialog_kanjia, null);
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int mWidth = (int) (metric.widthPixels * 0.8);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) shareView.findViewById(R.id.tv_title_dialog)).setText(isKanJia ? "砍价" : "拉新");
        // isKanJia chooses between the two title and content wordings; nothing else changes.
        TextView tv_content_dialog = shareView.findViewById(R.id.tv_content_dialog);
        tv_content_dialog.setText(isKanJia ? "分享页面至朋友圈/微信好友，即可砍价" : "分享页面至朋友圈/微信好友，即可拉新" );
        // 朋友圈
        shareView.findViewById(R.id.tv_wx_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null array, a short array and a null entry are each checked, so calling with
                // no listeners is valid. Here the listener runs before the dismiss.
                if(onComfirmListenings!=null&&onComfirmListenings.length>0&&onComfirmListenings[0]!=null){
                    onComfirmListenings[0].confirm();
                }
                dlg.dismiss();
            }
        });
        shareView.findViewById(R.id.tv_wx_comment_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onComfirmListenings!=null&&onComfirmListenings.length>1&&onComfirmListenings[1]!=null){
                    onComfirmListenings[1].confirm();
                }
                dlg.dismiss();
            }
        });
        // 关闭
        shareView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setContentView(shareView, params);
        dlg.show();
        return dlg;
    }

    /**
     * Same two-button, index-slot layout as showShareWXDialog, but the content and both button
     * labels come from the caller. Slot 0 goes to the assistance button and slot 1 to the laxin
     * button.
     */
    public static Dialog showNewTipDialog(final Context context, String content, String assistance , String laxin ,final OnComfirmListening... onComfirmListenings) { // 助力和拉新转赚
        View shareView = LayoutInflater.from(context).inflate(R.layout.dialog_laxin_tip, null);
        final Dialog dlg = new Dialog(context, R.style.mDialogStyle_black);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int mWidth = (int) (metric.widthPixels * 0.8);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) shareView.findViewById(R.id.tv_content_dialog)).setText(content);
        TextView tv_wx_share = shareView.findViewById(R.id.tv_wx_share);
        tv_wx_share.setText(assistance);
        TextView tv_wx_comment_share = shareView.findViewById(R.id.tv_wx_comment_share);
        tv_wx_comment_share.setText(laxin);
        tv_wx_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onComfirmListenings!=null&&onComfirmListenings.length>0&&onComfirmListenings[0]!=null){
                    onComfirmListenings[0].confirm();
                }
                dlg.dismiss();
            }
        });
        tv_wx_comment_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing second listener leaves this button doing nothing but closing the
                // dialog.
                if(onComfirmListenings!=null&&onComfirmListenings.length>1&&onComfirmListenings[1]!=null){
                    onComfirmListenings[1].confirm();
                }
                dlg.dismiss();
            }
        });
        // 关闭
        shareView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setContentView(shareView, params);
        dlg.show();
        return dlg;
    }

    /**
     * Accepts null, so callers can pass a dialog reference that may never have been created.
     */
    public static void dismiss(Dialog dlg) {
        if (dlg == null) return;
        dlg.dismiss();
    }

    /**
     * Maps purpose codes 0 to 5 to a scope label, using the generic label when productId is 0 and
     * the specific one otherwise. Purpose 2 gives 通用课程 with productId 0 and 指定课程 with productId
     * 37.
     */
    public static String getTagByPurpose(int purpose, long productId) {
        String type = "全场通用";
        switch (purpose) {
            case 0:
                type = "全场通用";
                break;
            case 1:
                type = productId == 0? "通用书籍" : "指定书籍";
                break;
            case 2:
                type = productId == 0? "通用课程" : "指定课程";
                break;
            case 3:
                type = productId == 0? "商城通用" : "指定商品";
                break;
            case 4:
                type = productId == 0? "直播通用" : "指定直播";
                break;
            case 5:
                type = productId == 0? "产教通用" : "指定产教";
                break;
            // Unknown codes such as 9 or -1 keep the initial 全场通用 label, the same as code 0.
            default:
                break;
        }
        return type;
    }

}
