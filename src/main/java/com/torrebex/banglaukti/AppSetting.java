/*
 * Settings screen that shows the stored state of five switches and a watermark text field, then
 * hands each change to a shared listener. Each switch gets a SettingsToggleListener with its own
 * index, the text field is watched by an InputLengthWatcher that is given the save button, and the
 * save button uses ClickDispatcher with index 1. The back arrow opens MainActivity and finishes,
 * while the system back only finishes.
 */
package com.torrebex.banglaukti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.menu.SoundManager;
import app.story.ClickDispatcher;

import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AppSetting extends AppCompatActivity {

    public SoundManager soundManager;
    public TextInputLayout nameLayout;
    public TextInputEditText nameInput;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_app_setting);
        View rootView = findViewById(R.id.current_layout);

        // pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });


        soundManager = new SoundManager(this);
        ImageView backButton = findViewById(R.id.image_view_button_back_from_setting);
        Switch tabSound = findViewById(R.id.switch_key_click_sound);
        Switch countAndName = findViewById(R.id.switch_quote_number_and_id);
        Switch doubleComma = findViewById(R.id.switch_double_comma);
        Switch showAuthor = findViewById(R.id.switch_night_mode);
        Switch watermark = findViewById(R.id.switch_watermark);
        nameLayout = findViewById(R.id.layout_water_input);
        nameInput = findViewById(R.id.edit_text_water_input);
        Button save = findViewById(R.id.button_watermark_save);

        // Each preference lives in its own file named the same as its key; the defaults are sound
        // on, number and id off, double comma off and watermark on.
        tabSound.setChecked(soundManager.context.getSharedPreferences("tabSound", MODE_PRIVATE).getBoolean("tabSound", true));
        countAndName.setChecked(soundManager.context.getSharedPreferences("quoteCount", MODE_PRIVATE).getBoolean("quoteCount", false));
        doubleComma.setChecked(soundManager.context.getSharedPreferences("doubleComma", MODE_PRIVATE).getBoolean("doubleComma", false));
        // The author switch reads its state from soundManager, not from a preference read here.
        showAuthor.setChecked(soundManager.getVisibility());
        watermark.setChecked(soundManager.context.getSharedPreferences("watermark", MODE_PRIVATE).getBoolean("watermark", true));
        nameInput.setText(soundManager.getWatermarkText());

        backButton.setOnClickListener(
                v -> {
                    // A new MainActivity is started before this screen finishes, unlike the system
                    // back, which only finishes.
                    Intent intent = new Intent(AppSetting.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                });
        // The second argument selects which setting the shared listener toggles: 0 sound, 1 number
        // and id, 2 double comma, 3 show author, 4 watermark.
        tabSound.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
        countAndName.setOnCheckedChangeListener(new SettingsToggleListener(this,1));
        doubleComma.setOnCheckedChangeListener(new SettingsToggleListener(this,2));
        showAuthor.setOnCheckedChangeListener(new SettingsToggleListener(this,3));
        watermark.setOnCheckedChangeListener(new SettingsToggleListener(this,4));
        // The watcher gets the save button so it can react to the typed length.
        nameInput.addTextChangedListener(new InputLengthWatcher(this,save));
        save.setOnClickListener(new ClickDispatcher(this,1));

    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
