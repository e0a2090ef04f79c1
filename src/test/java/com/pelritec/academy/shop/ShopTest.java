/*
 * Robolectric tests of the shop screens against the fake server in AcademyTestRunner.SERVER. Each
 * test checks both what the screens show and the records the server holds afterwards. Navigation
 * is chained through helpers. click taps a view and idles the main looper, then returns the same
 * activity. next drains the intents that activity started and opens the last one. tab opens a
 * fresh main screen on a tab and lays it out. row and waitRow lay a list out tall enough to bind
 * every row before searching its texts. mine, last and points read server records belonging to the
 * student whose id the @Before stores in me, so every test must run after sign-in.
 */
package com.pelritec.academy.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.BookShareActivity;
import com.pelritec.academy.ui.activity.MyWebViewShareBookActivity;
import com.pelritec.academy.ui.activity.PayActivity;
import com.pelritec.academy.ui.activity.ShopListActivity;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.book.ConfirmOrderActivity;
import com.pelritec.academy.ui.activity.book.ConfirmOrderByIntegralActivity;
import com.pelritec.academy.ui.activity.book.LogisticsActivity;
import com.pelritec.academy.ui.activity.cashcoupon.CashCouponDetailsActivity;
import com.pelritec.academy.ui.activity.cashcoupon.CashCouponListActivity;
import com.pelritec.academy.ui.activity.cashcoupon.CouponConfirmOrderActivity;
import com.pelritec.academy.ui.activity.gift.GiftDetailsActivity;
import com.pelritec.academy.ui.activity.me.CouponOutTimeActivity;
import com.pelritec.academy.ui.activity.me.MyCouponActivity;
import com.pelritec.academy.ui.activity.me.MyOrderListActivity;
import com.pelritec.academy.ui.activity.me.address.AddressListActivity;
import com.pelritec.academy.ui.activity.me.address.AddressSettingActivity;
import com.pelritec.academy.ui.dialog.GiftExchangeDialog;
import com.pelritec.academy.ui.dialog.NoIntegralDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The shop: books, orders (money and points), coupons, gifts, the mall, addresses, the book share. */
@RunWith(AcademyTestRunner.class)
public class ShopTest {
    /**
     * The signed-in student's id, matched against each record's studentId by mine and points.
     */
    private String me;

    @Before
    public void signIn() {
        // Runs before each test, so every helper that reads server records has a student to filter
        // by.
        me = Session.signIn();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void bookShopListsServerBooksAndDetailsShowOne() {
        // Builds a new main screen on tab 0, then taps the entry and opens the screen it starts.
        Activity shop = tap(tab(0), R.id.home_book_lin); // Home: 图书
        assertTrue(shop instanceof BookShopingListActivity);
        RecyclerView rv = shop.findViewById(R.id.bookList_recycl);
        assertNotNull(waitRow(rv, "职业资格考试大全（典藏版）"));
        row(rv, "Python 编程从入门到实践").findViewById(R.id.item_book_rel).performClick();
        // The details screen is whatever the tapped row started last.
        Activity details = next(shop);
        assertTrue(Screen.until(() -> Screen.texts(details).contains("主编：陈静"), 3000));
        // These prices are the ones the order test below multiplies: ¥59.0 per copy.
        assertTrue(Screen.texts(details).containsAll(Arrays.asList("¥59.0", "原价：¥79.0", "600积分")));
    }

    @Test
    public void orderWithMoneyTakesQuantityAndCouponAndStaysUnpaidAfterAlipay() {
        Activity shop = open(new Intent(app(), BookShopingListActivity.class)); // as Home's 图书 opens it
        waitRow(shop.findViewById(R.id.bookList_recycl), "Python 编程从入门到实践").findViewById(R.id.item_book_rel).performClick();
        // Opens the details screen, taps buy, then opens the confirm screen that tap starts.
        Activity confirm = next(click(next(shop), R.id.book_buy_tv));
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // The address view turns visible once the default address has come back from the server,
        // so the order below has somewhere to ship.
        assertTrue(Screen.until(() -> confirm.findViewById(R.id.address_tv).getVisibility() == View.VISIBLE, 3000)); // the default address
        // One tap here: the order record below expects quantity 2.
        confirm.findViewById(R.id.add_tv).performClick();
        // The intent is kept because the coupon screen's result must be handed back against it.
        Intent toCoupons = shadowOf(click(confirm, R.id.coupon_setting_rel)).getNextStartedActivity();
        Activity coupons = open(toCoupons);
        RecyclerView list = coupons.findViewById(R.id.my_coupon_recycl);
        waitRow(list, "图书满50减10").findViewById(R.id.coupon_use_tv).performClick();
        assertNull("a course coupon is not offered for a book", row(list, "课程立减20元"));
        // The two activities were built apart, so the coupon screen's result is delivered to the
        // confirm screen by hand.
        shadowOf(confirm).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Two copies at ¥59.0 make ¥118.00, and the coupon's 10 off leaves ¥108.00.
        assertEquals("¥108.00", text(confirm, R.id.total_price_tv));
        // Counted first, so the check below proves exactly one order was posted.
        int before = mine("orders").size();
        // The alipay option is selected before buy, because click returns the same activity for
        // chaining.
        click(click(confirm, R.id.alipay_pay_rel), R.id.book_buy_tv);
        assertTrue(Screen.until(() -> "支付失败".equals(toast()), 5000));
        // mine keeps server order, so the last record is the one just posted.
        Map<String, Object> order = last(mine("orders"));
        assertEquals(before + 1, mine("orders").size());
        assertEquals("2", order.get("productId"));
        assertEquals(2.0, order.get("quantity"));
        // The coupon id is parsed from its string form, so the check passes whether the record
        // holds it as text or as a number.
        assertEquals(2.0, Double.parseDouble(String.valueOf(order.get("couponDetailInfoId"))), 0);
        assertEquals("108.00", order.get("price"));
        // Numbers in server records compare as Double, hence 0.0 for an unpaid order and 1.0 for a
        // paid one.
        assertEquals(0.0, order.get("transactionState"));
        // Drains every intent the confirm screen started; an intent without a component gives a
        // null class name and passes.
        for (Intent i; (i = shadowOf(confirm).getNextStartedActivity()) != null; ) {
            assertNotEquals("the cancelled payment opens no order list", MyOrderListActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
        // Opened directly, because the failed payment must not have opened it.
        Activity orders = open(new Intent(app(), MyOrderListActivity.class));
        View row = waitRow(orders.findViewById(R.id.my_list_recycl), (String) order.get("orderNo"));
        assertTrue(Screen.texts(row).containsAll(Arrays.asList("未支付", "x2", "合计：¥108.0")));
    }

    @Test
    public void orderWithPointsDeductsThemAndAppearsInMyOrders() {
        // Read from the server before the exchange, so the deduction can be checked exactly.
        long points = points();
        Activity details = book(6);
        Screen.settle(1000); // the student's points arrive
        Activity confirm = next(click(details, R.id.book_exchange_tv));
        assertTrue(confirm instanceof ConfirmOrderByIntegralActivity);
        assertTrue(Screen.until(() -> confirm.findViewById(R.id.address_tv).getVisibility() == View.VISIBLE, 3000));
        // The confirm screen shows the student's full balance, matching the server's value.
        assertEquals(points + "积分", text(confirm, R.id.integral_my_tv));
        click(confirm, R.id.book_buy_tv);
        assertTrue(Screen.until(() -> "兑换成功".equals(toast()), 5000));
        // Book 6 costs 200 points, so the balance drops by exactly that.
        assertEquals(points - 200, points());
        Map<String, Object> order = last(mine("orders"));
        assertEquals("时间管理手册", order.get("productName"));
        assertEquals(1.0, order.get("transactionState"));
        // After a successful exchange the confirm screen itself opens the order list.
        Activity orders = next(confirm);
        assertTrue(orders instanceof MyOrderListActivity);
        assertTrue(Screen.texts(waitRow(orders.findViewById(R.id.my_list_recycl), (String) order.get("orderNo"))).contains("合计：200积分"));
    }

    @Test
    public void myOrdersShowTheShippedOrderAndItsLogistics() {
        Activity orders = tap(tab(4), R.id.my_order_rel); // Me: 我的订单
        assertTrue(orders instanceof MyOrderListActivity);
        // An order number the server already holds in a shipped state.
        View row = waitRow(orders.findViewById(R.id.my_list_recycl), "20250501100000123");
        assertTrue(Screen.texts(row).contains("已发货"));
        row.findViewById(R.id.logistics_tv).performClick();
        Activity logistics = next(orders);
        assertTrue(logistics instanceof LogisticsActivity);
        assertTrue(Screen.until(() -> Screen.texts(logistics).contains("快件已签收，签收人：本人"), 3000));
        assertTrue(Screen.texts(logistics).containsAll(Arrays.asList("物流状态：已签收", "运单编号：SF1234567890", "配送商：顺丰速运")));
    }

    @Test
    public void cashCouponBoughtWithPointsShowsInMyCoupons() {
        Activity shop = open(new Intent(app(), ShopListActivity.class)); // as Home's 商城 opens it
        // The boolean is ignored; if the coupon never shows, the next lookups fail the test
        // instead.
        Screen.until(() -> Screen.texts(shop).contains("满100减30课程券"), 3000);
        Activity list = next(click(shop, R.id.showMore_cash_coupon));
        assertTrue(list instanceof CashCouponListActivity);
        waitRow(list.findViewById(R.id.rv_cash_coupon), "满100减30课程券").performClick();
        Activity details = next(list);
        assertTrue(details instanceof CashCouponDetailsActivity);
        assertTrue(Screen.texts(details).containsAll(Arrays.asList("满100减30课程券", "500积分", "通用课程")));
        // Read once the details screen has loaded, just before the exchange, as the baseline for
        // the 500-point drop.
        long points = points();
        Screen.settle(1000);
        click(details, R.id.coupon_exchange_tv);
        assertTrue(Screen.until(() -> "兑换成功！".equals(toast()), 5000));
        assertEquals(points - 500, points());
        Activity mine = open(new Intent(app(), MyCouponActivity.class).putExtra("isResult", false));
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp_coupon)).setCurrentItem(1);
        Screen.settle(1500);
        assertTrue(Screen.texts(mine).contains("· 满100减30课程券"));
        // Climbs from the matching text view to the list row that holds it, so only that coupon's
        // texts are checked.
        View bought = find(mine.getWindow().getDecorView(), "· 满100减30课程券");
        while (!(bought.getParent() instanceof RecyclerView)) bought = (View) bought.getParent();
        assertTrue(Screen.texts(bought).contains("· 支持对任意课程使用")); // the coupon is for any course
    }

    @Test
    public void myCouponsActivateACodeAndListThePastOnes() {
        Activity mine = tap(tab(4), R.id.coupon_center_rel); // Me: 领券中心
        assertTrue(mine instanceof MyCouponActivity);
        RecyclerView rv = mine.findViewById(R.id.my_coupon_recycl);
        assertNotNull(waitRow(rv, "课程立减20元"));
        // row returns null when no laid-out row shows the text, so the expired coupon is absent
        // from the valid list.
        assertNull("an expired coupon is not valid", row(rv, "春季现金券"));
        ((EditText) mine.findViewById(R.id.coupon_edit)).setText("BOOK15");
        click(mine, R.id.activat_tv);
        assertTrue(Screen.until(() -> "添加成功！".equals(toast()), 5000));
        assertNotNull(waitRow(rv, "兑换码图书券"));
        // The right-hand button of this screen opens the past coupons.
        Activity past = next(click(mine, R.id.right_btn));
        assertTrue(past instanceof CouponOutTimeActivity);
        assertTrue(Screen.until(() -> Screen.texts(past).contains("· 春季现金券"), 3000));
        View expired = find(past.getWindow().getDecorView(), "· 春季现金券");
        while (!(expired.getParent() instanceof RecyclerView)) expired = (View) expired.getParent();
        assertTrue(Screen.texts(expired).contains("已失效")); // past its end date, not used
    }

    @Test
    public void giftExchangedForPointsAfterTheDialog() {
        long points = points();
        MainActivity main = tab(2); // Find: 购物
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screen.settle(500);
        View shopping = main.findViewById(R.id.view_pager);
        assertTrue(Screen.texts(shopping).containsAll(Arrays.asList("1/4", "学院定制徽章", "Python 编程从入门到实践")));
        // Taps the gift_lin nearest to the gift's name, the tap area of that item in the
        // horizontal list.
        near(main.findViewById(R.id.hlistview), "学习礼包", R.id.gift_lin).performClick();
        Activity gift = next(main);
        assertTrue(gift instanceof GiftDetailsActivity);
        assertTrue(Screen.until(() -> Screen.texts(gift).contains("300积分"), 3000));
        click(gift, R.id.gift_exchange_tv);
        // The exchange asks for confirmation in a dialog before any points are taken.
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof GiftExchangeDialog);
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("确定用 300积分 兑换 \"学习礼包\" 吗？"));
        dialog.findViewById(R.id.dialog_gift_conform_tv).performClick();
        assertTrue(Screen.until(() -> "兑换成功！".equals(toast()), 5000));
        // The gift costs 300 points, so the balance drops by exactly that.
        assertEquals(points - 300, points());
        assertEquals("学习礼包", last(mine("orders")).get("productName"));
    }

    @Test
    public void giftWithAPriceAndNoPointsIsNotExchangedForPoints() {
        // Both counts are taken first, so the checks below prove nothing changed.
        long points = points();
        int orders = mine("orders").size();
        Activity shop = open(new Intent(app(), ShopListActivity.class)); // as Home's 商城 opens it
        Screen.until(() -> Screen.texts(shop).contains("玫瑰花 x10"), 3000);
        near(shop.findViewById(R.id.hlistview), "玫瑰花 x10", R.id.gift_lin).performClick();
        Activity gift = next(shop);
        assertTrue(Screen.until(() -> Screen.texts(gift).contains("0积分"), 3000)); // ¥6.0, no points
        click(gift, R.id.gift_exchange_tv);
        Screen.dialog().findViewById(R.id.dialog_gift_conform_tv).performClick();
        // The success toast must not appear; until waits its whole timeout and then answers false.
        assertFalse(Screen.until(() -> "兑换成功！".equals(toast()), 3000));
        assertEquals(points, points());
        assertEquals(orders, mine("orders").size());
    }

    @Test
    public void giftBoughtWithMoneyStaysUnpaid() {
        Activity shop = open(new Intent(app(), ShopListActivity.class)); // as Home's 商城 opens it
        Screen.until(() -> Screen.texts(shop).contains("学院定制徽章"), 3000);
        near(shop.findViewById(R.id.hlistview), "学院定制徽章", R.id.gift_lin).performClick();
        Activity gift = next(shop);
        assertTrue(Screen.until(() -> Screen.texts(gift).contains("购买"), 3000));
        // A gift with a price opens the pay screen instead of the confirmation dialog.
        Activity pay = next(click(gift, R.id.gift_exchange_tv));
        assertTrue(pay instanceof PayActivity);
        assertTrue(Screen.texts(pay).containsAll(Arrays.asList("学院定制徽章", "￥19.9")));
        click(pay, R.id.pay_alipay_tv);
        assertTrue(Screen.until(() -> "支付失败".equals(toast()), 5000));
        Map<String, Object> order = last(mine("orders"));
        assertEquals("学院定制徽章", order.get("productName"));
        assertEquals(0.0, order.get("transactionState"));
    }

    @Test
    public void mobileMallShowsGiftsBooksAndGoodsAndOpensAGood() {
        Activity shop = tap(tab(0), R.id.home_shop_lin); // Home: 商城
        assertTrue(shop instanceof ShopListActivity);
        assertTrue(Screen.until(() -> Screen.texts(shop).contains("学习台灯"), 5000));
        assertTrue(Screen.texts(shop).containsAll(Arrays.asList("学习礼包", "学院定制徽章", "职场沟通技巧", "10元无门槛现金券")));
        // The "more" link of the mall section opens the same list screen that books use.
        Activity goods = next(click(shop, R.id.showMore_aroundMall_tv));
        assertTrue(goods instanceof BookShopingListActivity);
        View lamp = waitRow(goods.findViewById(R.id.bookList_recycl), "学习台灯");
        assertTrue(Screen.texts(lamp).containsAll(Arrays.asList("¥ 89.00/", "500 积分", "库存数量：59")));
        lamp.findViewById(R.id.rl_aroundMall_item).performClick();
        Activity details = next(goods);
        assertTrue(details instanceof BookDetailsActivity);
        assertTrue(Screen.until(() -> Screen.texts(details).contains("库存数量：59"), 3000));
        assertTrue(Screen.texts(details).contains("护眼学习台灯。"));
    }

    @Test
    public void mallListStaysTheMallWhenTheScreenTurns() {
        // Opens the mall from home, then taps its "more" link; the started intent is used below.
        Activity shop = click(tap(tab(0), R.id.home_shop_lin), R.id.showMore_aroundMall_tv); // Home: 商城, then 周边商城's more
        // The controller is kept so the activity can be recreated.
        ActivityController<BookShopingListActivity> goods = Robolectric.buildActivity(BookShopingListActivity.class, shadowOf(shop).getNextStartedActivity()).setup();
        assertTrue(Screen.texts(goods.get()).contains("周边商城"));
        goods.recreate(); // e.g. the phone turned
        // The title must survive recreation, and the list must load again below.
        assertTrue(Screen.texts(goods.get()).contains("周边商城"));
        waitRow(goods.get().findViewById(R.id.bookList_recycl), "学习台灯");
    }

    @Test
    public void addressAddedWithRegionPickerBecomesDefault() {
        // With isResult set, the list is opened as a picker.
        Activity list = open(new Intent(app(), AddressListActivity.class).putExtra("isResult", true));
        assertNotNull(waitRow(list.findViewById(R.id.recycler_view), "学院路1号3栋201"));
        Activity form = next(click(list, R.id.address_add_tv));
        assertTrue(form instanceof AddressSettingActivity);
        ((EditText) form.findViewById(R.id.cus_name_edit)).setText("张三");
        ((EditText) form.findViewById(R.id.cus_phone_edit)).setText("13600136000");
        ((EditText) form.findViewById(R.id.address_details_edit)).setText("幸福路8号");
        ((android.widget.CheckBox) form.findViewById(R.id.default_address_box)).setChecked(true);
        // Tapping the region row starts loading the region picker.
        click(form, R.id.choice_address_rel);
        // ProgressDialog extends AlertDialog, so the wait excludes it and stops only when the
        // picker itself shows.
        assertTrue(Screen.until(() -> Screen.dialog() instanceof AlertDialog && !(Screen.dialog() instanceof android.app.ProgressDialog), 5000));
        // Accepts the picker's preselected region.
        confirm();
        String region = text(form, R.id.cus_address_edit);
        // The region text is the failure message, so a wrong province shows what was picked.
        assertTrue(region, region.startsWith("贵州"));
        click(form, R.id.save_book_address);
        assertTrue(Screen.until(() -> "保存成功".equals(toast()), 5000));
        Map<String, Object> added = last(mine("addresses"));
        assertEquals("幸福路8号", added.get("address"));
        assertEquals(1.0, added.get("isDefault"));
        // The region text starts with the province the server stored.
        assertTrue(region.startsWith((String) added.get("province")));
        // Exactly one of the student's addresses stays default: saving the new default cleared the
        // old one.
        assertEquals(1, mine("addresses").stream().filter(a -> Double.valueOf(1).equals(a.get("isDefault"))).count());
    }

    @Test
    public void addressEditedThenDeletedBySwipeAction() {
        Activity form = open(new Intent(app(), AddressSettingActivity.class).putExtra("type", 2));
        ((EditText) form.findViewById(R.id.cus_name_edit)).setText("王五");
        ((EditText) form.findViewById(R.id.cus_phone_edit)).setText("13500135000");
        ((EditText) form.findViewById(R.id.address_details_edit)).setText("临时地址1号");
        click(form, R.id.choice_address_rel);
        assertTrue(Screen.until(() -> Screen.dialog() instanceof AlertDialog && !(Screen.dialog() instanceof android.app.ProgressDialog), 5000));
        confirm();
        click(form, R.id.save_book_address);
        assertTrue(Screen.until(() -> "保存成功".equals(toast()), 5000));
        Activity list = open(new Intent(app(), AddressListActivity.class));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitRow(rv, "临时地址1号").findViewById(R.id.view_list_repo_action_delete).performClick(); // "编辑"
        // The edit form opens filled with the saved address.
        Activity edit = next(list);
        assertEquals("王五", text(edit, R.id.cus_name_edit));
        ((EditText) edit.findViewById(R.id.address_details_edit)).setText("临时地址2号");
        click(edit, R.id.save_book_address);
        // The edit is confirmed by the server record changing rather than by a toast.
        assertTrue(Screen.until(() -> mine("addresses").stream().anyMatch(a -> "临时地址2号".equals(a.get("address"))), 5000));
        Activity again = open(new Intent(app(), AddressListActivity.class));
        waitRow(again.findViewById(R.id.recycler_view), "临时地址2号").findViewById(R.id.view_list_repo_action_update).performClick(); // "删除"
        // Confirms the delete in the dialog the delete button shows.
        confirm();
        assertTrue(Screen.until(() -> "删除成功".equals(toast()), 5000));
        // Both the edited and original temporary addresses are gone; String.valueOf keeps a
        // missing address from failing the check.
        assertTrue(mine("addresses").stream().noneMatch(a -> String.valueOf(a.get("address")).startsWith("临时地址")));
    }

    @Test
    public void addressListShowsNoneOnReturnAfterTheLastWasDeletedElsewhere() {
        // The controller is kept so the same list can be paused and brought back.
        ActivityController<AddressListActivity> first = Robolectric.buildActivity(AddressListActivity.class).setup();
        RecyclerView rv = first.get().findViewById(R.id.recycler_view);
        waitRow(rv, "学院路1号3栋201"); // the student's only address
        // Stops the first list as if another screen had covered it.
        first.pause().stop();
        Activity other = open(new Intent(app(), AddressListActivity.class));
        // Deletes the student's only address from a second copy of the list.
        waitRow(other.findViewById(R.id.recycler_view), "学院路1号3栋201").findViewById(R.id.view_list_repo_action_update).performClick(); // "删除"
        confirm();
        assertTrue(Screen.until(() -> "删除成功".equals(toast()), 5000));
        first.restart().resume(); // back on the first list: it reloads
        assertTrue(Screen.until(() -> first.get().findViewById(R.id.no_data_img).getVisibility() == View.VISIBLE, 5000));
        // The old row is gone from the first list's RecyclerView, not only hidden behind the empty
        // image.
        assertNull(row(rv, "学院路1号3栋201"));
    }

    @Test
    public void bookShareShowsTheStudentCodeAndQrAndTheShareIsCancelled() {
        tab(0); // Home stores the student's code
        Intent page = new Intent(app(), MyWebViewShareBookActivity.class).putExtra("type", 1).putExtra("title_name", "新书推荐")
                .putExtra("html_data", AcademyTestRunner.SERVER.baseUrl() + "/HD/book.html");
        // Opens the page, taps its right button, then opens the share screen that tap starts.
        Activity share = next(click(open(page), R.id.right_btn));
        assertTrue(share instanceof BookShareActivity);
        ImageView qr = share.findViewById(R.id.qr_code_img);
        // The QR image is set once the code has been generated.
        assertTrue(Screen.until(() -> qr.getDrawable() != null, 5000));
        assertTrue(Screen.texts(share).contains("XS20230001"));
        // Counted before the share panel answers, so an unwanted post would show as a change.
        int shares = AcademyTestRunner.SERVER.records("shares").size();
        Screen.settle(1500); // the share panel opens after 500 ms and answers cancelled
        // A cancelled share posts no share record.
        assertEquals(shares, AcademyTestRunner.SERVER.records("shares").size());
        // Cancelling the share leaves the share screen open.
        assertFalse(share.isFinishing());
    }

    // ------------------------------------------------------------------ the rules and error paths

    @Test
    public void weChatPayWithoutTheWeChatAppPostsNoOrder() {
        Activity confirm = next(click(book(1), R.id.book_buy_tv));
        assertTrue(Screen.until(() -> confirm.findViewById(R.id.address_tv).getVisibility() == View.VISIBLE, 3000));
        int before = mine("orders").size();
        // The WeChat option is selected, then buy is tapped.
        click(click(confirm, R.id.wechat_pay_rel), R.id.book_buy_tv);
        Screen.settle(500);
        assertEquals("请先安装微信！", toast());
        // The order is refused before it is posted to the server.
        assertEquals(before, mine("orders").size());
    }

    @Test
    public void tooFewPointsShowsTheDialogAndTheServerRefuses() {
        // Book 7 costs 5000 points, more than the student holds.
        Activity details = book(7);
        assertTrue(Screen.until(() -> Screen.texts(details).contains("5000积分"), 3000));
        Screen.settle(500);
        click(details, R.id.book_exchange_tv);
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof NoIntegralDialog);
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("您的积分不足以兑换这本书，快去赚取积分吧"));
        // The short balance shows a dialog and opens no confirm screen.
        assertNull(shadowOf(details).getNextStartedActivity());
        // More copies than the points pay for: the server refuses and takes nothing.
        long points = points();
        int orders = mine("orders").size();
        Activity confirm = next(click(book(4), R.id.book_exchange_tv));
        Screen.until(() -> confirm.findViewById(R.id.address_tv).getVisibility() == View.VISIBLE, 3000);
        ((EditText) confirm.findViewById(R.id.book_num_edit)).setText(String.valueOf(points / 300 + 1));
        click(confirm, R.id.book_buy_tv);
        // The client lets the order through and the server's refusal comes back as this toast.
        assertTrue(Screen.until(() -> "积分不足".equals(toast()), 5000));
        assertEquals(points, points());
        assertEquals(orders, mine("orders").size());
    }

    @Test
    public void couponOrderStaysUnpaidAfterAlipay() {
        // The book is handed in as an extra, the way a coupon screen would pass it.
        com.pelritec.academy.been.Book book = new com.pelritec.academy.been.Book();
        book.setId(3L);
        book.setName("设计基础教程");
        book.setPrice(45.0);
        Intent intent = new Intent(app(), CouponConfirmOrderActivity.class);
        intent.putExtra("book", book);
        Activity confirm = open(intent);
        Screen.settle(1000); // the default address arrives
        click(click(confirm, R.id.alipay_pay_rel), R.id.book_buy_tv);
        assertTrue(Screen.until(() -> "支付失败".equals(toast()), 5000));
        Map<String, Object> order = last(mine("orders"));
        assertEquals("设计基础教程", order.get("productName"));
        assertEquals(0.0, order.get("transactionState"));
    }

    @Test
    public void addressWithoutNameOrPhoneIsNotSaved() {
        Activity form = open(new Intent(app(), AddressSettingActivity.class).putExtra("type", 2));
        int before = mine("addresses").size();
        ((EditText) form.findViewById(R.id.address_details_edit)).setText("幸福路9号");
        // Saving without a name puts an error on the name field.
        click(form, R.id.save_book_address);
        assertEquals("请输入收货人姓名", String.valueOf(((EditText) form.findViewById(R.id.cus_name_edit)).getError()));
        ((EditText) form.findViewById(R.id.cus_name_edit)).setText("赵六");
        // With a name but no phone, the next save flags the phone field.
        click(form, R.id.save_book_address);
        assertEquals("请输入收货人手机号", String.valueOf(((EditText) form.findViewById(R.id.cus_phone_edit)).getError()));
        Screen.settle(500);
        // The settle gives any stray save time to reach the server before the count is compared.
        assertEquals(before, mine("addresses").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void emptyCouponCodeShowsTheMessageAndAWrongOneTheServers() {
        Activity mine = open(new Intent(app(), MyCouponActivity.class).putExtra("isResult", false));
        Screen.settle(1000);
        // An empty code is refused on the device with a message.
        click(mine, R.id.activat_tv);
        assertEquals("请输入优惠码", toast());
        ((EditText) mine.findViewById(R.id.coupon_edit)).setText("NOSUCH");
        click(mine, R.id.activat_tv);
        // An unknown code reaches the server, whose refusal is shown as a toast.
        assertTrue(Screen.until(() -> "优惠券码无效".equals(toast()), 5000));
    }

    // ------------------------------------------------------------------ helpers

    private static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The intent must name its component; the activity class is loaded from that name.
     */
    private static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the replies the new screen asked for arrive before the test looks at it.
            Screen.settle(300);
            return a;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test rather than being thrown as a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The main screen with the tab tapped (0 home, 2 find, 4 me), laid out once its replies arrived. */
    private static MainActivity tab(int index) {
        // Builds a new main screen on every call, so no tab state carries over between calls.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.support.v4.app.FragmentTabHost) main.findViewById(R.id.tab_host)).setCurrentTab(index);
        // Gives the tab's server replies time to arrive before layout.
        Screen.settle(2500);
        View root = main.getWindow().getDecorView();
        // A full-screen exact layout gives the tab's views sizes, so lists in it bind their items
        // before they are searched or tapped.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return main;
    }

    /** Taps the view and follows to the screen it opens. */
    private static Activity tap(Activity host, int id) {
        // The tapped view must start a screen; next fails the test otherwise.
        return next(click(host, id));
    }

    /** The view with the id nearest to the text that shows the words (e.g. the tap area of that list item). */
    private static View near(View root, String words, int id) {
        View t = find(root, words);
        assertNotNull("nothing shows " + words, t);
        // findViewById also matches the view itself, so the climb stops at the smallest ancestor
        // holding the id.
        for (View v = t; ; v = (View) v.getParent()) {
            View x = v.findViewById(id);
            if (x != null) return x;
        }
    }

    private static View find(View v, String words) {
        // An exact match on the whole text, unlike row, which matches a part.
        if (v instanceof android.widget.TextView && words.contentEquals(((android.widget.TextView) v).getText())) return v;
        // Depth-first in child order; the first matching view wins.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), words);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The screen the activity opened last. */
    private static Activity next(Activity from) {
        List<Intent> all = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) all.add(i); // not the main screen's permission request
        }
        assertFalse("nothing opened from " + from.getClass().getSimpleName(), all.isEmpty());
        // Only the last started screen is opened; earlier ones are dropped.
        return open(all.get(all.size() - 1));
    }

    private static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-open
        return a;
    }

    /** Book details as a banner or coupon opens them: by id, the book fetched from the server. */
    private static Activity book(long id) {
        // Opened by id, so the screen fetches the book itself; the name extra is only a
        // placeholder title.
        Activity details = open(new Intent(app(), BookDetailsActivity.class).putExtra("is_book_been", false).putExtra("bookId", id).putExtra("bookName", "书"));
        // The boolean is ignored; callers that need the button wait or fail on their own.
        Screen.until(() -> details.findViewById(R.id.book_exchange_tv).getVisibility() == View.VISIBLE, 3000);
        return details;
    }

    /** Taps the showing dialog's positive button. */
    private static void confirm() {
        // The framework and support AlertDialog classes each have their own getButton, so the
        // positive button is fetched from whichever one is showing.
        Dialog d = Screen.dialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Runs the work the button posted to the main looper before the caller checks its effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of the list that shows the text (all rows laid out), or null. */
    private static View row(RecyclerView rv, String text) {
        // A RecyclerView creates views only for the space it is given, so a 20000-pixel height
        // lays out every row; the list is measured again on each call.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A row matches when any text in it contains the words, so a part such as an order
            // number is enough.
            for (String t : Screen.texts(rv.getChildAt(i))) {
                if (t.contains(text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static View waitRow(RecyclerView rv, String text) {
        // A one-element array lets the lambda hand the found row back out.
        View[] found = new View[1];
        // Each poll re-lays out the list, so rows that arrive later are found.
        Screen.until(() -> (found[0] = row(rv, text)) != null, 5000);
        assertNotNull("no row shows " + text, found[0]);
        return found[0];
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // Toasts built with a custom view have no plain text, so the first text inside their view
        // is used instead.
        String s = ShadowToast.getTextOfLatestToast();
        if (s == null && t.getView() != null) {
            List<String> texts = Screen.texts(t.getView());
            s = texts.isEmpty() ? null : texts.get(0);
        }
        return s;
    }

    /** The server's records of this kind that belong to the signed-in student, oldest first. */
    private List<Map<String, Object>> mine(String kind) {
        // String.valueOf lets a numeric studentId match the stored id.
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : AcademyTestRunner.SERVER.records(kind)) {
            if (me.equals(String.valueOf(r.get("studentId")))) {
                out.add(r);
            }
        }
        return out;
    }

    private static Map<String, Object> last(List<Map<String, Object>> l) {
        // Throws when the list is empty, failing a test that expected a record.
        return l.get(l.size() - 1);
    }

    private long points() {
        for (Map<String, Object> u : AcademyTestRunner.SERVER.records("users")) {
            if (me.equals(String.valueOf(u.get("studentId")))) {
                // The student's points are read from the integral field of their user record.
                return ((Number) u.get("integral")).longValue();
            }
        }
        // Fails the test when the signed-in student has no user record.
        throw new AssertionError("no student " + me);
    }
}
