/*
 * Tests ApiConfig.imageUrl: a null or empty path gives null, an absolute address passes through,
 * and a relative path is joined to the base path that init reads from PrefsUtil. A size suffix is
 * added only after baseUrl is switched to another host, and only for a size type it knows.
 */
package com.weldavio.zxht.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.weldavio.zxht.image.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image address rule that every product, seller and avatar picture goes through. */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

    @Test
    public void imageUrlJoinsStoredBasePathAndAddsSizeOnlyOnTheImageHost() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtil.putString(context, AppKeys.IMG_BASE_PATH_KEY, "http://img.test/p");
        // Resetting initialized makes init read the stored base path again instead of keeping what
        // an earlier init loaded.
        ApiConfig.initialized = false;
        ApiConfig.init(context);

        assertNull(ApiConfig.imageUrl(null, ImageConfig.SIZE_TYPE_1));
        assertNull(ApiConfig.imageUrl("", ImageConfig.SIZE_TYPE_1));
        assertEquals("https://cdn.test/a.jpg", ApiConfig.imageUrl("https://cdn.test/a.jpg", ImageConfig.SIZE_TYPE_2));
        assertEquals("http://img.test/p/goods/1.jpg", ApiConfig.imageUrl("goods/1.jpg", ImageConfig.SIZE_TYPE_2));

        // baseUrl is a static shared by every test, so it is saved here and restored in finally.
        String base = ApiConfig.baseUrl;
        try {
            ApiConfig.baseUrl = "http://mall.example/buyer";
            assertEquals("http://img.test/p/goods/1.jpg" + ImageConfig.SUFFIX_666_396,
                    ApiConfig.imageUrl("goods/1.jpg", ImageConfig.SIZE_TYPE_2));
            // An unknown size type such as 9 leaves the joined address without a suffix.
            assertEquals("http://img.test/p/goods/1.jpg", ApiConfig.imageUrl("goods/1.jpg", 9));
        } finally {
            ApiConfig.baseUrl = base;
        }
    }
}
