/*
 * Covers publishing a topic from PublishTopicActivity with text, tags, a photo or a local video,
 * then checks the uploaded files and the server's topic records. Pickers are not run as real
 * screens. The tests take the intent started for a result, build or skip the picker, and feed a
 * result back with receiveResult. For the video case, a ContentProvider registered under "media"
 * plays the phone's media store, serving two videos and their thumbnails made from files the test
 * writes. The helpers at the end write images and random bytes, read streams, and look up the
 * signed-in student's topic by its content.
 */
package com.pelritec.academy.community;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static com.pelritec.academy.community.CommunityUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.topic.PublishTopicActivity;
import com.pelritec.academy.ui.fragment.MomentsFragment;
import com.pelritec.academy.video.ChoiceVideoActivity;
import com.zhihu.matisse.Matisse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import zhouyou.flexbox.widget.TagFlowLayout;

@RunWith(AcademyTestRunner.class)
public class PublishTopicTest {

    /** Moments' pen: empty text is refused; text, a tag and a picked photo (compressed, uploaded) are published and show in Moments. */
    @Test
    public void publishTopicWithPicture() throws Exception {
        // Tab 2 is the Find tab; waiting for a known moments row ensures the list has loaded
        // before the pen button is tapped.
        MainActivity a = main(2);
        View moments = fragment(a, MomentsFragment.class).getView();
        text(moments, "校园的晚霞太美了");
        moments.findViewById(R.id.fab_create_topic).performClick();
        PublishTopicActivity p = next(a, PublishTopicActivity.class);
        // The topic count is taken before the empty publish, so the assertion below proves that
        // the refusal sent nothing to the server.
        int topics = SERVER.records("topics").size();
        p.findViewById(R.id.right_btn).performClick();
        assertTrue(toast("请说点什么吧"));
        assertEquals(topics, SERVER.records("topics").size());

        ((EditText) p.findViewById(R.id.content_edit)).setText("实训课上做的海报");
        // A tag is found by its label text, then the loop below climbs to the TagFlowLayout's
        // direct child, which is the view that takes the click.
        View tag = text(p.getWindow().getDecorView(), "作品展示");
        while (!(tag.getParent() instanceof TagFlowLayout)) tag = (View) tag.getParent();
        tag.performClick();
        add(p, "从手机相册选择");
        // The action sheet item starts the gallery picker for a result, and its intent must be a
        // GET_CONTENT.
        ShadowActivity.IntentForResult pick = picker(p);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = image(new File(p.getFilesDir(), "photo.png"), 1600, 1200, "png");
        // Matisse returns the chosen paths in EXTRA_RESULT_SELECTION_PATH, so one path to the
        // written 1600×1200 PNG stands for one picked photo.
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Two grid entries: the picked photo and the add tile that add() taps at child 0.
        assertEquals(2, ((GridView) p.findViewById(R.id.gridview)).getAdapter().getCount());
        p.findViewById(R.id.right_btn).performClick();
        assertTrue(toast("发布成功！"));

        // The "labelIds" list holds only "3", the id of the tag tapped above.
        Map<String, Object> topic = topic("实训课上做的海报");
        assertEquals(Arrays.asList("3"), topic.get("labelIds"));
        String url = (String) ((java.util.List<?>) topic.get("imgUrlList")).get(0);
        BufferedImage uploaded = ImageIO.read(new URL(url));
        // The 1600-pixel-wide photo comes back 720 pixels wide, so it was scaled before upload;
        // only the width is checked.
        assertEquals(720, uploaded.getWidth());
        text(moments, "实训课上做的海报");
        // After publishing, a dialog reporting the points earned is shown, as well as the toast.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("发布成功，获得5积分"));
    }

    /** A topic posted with four labels shows the first three of them in the moments list. */
    @Test
    public void topicWithFourLabelsShowsItsLabels() {
        MainActivity a = main(2);
        View moments = fragment(a, MomentsFragment.class).getView();
        text(moments, "校园的晚霞太美了");
        moments.findViewById(R.id.fab_create_topic).performClick();
        PublishTopicActivity p = next(a, PublishTopicActivity.class);
        ((EditText) p.findViewById(R.id.content_edit)).setText("四个标签的帖子");
        // The tags are tapped in this order and come back as label ids 1 to 4, as the assertion
        // below shows.
        for (String name : Arrays.asList("学习打卡", "经验分享", "作品展示", "求职就业")) {
            View tag = text(p.getWindow().getDecorView(), name);
            while (!(tag.getParent() instanceof TagFlowLayout)) tag = (View) tag.getParent();
            tag.performClick();
        }
        p.findViewById(R.id.right_btn).performClick();
        assertTrue(toast("发布成功！"));
        assertEquals(Arrays.asList("1", "2", "3", "4"), topic("四个标签的帖子").get("labelIds"));
        View row = row(text(moments, "四个标签的帖子"));
        // Each pair holds a label view id and an index into the expected names. There are only
        // three label views, so the fourth label is not shown in the row.
        for (int[] l : new int[][]{{R.id.lable1_tv, 0}, {R.id.lable2_tv, 1}, {R.id.lable3_tv, 2}}) {
            assertEquals(View.VISIBLE, row.findViewById(l[0]).getVisibility());
            assertEquals(Arrays.asList("学习打卡", "经验分享", "作品展示").get(l[1]), ((TextView) row.findViewById(l[0])).getText().toString());
        }
    }

    /** A local video picked in ChoiceVideoActivity (one over 15 s is refused) goes up with its cover through TXUGCPublish. */
    @Test
    public void publishTopicWithVideo() throws Exception {
        Session.signIn();
        // The plain Activity is built but never set up; it only supplies a files directory for the
        // test's media.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        // Distinct sizes give distinct files, and a byte-for-byte comparison later tells the
        // uploaded clip apart.
        File clip = bytes(new File(any.getFilesDir(), "clip.mp4"), 300_000), longer = bytes(new File(any.getFilesDir(), "long.mp4"), 500_000);
        File cover = image(new File(any.getFilesDir(), "clip.jpg"), 640, 360, "jpg");
        // The rows are id, path, duration in milliseconds and size. The durations are 10 s and 18
        // s, one on each side of the 15 s limit. The thumbnail rows pair the one cover image with
        // video ids 1 and 2.
        ShadowContentResolver.registerProviderInternal("media", new Videos(new Object[][]{{1, clip.getPath(), 10_000, clip.length()}, {2, longer.getPath(), 18_000, longer.length()}},
                new Object[][]{{cover.getPath(), 1}, {cover.getPath(), 2}}));
        PublishTopicActivity p = Robolectric.buildActivity(PublishTopicActivity.class).setup().get();
        ((EditText) p.findViewById(R.id.content_edit)).setText("十秒实训小视频");
        add(p, "选择本地视频");
        ShadowActivity.IntentForResult pick = picker(p);
        // Robolectric does not launch started activities, so the picker screen is built from the
        // intent that PublishTopicActivity started.
        ChoiceVideoActivity choice = Robolectric.buildActivity(ChoiceVideoActivity.class, pick.intent).setup().get();
        View list = choice.getWindow().getDecorView();
        row(text(list, longer.getPath())).findViewById(R.id.item_video_rel).performClick();
        assertTrue(toast("请选择15秒短视频！"));
        // The refused 18 s video leaves the picker open, while the accepted clip finishes it.
        assertFalse(choice.isFinishing());
        row(text(list, clip.getPath())).findViewById(R.id.item_video_rel).performClick();
        assertTrue(choice.isFinishing());
        // The picker's result code and intent are handed back to the publishing screen as if it
        // had returned.
        shadowOf(p).receiveResult(pick.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        p.findViewById(R.id.right_btn).performClick();
        assertTrue(toast("发布成功！"));
        Map<String, Object> topic = topic("十秒实训小视频");
        // attachmentType 2 marks the topic as a video topic.
        assertEquals(2, ((Number) topic.get("attachmentType")).intValue());
        try (InputStream in = new URL((String) topic.get("videoUrl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(clip.toPath()), readAll(in));
        }
        assertNotNull(ImageIO.read(new URL((String) topic.get("videoBanner"))));
    }

    /** Taps the grid's add tile and the action sheet's item (storage mounted). */
    private static void add(PublishTopicActivity p, String item) {
        // Storage is reported as mounted so that the action sheet's choices can proceed.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ((ViewGroup) laid(p.findViewById(R.id.gridview))).getChildAt(0).performClick();
        text(Screen.dialog().getWindow().getDecorView(), item).performClick();
    }

    /** The picker the screen started for a result (permission requests skipped). */
    private static ShadowActivity.IntentForResult picker(Activity a) {
        ShadowActivity.IntentForResult r;
        // Entries started for a result are drained while they are permission requests. The first
        // other entry is returned, or null when the queue runs out.
        while ((r = shadowOf(a).getNextStartedActivityForResult()) != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())) { }
        return r;
    }

    private static Map<String, Object> topic(String content) {
        // Matches on both content and stuId 1, so another student's topic with the same text is
        // not picked. get() fails the test when none is found.
        return SERVER.records("topics").stream().filter(t -> content.equals(t.get("content")) && ((Number) t.get("stuId")).intValue() == 1).findFirst().get();
    }

    private static File image(File f, int w, int h, String type) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Red grows with x and green with y. For w = 1600 and x = 800, red is 800 * 255 / 1600 =
        // 127, using integer division.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, (x * 255 / w) << 16 | (y * 255 / h) << 8);
        ImageIO.write(img, type, f);
        return f;
    }

    private static File bytes(File f, int n) throws Exception {
        byte[] b = new byte[n];
        // The Random is seeded with n, so the content is fixed for a given size, and the 300
        // 000-byte and 500 000-byte files differ.
        new java.util.Random(n).nextBytes(b);
        Files.write(f.toPath(), b);
        return f;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop stops on -1 at end of stream, and also on a read of 0 bytes.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The phone's media store: its videos and their thumbnails. */
    private static final class Videos extends ContentProvider {
        /**
         * Each row in videos has four values, laid out as in the test's registration; each row in
         * thumbs is a cover path and a video id.
         */
        private final Object[][] videos, thumbs;

        Videos(Object[][] videos, Object[][] thumbs) {
            this.videos = videos;
            this.thumbs = thumbs;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A query whose URI starts with the external thumbnails URI is answered from thumbs,
            // and any other query is answered from videos.
            boolean thumb = uri.toString().startsWith(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI.toString());
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : thumb ? thumbs : videos)
                if (!thumb || selection.endsWith("=" + r[1])) c.addRow(r);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
