/*
 * Persists the settings switches: the kind fixed at construction picks one of five boolean flags,
 * each saved by apply() in a private SharedPreferences file whose name matches its key. Kinds 1 to
 * 4 always play a sound, kind 0 only when turned on. Owner is typed as KeyEvent.Callback so one
 * field can hold either the settings screen or a Chip; kinds 0 to 4 cast it to AppSetting and any
 * other kind casts it to Chip.
 */
package com.torrebex.banglaukti;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The cast is unchecked until a callback fires, so a mismatched owner and kind throws
     * ClassCastException on the first toggle, not at construction.
     */
    public final KeyEvent.Callback owner;
    public final int switchKind;

    public SettingsToggleListener(KeyEvent.Callback settings, int kind) {
        this.switchKind = kind;
        this.owner = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton sw, boolean isOn) {
        switch (switchKind) {
            case 0: {
                SharedPreferences.Editor soundEditor;
                AppSetting settings = (AppSetting) owner;
                // Unlike the other kinds, the sound plays only when switching on, and only after
                // the flag is saved; switching off is silent.
                if (isOn) {
                    // apply() writes asynchronously, so a read right after may still see the old
                    // value only if it opens a fresh file.
                    soundEditor = settings.soundManager.context.getSharedPreferences("tabSound", Context.MODE_PRIVATE).edit();
                    soundEditor.putBoolean("tabSound", true);
                    soundEditor.apply();
                    settings.soundManager.playSound(2131886081);
                } else {
                    soundEditor = settings.soundManager.context.getSharedPreferences("tabSound", Context.MODE_PRIVATE).edit();
                    soundEditor.putBoolean("tabSound", false);
                    soundEditor.apply();
                }
                break;
            }
            // Kinds 1 to 4 play the sound before saving and store isOn directly, so one code path
            // serves both on and off.
            case 1: {
                AppSetting settings = (AppSetting) owner;
                settings.soundManager.playSound(2131886081);
                SharedPreferences.Editor editor = settings.soundManager.context.getSharedPreferences("quoteCount", Context.MODE_PRIVATE).edit();
                editor.putBoolean("quoteCount", isOn);
                editor.apply();
                break;
            }
            case 2: {
                AppSetting settings = (AppSetting) owner;
                settings.soundManager.playSound(2131886081);
                SharedPreferences.Editor editor = settings.soundManager.context.getSharedPreferences("doubleComma", Context.MODE_PRIVATE).edit();
                editor.putBoolean("doubleComma", isOn);
                editor.apply();
                break;
            }
            case 3: {
                AppSetting settings = (AppSetting) owner;
                settings.soundManager.playSound(2131886081);
                SharedPreferences.Editor visibilityEditor = settings.soundManager.context.getSharedPreferences("visibility", Context.MODE_PRIVATE).edit();
                visibilityEditor.putBoolean("visibility", isOn);
                visibilityEditor.apply();
                break;
            }
            case 4: {
                AppSetting settings = (AppSetting) owner;
                settings.soundManager.playSound(2131886081);
                SharedPreferences.Editor editor = settings.soundManager.context.getSharedPreferences("watermark", Context.MODE_PRIVATE).edit();
                editor.putBoolean("watermark", isOn);
                editor.apply();
                break;
            }
            // Every kind other than 0 to 4, including negative ones, lands here; the cast is the
            // only effect and nothing is saved.
            default: {
                Chip chip = (Chip) owner;
                // The chip keeps its own checked-change listener private to the library, so
                // nothing is forwarded to it from here.
            }
        }
    }
}
