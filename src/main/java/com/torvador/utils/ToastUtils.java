/*
 * All public names come down to two show overloads. The resource form resolves its string through
 * the given context and hands it to the text form, which checks the message and the context and
 * then builds the toast. No state is kept between calls, and each call makes a new Toast object.
 */
package com.torvador.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a short message to the user as a toast. Every method takes a context (nothing shows
 * without one), the message as text or string resource, and its ToastType: ERROR shows longer, and
 * INFO_BOTTOM at the bottom of the screen. An empty message shows nothing. The many names are
 * the forms the callers use; they all show the same toast.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence message, ToastType type) {
        // TextUtils.isEmpty treats null and zero-length text alike; whitespace-only text still
        // shows.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context ctx = context;
        // Checked after the message, so a null context with an empty message returns at the first
        // test; in either case nothing throws.
        if (ctx == null) {
            return;
        }
        // Every type other than ERROR, DEFAULT and INFO_BOTTOM included, gets the short duration.
        int duration = type == ToastType.ERROR ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // The application context is preferred so the toast does not keep an activity referenced;
        // the passed context is used only when it has none.
        Toast toast = Toast.makeText(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx, message, duration);
        if (type == ToastType.INFO_BOTTOM) {
            // Zero offsets put it at the very bottom edge, centred horizontally.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        toast.show();
    }

    public static void show(Context context, int messageRes, ToastType type) {
        Context ctx = context;
        // This check must come before getString, which would otherwise throw on a null context.
        if (ctx == null) {
            return;
        }
        // A resource that resolves to an empty string reaches the empty-message check and shows
        // nothing.
        show(ctx, ctx.getString(messageRes), type);
    }

    public static void show(Context context, CharSequence message) {
        // DEFAULT gives the short duration at the system's default position.
        show(context, message, ToastType.DEFAULT);
    }

    public static void showActivityToast(Context context, CharSequence message, ToastType type) {
        // Text aliases such as this one add nothing before show; the message and type pass through
        // unchanged.
        show(context, message, type);
    }

    public static void showActivityToast(Context context, int messageRes, ToastType type) {
        // Resource aliases go through show(Context, int, ToastType), so a null context returns
        // before the resource is read.
        show(context, messageRes, type);
    }
    public static void showAppMessage(Context context, CharSequence message, ToastType type) {
        // Duration and position come only from the type argument, not from which name was called.
        show(context, message, type);
    }

    public static void showAppMessage(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showAppToast(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showAppToast(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showContextToast(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showContextToast(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showDefault(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showDefault(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showError(Context context, CharSequence message, ToastType type) {
        // Passing ToastType.ERROR here gives the long duration; any other type shows short, as
        // with every other name.
        show(context, message, type);
    }

    public static void showError(Context context, int messageRes, ToastType type) {
        // The resource is resolved against the given context's resources, which may differ from
        // the application's by locale or configuration.
        show(context, messageRes, type);
    }
    public static void showMessage(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showMessage(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showMessageRes(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showMessageRes(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showMessageToast(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showMessageToast(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showOnApp(Context context, CharSequence message, ToastType type) {
        // Callable with any kind of context; only its application context, when present, reaches
        // the toast itself.
        show(context, message, type);
    }

    public static void showOnApp(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showRes(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showRes(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showResToast(Context context, CharSequence message, ToastType type) {
        // An unknown resource id makes getString throw Resources.NotFoundException, which is not
        // caught here.
        show(context, message, type);
    }

    public static void showResToast(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showText(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showText(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showToast(Context context, CharSequence message, ToastType type) {
        // A null type is allowed: it matches neither ERROR nor INFO_BOTTOM, so the toast shows
        // short at the default position.
        show(context, message, type);
    }

    public static void showToast(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showToastMessage(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showToastMessage(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showToastOnActivity(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showToastOnActivity(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showToastRes(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showToastRes(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showToastText(Context context, CharSequence message, ToastType type) {
        show(context, message, type);
    }

    public static void showToastText(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
    public static void showWithContext(Context context, CharSequence message, ToastType type) {
        // Same path as every other text alias; a null message returns silently.
        show(context, message, type);
    }

    public static void showWithContext(Context context, int messageRes, ToastType type) {
        show(context, messageRes, type);
    }
}
