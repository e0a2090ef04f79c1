/*
 * Exercises the moments list and what opens from it: pictures, likes, the label bar, topic details
 * with comments and likers, offline refresh, my and others' topic lists, and the big-image viewer.
 * Rows are found by their text and then by a view id inside the row. Server state is read back
 * through SERVER.records. Several checks poll with Screen.until because the list and the server
 * update after network replies. Likes are read through liked(), which looks for the signed-in
 * student's record with studentId "1".
 */
package com.pelritec.academy.community;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static com.pelritec.academy.community.CommunityUi.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.ui.activity.ShowImagesActivity;
import com.pelritec.academy.ui.activity.topic.MyTopicListActivity;
import com.pelritec.academy.ui.activity.topic.OthersTopicListActivity;
import com.pelritec.academy.ui.activity.topic.TopicDetailsActivity;
import com.pelritec.academy.ui.activity.topic.TopicLikeListActivity;
import com.pelritec.academy.ui.fragment.MomentsFragment;
import com.pelritec.academy.ui.fragment.MyTopicListFragment;
import com.pelritec.academy.ui.fragment.UserCenterFragment;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AcademyTestRunner.class)
public class TopicsTest {
    /**
     * The contents of three seeded topics. OFFER is topic 4, POSTER is topic 5 and SUNSET is topic
     * 6, as the like and comment checks show.
     */
    private static final String OFFER = "上周面试拿到了 offer，感谢老师们的帮助！", POSTER = "新做的海报设计作品，求点评～", SUNSET = "校园的晚霞太美了";

    /** The Find tab's moments: topics with their pictures; like and un-like in the list, and a like in the details reaches the list. */
    @Test
    public void momentsShowPicturesAndLikes() {
        MainActivity a = main(2);
        View page = fragment(a, MomentsFragment.class).getView();
        text(page, "【置顶】欢迎来到示例职校学习圈，发帖请遵守社区公约。");
        // POSTER has three pictures in its nine-grid, while OFFER below has none, so its grid is
        // GONE.
        ViewGroup grid = (ViewGroup) row(text(page, POSTER)).findViewById(R.id.ngl_images);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getChildCount());
        assertEquals(View.GONE, row(text(page, OFFER)).findViewById(R.id.ngl_images).getVisibility());
        // OFFER starts liked by this student with a count of 1, so the first tap removes the like
        // and the second restores it.
        assertEquals("1", count(page, OFFER, R.id.likeNum_tv));
        row(text(page, OFFER)).findViewById(R.id.like_lin).performClick();
        assertTrue(toast("取消点赞"));
        assertFalse(liked("4"));
        assertEquals("0", count(page, OFFER, R.id.likeNum_tv));
        // A pause between the two taps on the same like button.
        Screen.settle(600);
        row(text(page, OFFER)).findViewById(R.id.like_lin).performClick();
        assertTrue(toast("点赞成功"));
        assertTrue(liked("4"));
        assertEquals("1", count(page, OFFER, R.id.likeNum_tv));

        row(text(page, SUNSET)).findViewById(R.id.item_topic_lin).performClick();
        TopicDetailsActivity details = next(a, TopicDetailsActivity.class);
        text(details.getWindow().getDecorView(), SUNSET);
        details.findViewById(R.id.like_lin).performClick();
        // A like tapped in the details is first checked on the server (topic 6), then in the list
        // row, which has to update without being reopened.
        assertTrue(Screen.until(() -> liked("6"), 5000));
        assertTrue(Screen.until(() -> "1".equals(count(page, SUNSET, R.id.likeNum_tv)), 3000));
    }

    /** A label picked in the folded label bar (six labels: four, then 更多) keeps the bar folded. */
    @Test
    public void labelPickKeepsTheBarFolded() {
        MainActivity a = main(2);
        View page = fragment(a, MomentsFragment.class).getView();
        ((View) text(page, "经验分享").getParent().getParent()).performClick();
        Screen.settle(600);
        // "更多" is still shown after the pick, so the bar stayed folded.
        text(page, "更多");
    }

    /** A topic's details: its comments, a new comment (an empty one is refused), and the list of those who liked it. */
    @Test
    public void topicDetailsCommentsAndLikers() {
        MainActivity a = main(2);
        View page = fragment(a, MomentsFragment.class).getView();
        row(text(page, POSTER)).findViewById(R.id.item_topic_lin).performClick();
        TopicDetailsActivity d = next(a, TopicDetailsActivity.class);
        View screen = d.getWindow().getDecorView();
        text(screen, "配色很舒服");
        // POSTER starts with one comment, and the count must reach 2 after the new one.
        assertEquals("1", ((TextView) d.findViewById(R.id.reviewNum_tv)).getText().toString());
        // The comment box is opened first; publishing straight away with empty text gives the
        // refusal toast.
        d.findViewById(R.id.fab_edit_topic).performClick();
        d.findViewById(R.id.comment_publish_img).performClick();
        assertTrue(toast("请输入评论内容"));
        ((EditText) d.findViewById(R.id.idea_comment_edit)).setText("构图也不错，学习了");
        d.findViewById(R.id.comment_publish_img).performClick();
        assertTrue(toast("评论成功"));
        text(screen, "构图也不错，学习了");
        assertEquals("2", ((TextView) d.findViewById(R.id.reviewNum_tv)).getText().toString());
        // Exactly one matching record, so the comment was stored once, with topic 5 and studentId
        // "1".
        assertEquals(1, SERVER.records("topicComments").stream().filter(c -> "构图也不错，学习了".equals(c.get("content"))
                && ((Number) c.get("topicId")).intValue() == 5 && "1".equals(c.get("studentId"))).count());
        d.findViewById(R.id.like_lin).performClick();
        assertTrue(Screen.until(() -> liked("5"), 5000));
        // After the like, the likers line names the signed-in student, and tapping it opens the
        // full list.
        text(screen, "李明等1个人觉得很赞");
        d.findViewById(R.id.zan_rel).performClick();
        TopicLikeListActivity likers = next(d, TopicLikeListActivity.class);
        text(likers.getWindow().getDecorView(), "李明");
    }

    /** A topic's details opened with no network for its details and comments: the refresh spinner stops. */
    @Test
    public void topicDetailsOfflineStopRefreshing() {
        MainActivity a = main(2);
        View page = fragment(a, MomentsFragment.class).getView();
        View topic = row(text(page, POSTER)).findViewById(R.id.item_topic_lin);
        // Both request paths are cut before the tap, so the details screen meets the failures on
        // its first load.
        Screen.offline("circles/getCirclesTopicById");
        Screen.offline("circles/findCirclesReview");
        topic.performClick();
        TopicDetailsActivity d = next(a, TopicDetailsActivity.class);
        SwipeRefreshLayout refresh = d.findViewById(R.id.refresh_layout);
        assertTrue(Screen.until(() -> !refresh.isRefreshing(), 3000));
    }

    /** Me → my topics: what I posted (deleting one removes it on the server) and what I took part in; a classmate's topics from the avatar. */
    @Test
    public void myAndOthersTopics() {
        MainActivity a = main(4);
        laid(fragment(a, UserCenterFragment.class).getView());
        a.findViewById(R.id.my_moments_rel).performClick();
        MyTopicListActivity mine = next(a, MyTopicListActivity.class);
        View posted = page(mine, 0), joined = page(mine, 1);
        text(posted, SUNSET);
        text(joined, "分享一下我的 Excel 函数学习笔记，希望对大家有帮助。");
        row(text(posted, "求推荐适合零基础的 Python 入门书")).findViewById(R.id.delete_img).performClick();
        AlertDialog confirm = (AlertDialog) Screen.dialog();
        assertEquals("是否删除？", ((TextView) confirm.findViewById(R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until no topic with id 7 is left on the server.
        assertTrue(Screen.until(() -> SERVER.records("topics").stream().noneMatch(t -> ((Number) t.get("id")).intValue() == 7), 5000));
        text(posted, SUNSET);
        // The list is laid out again before its texts are read, so the deleted row is really gone
        // and not just off screen.
        assertFalse(Screen.texts(laid(posted)).contains("求推荐适合零基础的 Python 入门书"));

        MainActivity find = main(2);
        View moments = fragment(find, MomentsFragment.class).getView();
        // Tapping the poster's avatar opens that classmate's own topic list.
        row(text(moments, POSTER)).findViewById(R.id.stu_header_img).performClick();
        OthersTopicListActivity other = next(find, OthersTopicListActivity.class);
        View list = other.getWindow().getDecorView();
        text(list, "王芳的动态");
        text(list, "分享一下我的 Excel 函数学习笔记，希望对大家有帮助。");
        // OFFER belongs to someone else, so it must not be in this list.
        assertFalse(Screen.texts(laid(list)).contains(OFFER));
    }

    /** A topic's picture opens the big images: swiping moves through them, saving one writes the file. */
    @Test
    public void bigImagesSwipeAndSave() throws Exception {
        MainActivity a = main(2);
        ViewGroup grid = (ViewGroup) row(text(fragment(a, MomentsFragment.class).getView(), POSTER)).findViewById(R.id.ngl_images);
        // Child 1 is the second of the three pictures, so the viewer opens at "2/3".
        grid.getChildAt(1).performClick();
        ShowImagesActivity big = next(a, ShowImagesActivity.class);
        text(big.getWindow().getDecorView(), "2/3");
        ((ViewPager) big.findViewById(R.id.v_view_pager)).setCurrentItem(2);
        text(big.getWindow().getDecorView(), "3/3");
        // The storage directory is read before saving, and the single .png there afterwards is
        // taken as the saved file.
        File dir = android.os.Environment.getExternalStorageDirectory();
        big.findViewById(R.id.save_tv).performClick();
        assertTrue(toast("保存成功"));
        File[] saved = dir.listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(1, saved.length);
        byte[] head = java.nio.file.Files.readAllBytes(saved[0].toPath());
        // A PNG file starts with the byte 0x89 followed by "PNG", so bytes 1 to 3 spell PNG.
        assertEquals("PNG", new String(head, 1, 3, "ISO-8859-1"));
    }

    /**
     * Switches the pager to page i, then returns the view of the i-th MyTopicListFragment in the
     * fragment manager's order. It throws when fewer fragments exist.
     */
    private static View page(MyTopicListActivity a, int i) {
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(i);
        Screen.settle(200);
        int n = 0;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyTopicListFragment && n++ == i) return f.getView();
        throw new AssertionError("no page " + i);
    }

    private static String count(View page, String topic, int id) {
        // Reads the count text in the row of the topic with the given content; id picks which
        // counter.
        return ((TextView) row(text(page, topic)).findViewById(id)).getText().toString();
    }

    /** Whether the server holds the signed-in student's like of the topic. */
    private static boolean liked(String topicId) {
        // String.valueOf lets the stored topicId match whether it is held as a number or a string;
        // studentId must equal the string "1".
        for (Map<String, Object> l : SERVER.records("topicLikes"))
            if (topicId.equals(String.valueOf(l.get("topicId"))) && "1".equals(l.get("studentId"))) return true;
        return false;
    }
}
