package com.quanotra.digitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.i;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.dle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The rules of the interstitial wrapper com.google.android.gms.ads.i that InterstitialAd goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWrapperTest {

    static class ClickListener extends AdListener implements dle {
    }

    @Test
    public void listenerRolesAndArgumentRules() throws Exception {
        i wrapper = new i(RuntimeEnvironment.getApplication());
        Field field = i.class.getDeclaredField("a");
        field.setAccessible(true);
        ad inner = (ad) field.get(wrapper);

        ClickListener both = new ClickListener();
        wrapper.a(both);
        assertSame(both, inner.listener);
        assertSame(both, inner.clickListener);
        AdListener plain = new AdListener();
        wrapper.a(plain);
        assertSame(plain, inner.listener);
        assertSame(both, inner.clickListener);
        wrapper.a((AdListener) null);
        assertNull(inner.listener);
        assertNull(inner.clickListener);

        wrapper.a(false);
        assertTrue(inner.immersive);
        assertEquals("Context cannot be null", assertThrows(NullPointerException.class, () -> new i(null)).getMessage());
    }
}
