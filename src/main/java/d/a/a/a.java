package d.a.a;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

/**
 * Horizontal alignment that resolves to a gravity or to a text alignment.
 */
public enum a {

    START,
    CENTER,
    END;

    /** Indicates whether the API support RTL. */
    private static final boolean RTL_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    /** Get the corresponding gravity, using left/right when RTL is not supported. */
    @SuppressLint("RtlHardcoded")
    public int f() {
        switch (this) {
            case START:
                return RTL_SUPPORTED ? Gravity.START : Gravity.LEFT;
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case END:
                return RTL_SUPPORTED ? Gravity.END : Gravity.RIGHT;
            default:
                throw new IllegalStateException("Invalid gravity constant");
        }
    }

    /** Get the corresponding text alignment. */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int g() {
        switch (this) {
            case CENTER:
                return View.TEXT_ALIGNMENT_CENTER;
            case END:
                return View.TEXT_ALIGNMENT_VIEW_END;
            default:
                return View.TEXT_ALIGNMENT_VIEW_START;
        }
    }
}
