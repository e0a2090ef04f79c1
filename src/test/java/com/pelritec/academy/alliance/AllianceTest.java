/*
 * Exercises the partner-school screens against the records in the runner's server, signing in the
 * seed student before each test. Each screen is opened by building the activity from the intent
 * its predecessor started. Screen.until then drives the looper until the replies have been
 * handled. Expected values are computed from SERVER.records, in stored order, and compared with
 * what the app's adapters bind. Rows are read by creating and binding a fresh view holder straight
 * from the adapter, so checks don't depend on what a RecyclerView has laid out. Comments that the
 * app posts are looked up again in the server's allianceMarks records.
 */
package com.pelritec.academy.alliance;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.adapter.AwardListAdapter;
import com.pelritec.academy.ui.activity.alliance.AllianceCommentListActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceIndexActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceListActivity;
import com.pelritec.academy.ui.activity.alliance.CommentAllianceActivity;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Partner schools: the index, one type's list, a school's detail and commenting on it. */
@RunWith(AcademyTestRunner.class)
public class AllianceTest {
    /**
     * The student id from Session.signIn, set before every test. myMarks uses it to pick out only
     * this student's comments.
     */
    private String me;

    @Before
    public void signIn() {
        me = Session.signIn();
    }

    @Test
    public void indexShowsTypesAndSchoolsWithFiltersRefreshAndLoadMore() {
        AllianceIndexActivity index = openIndex();
        // The header must bind every type record's name, in stored order.
        assertEquals(names("allianceTypes", "name"), rows(index.findViewById(R.id.header_recy), R.id.alliance_index_name_tv));
        assertEquals(View.VISIBLE, index.findViewById(R.id.alliance_toRight).getVisibility()); // 5 types, 4 to a screen
        HeaderAndFooterRecyclerView list = index.findViewById(R.id.recycler_view);
        List<String> all = names("alliances", "orgName");
        // The first page holds 10 schools: the first ten records in stored order.
        assertEquals(all.subList(0, 10), rows(list, R.id.alliance_name_tv));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.alliance_dis_tv).getVisibility()); // no fix: no distance

        scrollToEnd(list); // the footer asks for page 2
        // Once page 2 arrives, the adapter holds every school record, in stored order.
        assertTrue(Screen.until(() -> count(list) == all.size(), 5000));
        assertEquals(all, rows(list, R.id.alliance_name_tv));
        index.onRefresh(); // pull to refresh: page 1 again
        // A refresh replaces the rows with page 1, so the count falls back to 10 instead of
        // growing.
        assertTrue(Screen.until(() -> count(list) == 10, 5000));

        index.findViewById(R.id.good_alliance_filtr_tv).performClick(); // 优选: the recommended schools first
        // Boolean.TRUE.equals keeps only records whose isRec is true; null or missing values are
        // dropped.
        List<String> rec = SERVER.records("alliances").stream().filter(a -> Boolean.TRUE.equals(a.get("isRec"))).map(a -> (String) a.get("orgName")).collect(Collectors.toList());
        // The first rec.size() rows must be the recommended schools. containsAll leaves their
        // order among themselves unchecked.
        assertTrue(Screen.until(() -> rows(list, R.id.alliance_name_tv).subList(0, rec.size()).containsAll(rec), 5000));

        index.findViewById(R.id.distance_alliance_filtr_tv).performClick(); // 距离 without a fix asks for location, keeps the list
        assertNotNull(Screen.dialog());
        Screen.settle(300);
        // After 300 ms of looper time the list still starts with the recommended schools, so the
        // distance filter did not reorder it.
        assertTrue(rows(list, R.id.alliance_name_tv).subList(0, rec.size()).containsAll(rec));
    }

    @Test
    public void typeListShowsThatTypeSortedByTheFilter() {
        AllianceIndexActivity index = openIndex();
        RecyclerView header = index.findViewById(R.id.header_recy);
        // Finds the header row for the "培训机构" type by its index among the type records, then
        // clicks its item. The intent this starts opens AllianceListActivity.
        row(header, names("allianceTypes", "name").indexOf("培训机构")).findViewById(R.id.item_alliance_lin).performClick();
        AllianceListActivity list = Robolectric.buildActivity(AllianceListActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        assertTrue(Screen.texts(list).contains("培训机构"));
        HeaderAndFooterRecyclerView rv = list.findViewById(R.id.recycler_view);
        // The records whose typeId is "2", in stored order; this is the order the list first
        // shows.
        List<Map<String, Object>> training = SERVER.records("alliances").stream().filter(a -> "2".equals(a.get("typeId"))).collect(Collectors.toList());
        assertTrue(Screen.until(() -> count(rv) == training.size(), 5000));
        assertEquals(training.stream().map(a -> a.get("orgName")).collect(Collectors.toList()), rows(rv, R.id.alliance_name_tv));

        list.findViewById(R.id.default_alliance_filtr_tv).performClick(); // 默认: by rating
        // Negating the parsed avgScore sorts from high to low: for example, "4.8" and "4.5" become
        // -4.8 and -4.5, so 4.8 comes first. Equal scores keep their stored order because
        // List.sort is stable.
        training.sort(Comparator.comparing(a -> -Double.parseDouble((String) a.get("avgScore"))));
        List<Object> byScore = training.stream().map(a -> a.get("orgName")).collect(Collectors.toList());
        assertTrue(Screen.until(() -> byScore.equals(rows(rv, R.id.alliance_name_tv)), 5000));
    }

    @Test
    public void detailShowsTheSchoolItsCoursesCommentsCouponsAndActivities() {
        // Row 0 of the index is the first stored school (the first page follows stored order), so
        // records.get(0) describes it.
        AllianceDetailActivity detail = openDetail(openIndex(), 0);
        Map<String, Object> org = SERVER.records("alliances").get(0);
        String id = (String) org.get("id");
        // The name appears only after the detail reply is handled, so later reads see loaded data.
        assertTrue(Screen.until(() -> Screen.texts(detail).contains(org.get("orgName")), 5000));
        List<String> shown = Screen.texts(detail);
        assertTrue(shown.contains(org.get("address")));
        assertTrue(shown.contains(org.get("description"))); // ExpandTextView
        // The rating shows as avgScore followed by "分".
        assertTrue(shown.contains(org.get("avgScore") + "分"));
        assertTrue(shown.contains("1/" + ((List<?>) org.get("introduceImgArr")).size())); // the banner's pages
        // Both lists are filled by separate replies; wait for both before comparing rows.
        assertTrue(Screen.until(() -> count(detail.findViewById(R.id.rv_huodong)) > 0 && count(detail.findViewById(R.id.comment_listview)) > 0, 5000));
        assertEquals(names("orgCoupons", "name", "orgId", id), rows(detail.findViewById(R.id.rv_coupon), R.id.tv_name_coupon));
        assertEquals(names("trains", "title", "orgId", id), rows(detail.findViewById(R.id.rv_huodong), R.id.tv_name_huodong));
        RecyclerView huodong = detail.findViewById(R.id.rv_huodong); // laid out on the phone's screen: its rows take room
        assertTrue(Screen.until(() -> huodong.getChildCount() == count(huodong) && huodong.getChildAt(0).getHeight() > 0, 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_huodong).getVisibility());
        // names compares values through String.valueOf, so the id is turned into a Double. For
        // example, "1" becomes 1.0, which matches an allianceOrgId stored as the number 1.0.
        assertEquals(names("courses", "name", "allianceOrgId", Double.valueOf(id)).size(),
                ((android.widget.AdapterView<?>) detail.findViewById(R.id.classes_listview)).getAdapter().getCount());
        List<String> marks = marks(id);
        // The detail lists at most the ten newest comments.
        assertEquals(marks.subList(0, Math.min(10, marks.size())), rows(detail.findViewById(R.id.comment_listview), R.id.comment_content_tv));

        // navigation: no stored position, so the app asks for location; the map stand-in answers nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(detail).clearNextStartedActivities(); // the index's location request
        detail.findViewById(R.id.ll_lbs_alliance_detail).performClick();
        // Confirms the permission dialog; with both location permissions granted, the app goes on
        // to ask for a position.
        Screen.dialog().findViewById(R.id.ensure_request_permission).performClick();
        Screen.settle(300);
        // No position arrives, so the click must not start any screen.
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.show_all_comment_tv).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        AllianceCommentListActivity comments = Robolectric.buildActivity(AllianceCommentListActivity.class, next).setup().get();
        RecyclerView rv = comments.findViewById(R.id.my_list_recycl);
        // The full list holds every comment on the school, not only the first ten; count subtracts
        // that list's two extra rows.
        assertTrue(Screen.until(() -> count(rv) == marks.size(), 5000));
        assertEquals(marks, rows(rv, R.id.comment_content_tv));
    }

    @Test
    public void commentOfAStudentWithAMedalShowsTheMedal() {
        AllianceDetailActivity detail = openDetail(openIndex(), 0);
        View list = detail.findViewById(R.id.comment_listview);
        assertTrue(Screen.until(() -> rows(list, R.id.comment_content_tv).contains("校园环境好，就业推荐靠谱。"), 5000)); // 张伟, 热心助教
        // The row of that comment is found by its index in rows, then bound again to read its
        // award list.
        RecyclerView medals = row(list, rows(list, R.id.comment_content_tv).indexOf("校园环境好，就业推荐靠谱。")).findViewById(R.id.rv_award);
        assertEquals(View.VISIBLE, medals.getVisibility());
        assertEquals(1, medals.getAdapter().getItemCount());
        assertTrue(((AwardListAdapter) medals.getAdapter()).getData().get(0).medalIcon.endsWith("/img/medal-teacher.png"));
    }

    @Test
    public void commentWithRatingTextAndPictureIsStoredAndShowsOnTheDetail() throws Exception {
        AllianceDetailActivity detail = openDetail(openIndex(), 0);
        String id = (String) SERVER.records("alliances").get(0).get("id");
        // The comment button becomes visible only after the detail's data arrives; clicking it
        // earlier would start nothing.
        assertTrue(Screen.until(() -> detail.findViewById(R.id.fab_edit_topic).getVisibility() == View.VISIBLE, 5000));
        detail.findViewById(R.id.fab_edit_topic).performClick();
        CommentAllianceActivity comment = Robolectric.buildActivity(CommentAllianceActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
        // The star label follows the rating bar at once, without any request.
        assertEquals("4分", ((TextView) comment.findViewById(R.id.tv_star)).getText().toString());
        ((EditText) comment.findViewById(R.id.content_edit)).setText("实训楼很新，老师耐心。");

        GridView grid = pickPicture(comment);
        assertEquals(2, grid.getAdapter().getCount()); // the picture and the add button

        comment.findViewById(R.id.right_btn).performClick(); // 发布
        // Up to 8 seconds of looper time, as the picture goes through its own requests before the
        // comment is posted.
        assertTrue(Screen.until(comment::isFinishing, 8000));
        assertEquals("发布成功！", toast());
        // The first of this student's stored comments on the school, read straight from the server
        // records.
        Map<String, Object> mark = myMarks(id).get(0);
        assertEquals("实训楼很新，老师耐心。", mark.get("content"));
        // The server stores the score as the string "4", not as a number.
        assertEquals("4", mark.get("score"));
        // The stored picture URL points under the server's /cos/ path, so the upload took place.
        assertTrue(((String) mark.get("img_urls")).contains("/cos/"));
        // the detail screen reloads on the app's event: the comment on top, no second comment offered
        assertTrue(Screen.until(() -> "实训楼很新，老师耐心。".equals(rows(detail.findViewById(R.id.comment_listview), R.id.comment_content_tv).get(0)), 5000));
        assertTrue(Screen.until(() -> detail.findViewById(R.id.fab_edit_topic).getVisibility() == View.GONE, 5000));
    }

    @Test
    public void commentWithoutTextOrRatingGivesTheMessageAndPostsNothing() {
        // The activity is built directly from an intent with the extras that the detail's button
        // sets, with no detail screen involved.
        String id = "3";
        Intent intent = new Intent().putExtra("allianceId", id).putExtra("allianceName", "示例企业大学"); // as the detail's button sends
        CommentAllianceActivity comment = Robolectric.buildActivity(CommentAllianceActivity.class, intent).setup().get();
        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(5);
        comment.findViewById(R.id.right_btn).performClick(); // no text
        // Empty text is refused on the device: the toast is already there right after the click,
        // so no waiting is needed.
        assertEquals("请说点什么吧", toast());

        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(0);
        ((EditText) comment.findViewById(R.id.content_edit)).setText("还不错");
        comment.findViewById(R.id.right_btn).performClick(); // no rating: the server's refusal is shown
        // A zero rating does reach the server; its refusal comes back in a reply, hence the wait.
        assertTrue(Screen.until(() -> "请为机构评分".equals(toast()), 5000));
        assertFalse(comment.isFinishing());
        // The refused comment left nothing stored for this student.
        assertTrue(myMarks(id).isEmpty());
    }

    @Test
    public void commentWithPictureWithoutNetworkGivesTheMessageAndStopsTheProgress() throws Exception {
        // Requests whose URL contains "common/getSign" fail with an IOException for the rest of
        // this test; the picture path makes such a request.
        Screen.offline("common/getSign");
        Intent intent = new Intent().putExtra("allianceId", "3").putExtra("allianceName", "示例企业大学");
        CommentAllianceActivity comment = Robolectric.buildActivity(CommentAllianceActivity.class, intent).setup().get();
        pickPicture(comment);
        comment.findViewById(R.id.right_btn).performClick(); // 发布
        assertTrue(Screen.until(() -> "网络异常，请稍后重试".equals(toast()), 5000));
        // After the failure the progress dialog is dismissed, so no dialog is showing.
        assertNull(Screen.dialog()); // the "发布中..." progress is gone
        assertFalse(comment.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** A picture through the album picker (Matisse stand-in: the system picker's answer); returns the picture grid. */
    private static GridView pickPicture(CommentAllianceActivity comment) throws Exception {
        // Reports external storage as mounted before the picker is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = comment.findViewById(R.id.gridview);
        // With no picture yet, the grid's first cell is the add button. After a pick the grid
        // holds the picture and the add button.
        grid.getAdapter().getView(0, null, grid).performClick();
        // The album option is found by its text in the latest dialog's view tree and clicked.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        File picture = new File(comment.getCacheDir(), "campus.png");
        // A real 64×48 PNG is written to the cache directory so that the returned Uri points to a
        // readable file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Answers the picker's startActivityForResult with RESULT_OK and the file's Uri.
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return grid;
    }

    /** The index from Home's partner-school item; the location dialog's button loads the list. */
    private static AllianceIndexActivity openIndex() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's partner-school button is null until MainActivity has loaded it.
        assertTrue(Screen.until(() -> main.findViewById(R.id.toAllianceList_main) != null, 5000));
        main.findViewById(R.id.toAllianceList_main).performClick();
        AllianceIndexActivity index = Robolectric.buildActivity(AllianceIndexActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Dialog ask = Screen.dialog();
        assertNotNull(ask);
        ask.findViewById(R.id.ensure_request_permission).performClick();
        // Confirming the dialog loads the list; the index is ready once the first page of 10
        // schools and at least one type are bound.
        assertTrue(Screen.until(() -> count(index.findViewById(R.id.recycler_view)) == 10 && count(index.findViewById(R.id.header_recy)) > 0, 5000));
        return index;
    }

    private static AllianceDetailActivity openDetail(AllianceIndexActivity index, int position) {
        // Clicking the row's item starts the detail with that school's intent.
        row(index.findViewById(R.id.recycler_view), position).findViewById(R.id.item_alliance_lin).performClick();
        return Robolectric.buildActivity(AllianceDetailActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView.Adapter adapter(View rv) {
        // HeaderAndFooterRecyclerView wraps the app's adapter; getOriginalAdapter gives the app's
        // own rows, without the header and footer.
        return rv instanceof HeaderAndFooterRecyclerView ? ((HeaderAndFooterRecyclerView) rv).getOriginalAdapter() : ((RecyclerView) rv).getAdapter();
    }

    private static int count(View rv) {
        RecyclerView.Adapter a = adapter(rv);
        // A missing adapter counts as 0, so until conditions can be polled before the list is set
        // up.
        return a == null ? 0 : a.getItemCount() - (rv.getId() == R.id.my_list_recycl ? 2 : 0); // XRecyclerView: its refresh and footer rows
    }

    /** The row at position, as the app's adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View row(View rv, int position) {
        RecyclerView.Adapter a = adapter(rv);
        // On my_list_recycl, positions move one past its refresh row, so position 0 binds the
        // first comment.
        int p = rv.getId() == R.id.my_list_recycl ? position + 1 : position;
        // A fresh holder is created and bound for each call, with rv as its parent, so the text is
        // read regardless of which rows are on screen.
        RecyclerView.ViewHolder h = a.createViewHolder((ViewGroup) rv, a.getItemViewType(p));
        a.bindViewHolder(h, p);
        return h.itemView;
    }

    private static List<String> rows(View rv, int textId) {
        List<String> out = new ArrayList<>();
        // Each row is bound anew, and count is read again on every step.
        for (int i = 0; i < count(rv); i++) out.add(((TextView) row(rv, i).findViewById(textId)).getText().toString());
        return out;
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Gives the list a 1080×1920 size so it can lay out. It is measured and laid out again
        // after scrollToPosition so that the last rows are bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise it reads tvMsg in the toast's own
        // view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvMsg)).getText().toString();
    }

    private static boolean click(View v, String text) {
        // Depth-first search that clicks the first TextView with exactly this text and returns its
        // performClick result.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The field of the server's records of kind, in stored order, where each key equals its value. */
    private static List<String> names(String kind, String field, Object... kv) {
        return SERVER.records(kind).stream().filter(r -> {
            // kv holds key-value pairs, compared as strings. For example, {"orgId", "1"} keeps
            // records whose orgId prints as "1", and a missing key prints as "null".
            for (int i = 0; i < kv.length; i += 2) if (!String.valueOf(kv[i + 1]).equals(String.valueOf(r.get((String) kv[i])))) return false;
            return true;
        }).map(r -> String.valueOf(r.get(field))).collect(Collectors.toList());
    }

    /** The school's comments, newest first. */
    private static List<String> marks(String orgId) {
        // Negating sortTime sorts the newest first: sortTime 200 comes before 100.
        return SERVER.records("allianceMarks").stream().filter(m -> orgId.equals(m.get("orgId")))
                .sorted(Comparator.comparing(m -> -((Number) m.get("sortTime")).doubleValue())).map(m -> (String) m.get("content")).collect(Collectors.toList());
    }

    private List<Map<String, Object>> myMarks(String orgId) {
        // orgId and studentId are compared with equals on Strings, so only records storing them as
        // strings match.
        return SERVER.records("allianceMarks").stream().filter(m -> orgId.equals(m.get("orgId")) && me.equals(m.get("studentId"))).collect(Collectors.toList());
    }
}
