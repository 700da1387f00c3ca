/*
 * Wraps one Context for the loading dialog, alerts, toasts, keyboard hiding and count-up text
 * animations. Each UI action goes through onMainThread. The single loading dialog is kept in
 * progressDialog from show until dismiss. findMax and watchYoutubeVideo need no thread hop.
 */
package com.ralmetec.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Dialogs, toasts and small view helpers shared by the screens. Every method may be called from
 * any thread (AddMoneyFragment calls them from a Timer); the work always runs on the main thread.
 */
public class Helper {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside runnables that run on the main thread, so showing and
     * dismissing never race on it.
     */
    private ProgressDialog progressDialog;

    public Helper(Context context) {
        this.context = context;
    }

    /**
     * On the main thread the action runs before the call returns. From any other thread it is
     * queued on the main looper, so actions posted from one thread run in the order they were
     * posted.
     */
    private void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public void showLoadingDialog(String title, String message) {
        // Indeterminate and not cancelable, so the back button does not close it; each show needs
        // a later dismissLoadingDialog.
        onMainThread(() -> progressDialog = ProgressDialog.show(context, title, message, true, false));
    }

    /** Safe to call when no loading dialog is showing. */
    public void dismissLoadingDialog() {
        onMainThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        });
    }

    public void showAlertDialog(String title, String message) {
        onMainThread(() -> new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show());
    }

    public void showToast(String message) {
        onMainThread(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    public void hideKeyboard() {
        onMainThread(() -> {
            // Does nothing for a non-Activity context or when no view has focus.
            if (!(context instanceof Activity)) {
                return;
            }
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        });
    }

    /** Counts the text up from zero to the value, with two decimals. */
    public void startCountAnimation(TextView textView, float value) {
        countUp(textView, value, "%.2f");
    }

    /** Counts the text up from zero to a Bitcoin amount, with eight decimals. */
    public void startCountAnimationBitCoin(TextView textView, float value) {
        countUp(textView, value, "%.8f");
    }

    /** Counts a bet grid's total up from zero, as "Total RM: 12.00" (a reset grid shows "Total RM: 0"). */
    public void countAnimationBetbiz(TextView textView, float value) {
        countUp(textView, value, "Total RM: %.2f");
    }

    private void countUp(TextView textView, float value, String format) {
        onMainThread(() -> {
            // Animates from 0 to the value over 1500 ms; a negative value counts down from zero
            // instead.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
            animator.setDuration(1500);
            animator.addUpdateListener(animation -> textView.setText(
                    String.format(Locale.US, format, (Float) animation.getAnimatedValue())));
            animator.start();
        });
    }

    /** The highest value among the chart's bars (0 when there are none). */
    public float findMax(ArrayList<BarEntry> entries) {
        // Seeding with the first bar rather than 0 keeps all-negative data right: bars at -3 and
        // -1 give -1.
        float max = entries.isEmpty() ? 0f : entries.get(0).getY();
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        return max;
    }

    /** Opens the video in whatever app shows web videos. */
    public static void watchYoutubeVideo(String videoId, Context context) {
        // The context should be an Activity, since no new-task flag is added; with no app able to
        // open the link, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
        context.startActivity(intent);
    }
}
