/*
 * A rating prompt built through the nested Builder, which holds the context and every setting. The
 * dialog object keeps only that builder and reads it when show() runs, so builder changes made
 * after build() are still seen. When a limit is set, show() first updates a launch counter in
 * private shared preferences. It then builds the rating dialog, whose positive button either opens
 * builder.url or calls askForText(). The send button of that second dialog passes the typed text
 * to the email listener.
 */
package com.branetro.veganadditives.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.branetro.veganadditives.R;

/**
 * Asks for a star rating. A rating at or above the threshold opens the store page; a lower one
 * asks what could be better and hands the text to the email listener. With a launch limit, show()
 * counts launches and shows the dialog only at the limit-th one, then counts from 0 again.
 */
public class FeedbackDialog {
    public interface EmailListener {
        void onEmail(String text);
    }

    private final Builder builder;

    private FeedbackDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        if (builder.limit > 0) {
            SharedPreferences launches = context.getSharedPreferences("com.branetro.feedbackdialog", Context.MODE_PRIVATE);
            // With limit 3, launches 1 and 2 store the count and return. Launch 3 stores 0 and
            // shows the dialog, so the next cycle starts again at 1.
            int count = launches.getInt("launches", 0) + 1;
            launches.edit().putInt("launches", count < builder.limit ? count : 0).apply();
            if (count < builder.limit) return;
        }
        SpannableString title = new SpannableString(context.getString(R.string.legacy_feedback_title));
        // 0 is the field's default when setTitle was never called, and the title then keeps its
        // default colour.
        if (builder.titleColor != 0) {
            title.setSpan(new ForegroundColorSpan(context.getColor(builder.titleColor)), 0, title.length(), 0);
        }
        RatingBar stars = new RatingBar(context);
        // With five stars and a step of 1, the rating compared below is a whole number from 0 to
        // 5.
        stars.setNumStars(5);
        stars.setStepSize(1);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(stars, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setPositiveButton(R.string.legacy_feedback_rate, (dialog, which) -> {
                    // The threshold defaults to 0, so without setRating any rating, even zero
                    // stars, opens the store page.
                    if (stars.getRating() >= builder.rating) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.url)));
                    } else {
                        askForText();
                    }
                })
                .setNegativeButton(R.string.legacy_feedback_later, null)
                .show();
    }

    private void askForText() {
        // setEmailListener must have been called before this dialog's send button is pressed,
        // because that button calls the listener directly.
        EditText text = new EditText(builder.context);
        new AlertDialog.Builder(builder.context)
                .setTitle(R.string.legacy_feedback_ask)
                .setView(text)
                .setPositiveButton(R.string.legacy_feedback_send,
                        (dialog, which) -> builder.emailListener.onEmail(text.getText().toString()))
                .show();
    }

    public static class Builder {
        private final Context context;
        private float rating;
        private int titleColor;
        private String url;
        private EmailListener emailListener;
        private int limit;

        public Builder(Context context) {
            this.context = context;
            // The default is this app's store page, built from its package name; setUrl replaces
            // it.
            url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }

        // ratings at or above this open the store page
        public void setRating(float rating) {
            this.rating = rating;
        }

        // colour resource of the title
        public void setTitle(int titleColor) {
            this.titleColor = titleColor;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setEmailListener(EmailListener emailListener) {
            this.emailListener = emailListener;
        }

        // the dialog shows at every limit-th launch (0: each time)
        public void setLimit(int limit) {
            // A negative limit acts like 0, because show() counts launches only when the limit is
            // above 0.
            this.limit = limit;
        }

        public FeedbackDialog build() {
            return new FeedbackDialog(this);
        }
    }
}
