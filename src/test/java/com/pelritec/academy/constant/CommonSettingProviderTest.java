package com.pelritec.academy.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonSettingProviderTest {

    @Test
    public void settingsAreKeptAcrossReadsAndNullClearsAString() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", CommonSettingProvider.getToken(context));
        assertTrue(CommonSettingProvider.getJupsh(context));

        CommonSettingProvider.setToken(context, "t-1");
        CommonSettingProvider.setCourseId(context, "42");
        CommonSettingProvider.setJupsh(context, false);
        assertEquals("t-1", CommonSettingProvider.getToken(context));
        assertEquals("42", CommonSettingProvider.getCourseId(context));
        assertFalse(CommonSettingProvider.getJupsh(context));

        CommonSettingProvider.setToken(context, null);
        assertEquals("", CommonSettingProvider.getToken(context));
    }
}
