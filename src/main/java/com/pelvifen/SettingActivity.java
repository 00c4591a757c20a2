/*
 * Binds one check box to a stored boolean. The box starts from the value saved under
 * LOCK_VISIBLE_KEY, or false when nothing is stored. Each later change is written back at once, so
 * reopening the screen shows the last choice.
 */
package com.pelvifen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melbevio.animemangacamera.R;

/**
 * Settings screen: one check box kept under EPreferences.LOCK_VISIBLE_KEY.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        final EPreferences preferences = EPreferences.getInstance(this);
        CheckBox cbLockVisible = findViewById(R.id.cbLockVisible);
        // The saved state is set before the listener is attached, so restoring it writes nothing
        // back.
        cbLockVisible.setChecked(preferences.getBoolean(EPreferences.LOCK_VISIBLE_KEY, false));
        cbLockVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.putBoolean(EPreferences.LOCK_VISIBLE_KEY, isChecked);
            }
        });
    }
}
