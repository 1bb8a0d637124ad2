/*
 * Launches AppActivity from a deep link under Robolectric. It checks that the activity publishes
 * itself as AppActivity.app, that the link's adsid reaches the helper, and that package name,
 * version and channel come from the built app.
 */
package com.tellanix.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsFromDeepLinkAndAnswersFromManifest() {
        // This custom-scheme URI is hierarchical, so onCreate reads its adsid query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pinyin://open?adsid=ad42"));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, link).setup().get();
        assertSame(activity, AppActivity.app);
        assertEquals("ad42", Utility.getDLAdsid());
        assertEquals("com.tellanix.pinyin", Utility.getPackageName());
        // 10010 and this channel are the values the built manifest is expected to carry.
        assertEquals(10010, Utility.getVersion(0));
        assertEquals("yingyongbao", Utility.getChannel());
    }
}
