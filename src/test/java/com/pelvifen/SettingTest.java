/*
 * Opens settings from the main screen twice. The box starts unchecked, and a tap must store true
 * under "lock_visible" in the "private_pref" shared preferences. A second settings screen must
 * then show the box checked.
 */
package com.pelvifen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import com.melbevio.animemangacamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void lockVisibleIsStoredAndShownAgain() {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.ivSetting).performClick();
        CheckBox lockVisible = AppStart.next(main, SettingActivity.class).findViewById(R.id.cbLockVisible);
        assertFalse(lockVisible.isChecked());

        lockVisible.performClick();
        // Reading the preferences directly shows the value is stored on the tap itself, before the
        // screen is left.
        assertTrue(main.getSharedPreferences("private_pref", Context.MODE_PRIVATE).getBoolean("lock_visible", false));

        main.findViewById(R.id.ivSetting).performClick();
        CheckBox again = AppStart.next(main, SettingActivity.class).findViewById(R.id.cbLockVisible);
        // The new screen reads the stored value, so it starts checked.
        assertTrue(again.isChecked());
    }
}
