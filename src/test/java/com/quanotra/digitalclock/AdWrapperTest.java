/*
 * Builds one InterstitialAd and reads its private delegate by reflection. It checks the fields the
 * delegate ends up with after each listener change and after a(false), then checks the message for
 * a null context.
 */
package com.quanotra.digitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.dle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The rules of InterstitialAd, which passes every call to its ad instance.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWrapperTest {

    /**
     * An empty class that is both an AdListener and a dle, so it takes both listener roles at
     * once.
     */
    static class ClickListener extends AdListener implements dle {
    }

    @Test
    public void listenerRolesAndArgumentRules() throws Exception {
        InterstitialAd wrapper = new InterstitialAd(RuntimeEnvironment.getApplication());
        // The field is looked up by its name, so renaming delegate breaks this test.
        Field field = InterstitialAd.class.getDeclaredField("delegate");
        field.setAccessible(true);
        ad inner = (ad) field.get(wrapper);

        ClickListener both = new ClickListener();
        wrapper.setAdListener(both);
        assertSame(both, inner.listener);
        assertSame(both, inner.clickListener);
        AdListener plain = new AdListener();
        wrapper.setAdListener(plain);
        assertSame(plain, inner.listener);
        // A plain AdListener replaces only the plain role; the earlier click role stays.
        assertSame(both, inner.clickListener);
        wrapper.setAdListener(null);
        assertNull(inner.listener);
        assertNull(inner.clickListener);

        wrapper.a(false);
        // The delegate records true even though false was passed.
        assertTrue(inner.immersive);
        assertEquals("Context cannot be null", assertThrows(NullPointerException.class, () -> new InterstitialAd(null)).getMessage());
    }
}
