/*
 * Two-press exit: a first back press shows a toast and opens a 2000 ms window, and a second press
 * inside that window finishes the activity.
 */
package com.jalmerex.jalmerex_m;

import android.app.Activity;
import android.widget.Toast;

public class BackPressCloseHandler {
    private Toast toast;

    private long backKeyPressedTime = 0;

    private Activity activity;

    public BackPressCloseHandler(Activity context) {

        this.activity = context;
    }

    public void onBackPressed() {

        // With a press at 10,000 ms, a press at 11,500 ms closes the activity, while one at 12,500
        // ms only restarts the window.
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis();
            showGuide();
            return;
        }

        if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
            activity.finish();
            toast.cancel();
        }
    }

    public void showGuide() {
        toast = Toast.makeText(activity,
                "Back 버튼을 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT);
        toast.show();
    }
}
