/*
 * Validates the settings screen's name field as the user types, setting or clearing the error on
 * its layout; only onTextChanged acts, and the other two callbacks are empty.
 */
package com.torrebex.banglaukti;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import java.util.Objects;

public final class InputLengthWatcher implements TextWatcher {
    public final AppSetting settings;
    public final Button submitButton;

    public InputLengthWatcher(AppSetting appSetting, Button saveButton) {
        this.settings = appSetting;
        this.submitButton = saveButton;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Reads the field rather than the text argument and trims it, so spaces-only input counts
        // as empty and the 45 limit applies after trimming: a 46-character name makes the button
        // unclickable, while 45 plus trailing spaces does not.
        String string = Objects.requireNonNull(settings.nameInput.getText()).toString().trim();
        if (string.isEmpty()) {
            settings.nameLayout.setError(settings.getResources().getText(2131951653));
        } else if (string.length() > 45) {
            settings.nameLayout.setError("৪৫ অক্ষরের কম হতে হবে");
            submitButton.setClickable(false);
        }else {
            settings.nameLayout.setError(null);
            submitButton.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
