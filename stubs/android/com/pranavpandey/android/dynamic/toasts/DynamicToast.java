package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the DynamicToast library, which no registry serves: a warning is a plain
 * android.widget.Toast on the warning background colour that Config holds.
 */
public class DynamicToast {

    /**
     * Shows no icon, while the library's warning toast draws a warning icon.
     */
    public static Toast makeWarning(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 16, 32, 16);
        view.setBackgroundColor(Config.getInstance().warningBackgroundColor);
        toast.setView(view);
        return toast;
    }

    public static class Config {

        private static final int DEFAULT_WARNING_BACKGROUND = Color.parseColor("#E65100");
        private static Config instance;

        private int warningBackgroundColor = DEFAULT_WARNING_BACKGROUND;

        public static Config getInstance() {
            if (instance == null) {
                instance = new Config();
            }
            return instance;
        }

        public Config setWarningBackgroundColor(int color) {
            warningBackgroundColor = color;
            return this;
        }

        /** Settings take effect when they are set. */
        public void apply() {
        }

        public void reset() {
            warningBackgroundColor = DEFAULT_WARNING_BACKGROUND;
        }
    }
}
