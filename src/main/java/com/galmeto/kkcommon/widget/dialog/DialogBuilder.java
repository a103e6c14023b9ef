/*
 * Wraps an AlertDialog.Builder. Title, message, buttons and cancelable go straight to the wrapped
 * builder, and each setter returns this for chaining. The two button text colours are only stored.
 * create builds the dialog and attaches a show listener that applies the stored colours, since the
 * buttons are looked up through getButton only once the dialog shows.
 */
package com.galmeto.kkcommon.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's confirm dialog: title, message, up to two buttons, each with its own text colour.
 */
public class DialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    /**
     * A colour resource id. 0, the default, means the button keeps its theme colour, because
     * create skips any colour that is 0.
     */
    private int positiveColor;
    private int negativeColor;

    public DialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** colorRes: a colour resource. */
    public DialogBuilder setPositiveTextColor(int colorRes) {
        // Stored, not applied: the colour is set on the button in the show listener that create
        // adds.
        positiveColor = colorRes;
        return this;
    }

    public DialogBuilder setNegativeTextColor(int colorRes) {
        negativeColor = colorRes;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public Dialog create() {
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Each colour is applied only when it is non-zero and getButton returns a button;
                // otherwise that button keeps its default look.
                if (positiveColor != 0 && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    // The resource id is resolved to a colour value through the context given to
                    // the constructor.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(positiveColor));
                }
                if (negativeColor != 0 && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(negativeColor));
                }
            }
        });
        return dialog;
    }
}
