package com.pelritec.academy.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AcademyTestRunner.class)
public class BookShopTest {
    @Before
    public void signIn() { Session.signIn(); }

    static Activity open(Intent i) {
        try {
            @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }
    static Activity open(Class<? extends Activity> c) { return open(new Intent(RuntimeEnvironment.getApplication(), c)); }
    static Activity next(Activity a) { Intent i = shadowOf(a).getNextStartedActivity(); assertNotNull("nothing opened from " + a, i); return open(i); }
    static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void explore() throws Exception {
        Activity shop = open(BookShopingListActivity.class);
        Screen.until(() -> Screen.texts(shop).contains("职场沟通技巧"), 5000);
        RecyclerView rv = shop.findViewById(R.id.bookList_recycl);
        row(rv, 1).itemView.findViewById(R.id.item_book_rel).performClick();
        Activity details = next(shop);
        Screen.settle(1500);
        System.out.println("DETAILS " + Screen.texts(details));
        details.findViewById(R.id.book_buy_tv).performClick();
        Activity confirm = next(details);
        Screen.settle(1500);
        System.out.println("CONFIRM " + Screen.texts(confirm));
        confirm.findViewById(R.id.add_tv).performClick();
        confirm.findViewById(R.id.alipay_pay_rel).performClick();
        confirm.findViewById(R.id.book_buy_tv).performClick();
        Screen.settle(2000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("ORDERS " + AcademyTestRunner.SERVER.records("orders"));
        Intent n = shadowOf(confirm).getNextStartedActivity();
        System.out.println("NEXT " + n);
        if (n != null) { Activity orders = open(n); Screen.settle(2000); System.out.println("ORDERLIST " + Screen.texts(orders)); }
    }
}
