/*
 * Drives the app end to end under Robolectric through its media features: community posts, video
 * publishing and playback, favourites, school courses, live rooms, follow lists, a shop video and
 * QR scanning. Each test logs in, walks the screens by view id, and then checks both what the
 * screen shows and what the server's tables hold, using the lookup helpers below. Some tests
 * change server rows directly to set up a case, such as marking a post as reviewed or a room as
 * ended. Tests that pick files from a gallery point the system property lanrorio.gallery at a
 * temporary folder for that test, and the @After method removes the property again.
 */
package com.lanrorio;

import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderex.xianrou.activity.ShortVideoPlayerTouchActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrorio.activity.CollegeItemActivity;
import com.lanrorio.activity.LiveFollowActivity;
import com.lanrorio.activity.LiveMyFocusActivity;
import com.lanrorio.activity.PDFActivity;
import com.lanrorio.activity.PhotoViewActivity;
import com.lanrorio.activity.RepairFavActivity;
import com.lanrorio.activity.SchoolActivity2;
import com.lanrorio.activity.TCVideoPlayActivity;
import com.lanrorio.activity.TechnicianCommunityDetailsActivity;
import com.lanrorio.activity.TechnicianCommunityListActivity;
import com.lanrorio.activity.room.LiveActivity;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.zdw.activity.VideoFullScreenActivity;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community, videos, school, live, follow lists and the QR scan. */
public class MediaTest extends AppTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so gallery files written by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * System properties are shared by the whole JVM, so without this a gallery path set by one
     * test would still be set in the next test, which may expect none.
     */
    @After
    public void noGallery() {
        System.clearProperty("lanrorio.gallery");
    }

    /**
     * The view found under the id must be a TextView, or the cast throws ClassCastException.
     */
    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /**
     * Counts the table's rows whose field, read as a string, equals value. For example, after one
     * comment on post 1, count("postComments", "communitypostid", "1") gives 1. Every row must
     * have the field, because get() returns null for an absent member and getAsString then throws
     * NullPointerException.
     */
    private int count(String table, String field, String value) {
        int n = 0;
        for (JsonElement e : d.server.table(table)) n += value.equals(e.getAsJsonObject().get(field).getAsString()) ? 1 : 0;
        return n;
    }

    /**
     * Returns the first matching row, or null when none matches. The object comes from Gson's
     * iterator over the array and is not a copy, so properties a test adds to it change that row
     * of the table.
     */
    private JsonObject row(String table, String field, String value) {
        for (JsonElement e : d.server.table(table))
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        return null;
    }

    /**
     * True only when a row links user me to user to in that direction. Both ids are compared as
     * strings.
     */
    private boolean follows(String me, String to) {
        for (JsonElement e : d.server.table("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("user_id").getAsString().equals(me) && f.get("to_user_id").getAsString().equals(to)) return true;
        }
        return false;
    }

    private void openCommunity() {
        d.click("tvTechnicianCommunityMore");
        d.idle(1000);
        screen(TechnicianCommunityListActivity.class);
    }

    /**
     * The like counter starts at 1, and two presses on llCommentLike raise it to 2 and bring it
     * back to 1, so the second press undoes the first.
     */
    @Test
    public void communityPostIsLikedUnlikedCommentedAndItsPhotoOpens() {
        login(REPAIR, PASSWORD);
        openCommunity();
        d.item("rv", 1, null);
        d.idle(1000);
        TechnicianCommunityDetailsActivity details = screen(TechnicianCommunityDetailsActivity.class);
        assertEquals("1", text("tvCommentCount"));
        d.click("llCommentLike");
        d.idle(1000);
        assertEquals("2", text("tvCommentCount"));
        d.click("llCommentLike");
        d.idle(1000);
        assertEquals("1", text("tvCommentCount"));

        // The comment is sent by an Enter key press passed through the activity's dispatchKeyEvent
        // while the comment box has focus, not by a button. It counts as posted only when the
        // toast appears and exactly one postComments row exists for post 1.
        d.type("etTechnicianCooment", "预热塞也要查");
        d.find("etTechnicianCooment").requestFocus();
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        d.idle(1000);
        eventually(() -> assertEquals("评论成功", d.toast()));
        eventually(() -> assertEquals(1, count("postComments", "communitypostid", "1")));
        assertNotNull(d.find("\"预热塞也要查\""));

        // The post has a single picture, so the photo viewer's index reads "1/1".
        d.click("ivCommunityOnlyOneImg");
        screen(PhotoViewActivity.class);
        assertEquals("1/1", text("tvIndex"));
    }

    @Test
    public void videoPostGoesUpThroughOssAndPlaysPausesAndDownloads() throws Exception {
        // A 3000-byte clip filled with 7s, so the downloaded file can be compared with it byte for
        // byte.
        byte[] clip = new byte[3000];
        Arrays.fill(clip, (byte) 7);
        File gallery = tmp.newFolder();
        Files.write(new File(gallery, "clip.mp4").toPath(), clip);
        System.setProperty("lanrorio.gallery", gallery.getPath());
        login(REPAIR, PASSWORD);
        openCommunity();
        d.click("tvPublish");
        d.idle(1000);
        d.click("tv_add");
        d.click("tvSelectVideo");
        d.idle(2000);
        d.type("etTechnicianContent", "更换喷油嘴的视频");
        d.type("tvTechnicianLoactionPublish", "济南市天桥区");
        d.click("llPublishTechnician");
        d.idle(1000);
        eventually(() -> assertEquals("发布成功,正在审核", d.toast()));
        // New posts are appended, so the last row of posts is the one just published. Status "0"
        // matches the toast, which says the post is awaiting review.
        JsonObject post = d.server.table("posts").get(d.server.table("posts").size() - 1).getAsJsonObject();
        assertEquals("0", post.get("status").getAsString());
        JsonObject video = post.getAsJsonArray("sxdPostPictureVideoList").get(0).getAsJsonObject();
        assertEquals("2", video.get("type").getAsString());
        assertTrue(video.get("path").getAsString().startsWith("http://media-bucket.example/oss/"));

        // Setting status "1" marks the post as reviewed, so it can appear in the community list.
        // The test expects it as item 0.
        post.addProperty("status", "1");
        d.back();
        openCommunity();
        d.item("rv", 0, null);
        d.idle(1000);
        d.click("rlTechnicianOnlyMp");
        d.idle(500);
        screen(TCVideoPlayActivity.class);
        ImageView start = (ImageView) d.find("start");
        // Each press on start_layout swaps the start icon's drawable, first to the play selector
        // and then to the pause selector. The check uses the resource the drawable was created
        // from.
        d.click("start_layout");
        assertEquals(R.drawable.jz_click_play_selector, shadowOf(start.getDrawable()).getCreatedFromResId());
        d.click("start_layout");
        assertEquals(R.drawable.jz_click_pause_selector, shadowOf(start.getDrawable()).getCreatedFromResId());

        d.click("iv_download");
        d.idle(2000);
        // The download must leave exactly one file under external storage's "local" folder, with
        // the same bytes as the uploaded clip.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "local").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(clip, Files.readAllBytes(saved[0].toPath()));

        while (d.server.table("ossObjects").size() > 0) d.server.table("ossObjects").remove(0); // gone from storage
        d.click("iv_download");
        d.idle(2000);
        // With the stored object removed, a second download must fail with a toast and leave the
        // player's start_layout visible.
        eventually(() -> assertEquals("下载失败", d.toast()));
        assertTrue(d.find("start_layout").isShown());
    }

    @Test
    public void favouriteVideoOpensInTheShortVideoPlayer() {
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.click("ll_fav");
        d.idle(1000);
        screen(RepairFavActivity.class);
        d.item("rv_collection_video", 0, null);
        d.idle(500);
        screen(ShortVideoPlayerTouchActivity.class);
        // The favourite video belongs to the account whose nickname the short video player shows
        // here.
        assertEquals("鲁通汽配城", text("tv_nick_name"));
    }

    @Test
    public void schoolCategoryListsItsCoursesAndOpensTheDocument() throws Exception {
        // The permission is granted to the application before login, so the document screen can
        // work without a permission prompt.
        shadowOf(d.app()).grantPermissions(PermissionsUtils.PERMISSION_WE);
        login(REPAIR, PASSWORD);
        // Records a purchase of buy type "2" for the repair account before the school category is
        // opened.
        d.server.setBought(REPAIR, "2", true);
        d.item("rvTool", 0, null);
        d.idle(1000);
        screen(SchoolActivity2.class);
        assertEquals("变速箱", text("tv_2"));
        d.click("shopping_view");
        d.idle(1000);
        screen(CollegeItemActivity.class);
        assertNotNull(d.find("\"AMT变速箱换挡冲击\""));
        d.item("contentRecycler", 0, null);
        d.idle(2000);
        // the document is fetched; drawing it needs the platform's PDF renderer, which Robolectric lacks
        File[] docs = new File(screen(PDFActivity.class).getCacheDir(), "pdf").listFiles();
        assertEquals(1, docs.length);
        assertTrue(new String(Files.readAllBytes(docs[0].toPath())).startsWith("%PDF"));
    }

    @Test
    public void liveTabEntersALiveRoomPlaysARecordingAndRefusesAnEndedRoom() {
        login(DRIVER, DRIVER_PASSWORD);
        d.click("rb_video");
        d.idle(1000);
        d.item("rv", 0, null);
        d.idle(1000);
        screen(LiveActivity.class);
        // Entering the first live room fills the LiveInformation singleton with the room's group
        // id and its FLV play URL.
        assertEquals("@TGS#1001", LiveInformation.getInstance().getGroupId());
        assertEquals("http://media.example/live/1001.flv",
                LiveInformation.getInstance().getRoomInfo().getOutput_debug().getData().getPlay_url());
        d.back();
        d.item("rv", 1, null);
        d.idle(500);
        // The second item is a recording, which opens in the video player with its MP4 address in
        // the "path" extra.
        assertEquals("http://media.example/live/1003.mp4", screen(TCVideoPlayActivity.class).getIntent().getStringExtra("path"));

        d.back();
        // Changing liveIn to "0" on room 1001 marks the room as ended, so tapping it again must
        // give the "直播已结束" toast and stay on MainDriverActivity.
        row("lives", "roomId", "1001").addProperty("liveIn", "0");
        d.item("rv", 0, null);
        d.idle(500);
        eventually(() -> assertEquals("直播已结束", d.toast()));
        screen(MainDriverActivity.class);
    }

    @Test
    public void followAndFansListsFollowAndUnfollow() {
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.click("ll_live_center");
        d.idle(1000);
        d.click("tv_focus");
        d.idle(1000);
        screen(LiveFollowActivity.class);
        d.item("contentRecycler", 0, "tvFollowCancel");
        d.idle(500);
        // The checks use user id 10002 for the logged-in repair account. Cancelling the first
        // followed account removes the 10002→10004 row, and that list item then shows tvFollow
        // instead.
        eventually(() -> assertTrue(!follows("10002", "10004")));
        assertNotNull(d.find("tvFollow"));
        d.back();
        d.click("tv_fans");
        d.idle(1000);
        screen(LiveMyFocusActivity.class);
        d.item("contentRecycler", 0, "tvFollow");
        d.idle(500);
        // On the fans list, following the first fan must add a 10002→10001 row.
        eventually(() -> assertTrue(follows("10002", "10001")));
    }

    @Test
    public void shopVideoOpensFullScreenFromTheFollowList() {
        // The shop's video address is set on its user row before login, so the full-screen screen
        // can be checked against this exact URL in its "url" extra.
        row("users", "mobile", "13700000001").addProperty("videourl", "http://media.example/shop/10005.mp4");
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.click("ll_live_center");
        d.idle(1000);
        d.click("tv_focus");
        d.idle(1000);
        d.item("contentRecycler", 1, "imageView7");
        d.idle(1000);
        screen(ShopHomePageActivity.class);
        d.click("iv_full_screen");
        assertEquals("http://media.example/shop/10005.mp4", screen(VideoFullScreenActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void scannedQrCodeOpensItsPage() throws Exception {
        File gallery = tmp.newFolder();
        // ZXing encodes the URL as a 200×200 module matrix, and each pixel is painted black where
        // the matrix is set and white elsewhere.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("http://www.h5-server.example/scan/1.html", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(gallery, "qr.png"))) {
            // PNG is lossless, so Android ignores the quality argument of 100 and the saved image
            // matches the matrix pixel for pixel.
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("lanrorio.gallery", gallery.getPath());
        login(REPAIR, PASSWORD);
        // Home tool 9 is the scanner, which reads the QR image from the gallery folder and must
        // open WebBagActivity with the encoded URL in its "Url" extra.
        d.item("rvTool", 9, null);
        d.idle(500);
        assertEquals("http://www.h5-server.example/scan/1.html", screen(WebBagActivity.class).getIntent().getStringExtra("Url"));
    }
}
