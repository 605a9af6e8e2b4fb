/*
 * Robolectric tests that act as the game: each builds a fresh FtActivity and calls the AD it
 * holds, while the SDK stubs answer loads and video events through tasks on the main looper.
 * setup() already runs the tasks that are due, so each test starts with the splash image up and a
 * reward video loaded. The tests then step that looper by task or by time to watch each callback
 * land. Manager's strings are static and outlive a test, so the test that checks fullAdSte clears
 * it first.
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cydatro.music.yyb.R;
import com.cydatro.tool.AD;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The game's part: it starts FtActivity and calls the AD it holds. */
@RunWith(RobolectricTestRunner.class)
public class FtActivityTest {
    private FtActivity activity;
    private AD ad;
    private ViewGroup content;
    /**
     * Every stub callback is posted to this looper, so none arrives until a test runs its tasks.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FtActivity.class).setup().get();
        ad = activity.ad;
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void startShowsSplashAndLoadsRewardVideo() {
        assertTrue(activity.getApplication() instanceof FtApplication);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        assertTrue(ad.hasFull());
        assertEquals("0", ad.getFullAdState());
        assertEquals("0", Manager.isShowfullAdSte);
    }

    @Test
    public void splashLogoComesAfter300msUnlessDeletedBefore() {
        // The splash image from onCreate is hidden, and its logo, due at 300 ms, never comes: a
        // full second later content still holds only that one child.
        FtLogo.deleteLaunchImage();
        main.idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
        assertEquals(1, content.getChildCount());

        FtLogo.initLogo(activity);
        // A second initLogo adds its image at once and its logo at exactly 300 ms, so there are 2
        // children after 299 ms and 3 after one more ms, with the logo sized 800 by 300.
        main.idleFor(Duration.ofMillis(299));
        assertEquals(2, content.getChildCount());
        main.idleFor(Duration.ofMillis(1));
        assertEquals(3, content.getChildCount());
        View logo = content.getChildAt(2);
        assertEquals(800, logo.getLayoutParams().width);
        assertEquals(300, logo.getLayoutParams().height);

        // A repeated delete must not throw; together the two calls remove the logo, leaving two
        // children, and hide the second splash image.
        FtLogo.deleteLaunchImage();
        FtLogo.deleteLaunchImage();
        main.idle();
        assertEquals(2, content.getChildCount());
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
    }

    @Test
    public void showFullFromGameThreadPlaysAndReloads() throws Exception {
        // The value may be left over from another test, so it is cleared before the reward sets
        // it.
        Manager.fullAdSte = "";
        String[] shown = new String[1];
        // showFull is called off the main thread, as a game would call it, and it returns "1"
        // before any main-looper task has run.
        Thread game = new Thread(() -> shown[0] = ad.showFull("2"));
        game.start();
        game.join();
        assertEquals("1", shown[0]);
        // Three tasks are enough for the video to play out, reward and close; the reload that
        // follows is still queued, so hasFull is false until idle runs it.
        main.runOneTask();
        main.runOneTask();
        main.runOneTask();
        assertEquals("1", Manager.fullAdSte);
        assertFalse(ad.hasFull());
        main.idle();
        assertTrue(ad.hasFull());
        assertEquals("0", ad.getFullAdState());

        // The user closes the next video before it ends.
        ad.showFull("0");
        // After one task, closeShown drops the stub's queued end and reward by their token and
        // calls onAdClose directly, so state is "2" and no reward is paid.
        main.runOneTask();
        TTRewardVideoAd.closeShown();
        assertEquals("2", ad.getFullAdState());
        assertEquals("2", Manager.isShowfullAdSte);
        assertEquals("-1", Manager.fullAdSte);
        // Idling runs the reload, and fullAdSte stays "-1" because the dropped reward never runs.
        main.idle();
        assertEquals("-1", Manager.fullAdSte);
        assertTrue(ad.hasFull());
    }

    @Test
    public void emptyCodeIdGivesErrorStateUntilAnotherAdLoads() {
        // Index "1" asks for an empty code id, so once the last video has played the stub answers
        // the new load with onError: there is no ad and the state is "1".
        ad.showFull("1");
        main.idle();
        assertFalse(ad.hasFull());
        assertEquals("1", ad.getFullAdState());
        assertEquals("1", Manager.isShowfullAdSte);
        // The previous ad still plays, and its close requests a good code id again.
        ad.showFull("0");
        main.idle();
        assertTrue(ad.hasFull());
        assertEquals("0", ad.getFullAdState());
    }

    @Test
    public void bannerShowsHidesAndShowsAgainInOneView() {
        int before = content.getChildCount();
        // showBanner returns "nil" right away; the stub's native ad arrives only when the looper
        // runs, and it adds one banner 600 wide to content.
        assertEquals("nil", ad.showBanner("0"));
        main.idle();
        TextView title = activity.findViewById(R.id.tv_native_ad_title);
        TextView desc = activity.findViewById(R.id.tv_native_ad_desc);
        View banner = (View) title.getParent().getParent();
        assertEquals(before + 1, content.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(600, banner.getLayoutParams().width);
        // The stub titles an ad "Ad " plus its code id, so the text tells which code id index "0"
        // loaded.
        assertTrue(title.getText().toString().contains("BANNER_CODE_ID_1"));
        assertTrue(desc.getText().toString().contains("BANNER_CODE_ID_1"));

        ad.hideBanner();
        main.idle();
        assertEquals(View.GONE, banner.getVisibility());

        ad.showBanner("1");
        main.idle();
        // Showing the banner again reuses the same view: there is no new child, and the same title
        // view becomes visible with the second code id's text.
        assertEquals(before + 1, content.getChildCount());
        assertSame(title, activity.findViewById(R.id.tv_native_ad_title));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(title.getText().toString().contains("BANNER_CODE_ID_2"));
    }
}
