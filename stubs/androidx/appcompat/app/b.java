package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Hands on to AppCompat's AlertDialog; a is its builder. */
public class b extends AlertDialog {
    b(Context context, int theme) {
        super(context, theme);
    }

    /** What the dialog shows: f the message, o a view. */
    public static final class c {
        public CharSequence f;
        public View o;
    }

    public static class a {
        public final c a = new c();
        final Context context;
        final int theme;
        CharSequence negative, positive;
        DialogInterface.OnClickListener onNegative, onPositive;

        public a(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public void c(CharSequence text, DialogInterface.OnClickListener listener) {
            negative = text;
            onNegative = listener;
        }

        public void d(CharSequence text, DialogInterface.OnClickListener listener) {
            positive = text;
            onPositive = listener;
        }

        public b b() {
            b dialog = new b(context, theme);
            dialog.setMessage(a.f);
            dialog.setView(a.o);
            dialog.setButton(BUTTON_NEGATIVE, negative, onNegative);
            dialog.setButton(BUTTON_POSITIVE, positive, onPositive);
            dialog.show();
            return dialog;
        }
    }
}
