package com.android.billingclient;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

/**
 * Диалог покупки
 */
public class api_2 {

    // ─── Цвета ───────────────────────────────────────────────────────────────
    private static final int ACCENT = -2937041;
    private static final int ACCENT_BADGE = 735260463;
    private static final int ACCENT_DIM = 450047791;
    private static final int COLOR_BG = -591619;
    private static final int COLOR_BG_INNER = -1314824;
    private static final int COLOR_BTN = -2235408;
    private static final int COLOR_SEPARATOR = 979068544;
    private static final int COLOR_TEXT = -15789801;
    private static final int COLOR_TEXT_GRAY = -10787200;
    private static final int COLOR_WHITE = -1;

    // Закодированные строки, расшифровываются нативным RRZOubie
    private static short[] encodedStrings;

    static {
        DtcLoader.registerNativesForClass(0, api_2.class);
        Hidden0.special_clinit_0_00(api_2.class);
    }
private static native String RRZOubie(int index, int offset, int length);

    // ─── Крипто-адреса ───────────────────────────────────────────────────────
    private static String TON_ADDR   ;
    private static String TRC20_ADDR ;
    private static String BINANCE_ID;
    private static String OWNER_NAME ;

    // ─── Контакты ────────────────────────────────────────────────────────────
    private static String EMAIL_ADDRESS;
    private static String URL_TELEGRAM;

    private static String ICON_URL;
    private static String SUB_COUNT ;

    // ─── SharedPreferences ───────────────────────────────────────────────────
    private static String PREFS_NAME;
    private static String PREF_DONT_SHOW ;

    private static native void _lambda$9(ImageView iconView, Bitmap bitmap);

private static native void loadIconAsync(ImageView iconView);

private static native void addCopySpan(Context context, SpannableString spannable, String prefix, String text, String address);

private static native void _lambda$8(ImageView iconView);

    // ──────────────────────────────────────────────────────────────────────────
    // Вспомогательные виджеты
    // ──────────────────────────────────────────────────────────────────────────

private static native void _lambda$0(LinearLayout[] pages, Context context, LinearLayout page, FrameLayout glow, View card);

private static native void sizeAuto(Dialog dialog, Context context);

private static native LinearLayout buildPage2(Context context, LinearLayout spacer);

private static native boolean _lambda$1(LinearLayout[] pages, LinearLayout page2, DialogInterface dialog, int keyCode, KeyEvent event);

    // ──────────────────────────────────────────────────────────────────────────
    // Действия
    // ──────────────────────────────────────────────────────────────────────────

private static native void _lambda$2(boolean[] checked, SharedPreferences prefs, TextView label, Context context, View view);

private static native void _lambda$3(Dialog dialog, View view);

private static native void _lambda$4(Context context, Dialog dialog, View card);

private static native void _lambda$5(LinearLayout page1, LinearLayout page2, View card);

private static native void _lambda$6(Context context, View card);

private static native void _lambda$7(Context context, View card);

private static native void openLink(Context context, String url);

private static native void openEmail(Context context, String address);

    public static native void purchase(Context context);

private static native void showDialog(Context context);

    // ──────────────────────────────────────────────────────────────────────────
    // Фабрики UI-элементов
    // ──────────────────────────────────────────────────────────────────────────

private static native RippleDrawable quoteRipple(int color, float radius);

private static native GradientDrawable quoteShape(int color, int strokeWidth, int radius, float center);

private static native LinearLayout buildPage1(Context context, Dialog dialog, SharedPreferences prefs);

private static native TextView badge(Context context, String text);

private static native LinearLayout card(Context context);

private static native LinearLayout contentLayout(Context context);

private static native CharSequence fromHtml(String html);

private static native FrameLayout iconGlowContainer(Context context);

private static native View separator(Context context);

private static native View topAccent(Context context);

    private static native FrameLayout.LayoutParams matchFill();

    private static native LinearLayout.LayoutParams matchWidth();

private static native TextView tv(Context context, String text, int color, float size);

private static native int dp(Context context, float value);
}
