package com.torvador.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class RichEditor extends WebView {

    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH,
        UNDERLINE, H1, H2, H3, H4, H5, H6, ORDEREDLIST,
        UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT,
        JUSTIFYRIGHT, DIV
    }

    private static final String SETUP_HTML = "file:///android_asset/editor/editor.html";
    private static final String CALLBACK_SCHEME = "re-callback://";
    private static final String STATE_SCHEME = "re-state://";
    /**
     * Set by onPageFinished. While it is false, every runJavascript call keeps re-posting itself.
     */
    public boolean pageLoaded = false;
    /**
     * The last HTML known on the Java side, taken either from the text callback or from setHtml.
     */
    public String html;

    public OnTextChangeListener textChangeListener;
    public OnDecorationChangeListener decorationChangeListener;
    public OnInitialLoadListener initialLoadListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(createWebViewClient());
        // The page starts loading before the attributes are applied. The gravity scripts wait in
        // runJavascript until loading finishes.
        loadUrl(SETUP_HTML);

        applyAttributes(context, attrs);
    }

    public EditorWebViewClient createWebViewClient() {
        return new EditorWebViewClient();
    }

    public class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the setup page marks the editor ready. Finishing any other URL clears the flag,
            // which sends later script calls back into the retry loop.
            pageLoaded = url.equalsIgnoreCase(SETUP_HTML);
            if (initialLoadListener != null) {
                initialLoadListener.onInitialLoad(pageLoaded);
            }
        }

        /**
         * Both overloads apply the same routing. This variant is used on API 21 and above, the
         * String variant on older versions.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();
            String decode = Uri.decode(url);

            // indexOf equal to 0 is a prefix test on the raw URL. The decoded form is what gets
            // passed on.
            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                handleTextCallback(decode);
                return true;
            } else if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                handleStateCallback(decode);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

        //noinspection deprecation
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode = Uri.decode(url);

            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                handleTextCallback(decode);
                return true;
            } else if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                handleStateCallback(decode);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Attributes to apply on Create
     *
     * @param context context passed in constructor
     * @param attrs   attributes passed in constructor
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        final int[] attrsArray = new int[]{
                android.R.attr.gravity
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);

        // NO_ID (-1) when the attribute is absent, which matches no case. Only exact gravity
        // values are handled, so combined flags such as top|left match no case and are ignored.
        int gravity = ta.getInt(0, NO_ID);
        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
                runJavascript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.RIGHT:
                runJavascript("javascript:RE.setTextAlign(\"right\")");
                break;
            case Gravity.LEFT:
                runJavascript("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.CENTER_VERTICAL:
                runJavascript("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER:
                runJavascript("javascript:RE.setVerticalAlign(\"middle\")");
                runJavascript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.TOP:
                runJavascript("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                runJavascript("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
        }

        ta.recycle();
    }

    /**
     * Sets up an listener to be called when the page finishes loading. The
     * listener's {@link OnInitialLoadListener#onInitialLoad(boolean isReady)} method gets
     * called as soon as onPageFinished event occurs.
     */
    public void setOnInitialLoadListener(OnInitialLoadListener listener) {
        initialLoadListener = listener;
    }

    /**
     * Registers a callback to be invoked when the HTML text changes.
     *
     * @param listener listener
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * Registers a callback to be invoked when the decoration changes.
     *
     * @param listener listener
     */
    public void setOnDecorationChangeListener(OnDecorationChangeListener listener) {
        decorationChangeListener = listener;
    }

    /**
     * replaceFirst takes a regex. The scheme contains no special characters, so this strips the
     * prefix literally.
     */
    public final void handleTextCallback(String decodedCallback) {
        // We have to remove the schema from our html input
        html = decodedCallback.replaceFirst(CALLBACK_SCHEME, "");
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(html);
        }
    }

    public final void handleStateCallback(String decodedCallback) {
        // We have to remove the schema from our html input
        String tempHtml = decodedCallback.replaceFirst(STATE_SCHEME, "");
        // Upper-cased with a fixed locale so that names such as "bold" match the enum names on any
        // device locale.
        tempHtml = tempHtml.toUpperCase(Locale.ENGLISH);

        List<Type> types = new ArrayList<>();

        // Every Type whose name occurs as a whole word in the state string is reported, in enum order.
        for (Type type : Type.values()) {
            if (Pattern.compile("(?<![A-Z])" + Pattern.quote(type.name()) + "(?![A-Z])").matcher(tempHtml).find()) {
                types.add(type);
            }
        }

        if (decorationChangeListener != null) {
            decorationChangeListener.onDecorationChanged(tempHtml, types);
        }

    }

    public interface OnInitialLoadListener {
        void onInitialLoad(boolean isReady);
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    public interface OnDecorationChangeListener {
        void onDecorationChanged(String text, List<Type> types);
    }


    /**
     * Drops the alpha byte. For example, 0xFF3366CC becomes #3366CC.
     */
    public final String toHexColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * @param left   left padding value in pixels
     * @param top    top padding value in pixels
     * @param right  right padding value in pixels
     * @param bottom bottom padding value in pixels
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        runJavascript("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    /**
     * Change the base text color of the editor
     *
     * @param color color
     */
    public void setEditorFontColor(int color) {
        String hex = toHexColor(color);
        runJavascript("javascript:RE.setBaseTextColor('" + hex + "');");
    }

    /**
     * Change the background color of the editor view
     *
     * @param color color
     */
    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    /**
     * Change the background image of the editor
     *
     * @param drawable drawable
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setBackground(Drawable drawable) {
        // Only the page's background changes; the view's own background is left as it is. The
        // bitmap is recycled once it has been encoded.
        Bitmap bitmap = Utils.drawableToBitmap(drawable);
        String base64 = Utils.bitmapToBase64(bitmap);
        bitmap.recycle();
        runJavascript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    /**
     * Change the background image of the editor
     *
     * @param resId drawable resource id
     */
    @Override
    public void setBackgroundResource(int resId) {
        Bitmap bitmap = Utils.resourceToBitmap(getContext(), resId);
        String base64 = Utils.bitmapToBase64(bitmap);
        bitmap.recycle();
        runJavascript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    /**
     * Change the background image of the editor
     *
     * @param url url
     */
    public void setBackground(String url) {
        runJavascript("javascript:RE.setBackgroundImage('url(" + url + ")');");
    }

    /**
     * Set placeholder text when the editor is empty.
     *
     * @param placeholder placeholder
     */
    public void setPlaceholder(String placeholder) {
        // JSONObject.quote escapes the text into a JavaScript string literal. A null placeholder
        // becomes the text "null".
        runJavascript("javascript:RE.setPlaceholder(" + JSONObject.quote(String.valueOf(placeholder)) + ");");
    }


    public void setInputEnabled(Boolean inputEnabled) {
        runJavascript("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    /**
     * Set the height of the Editor
     *
     * @param size size
     */
    public void setEditorHeight(int size) {
        runJavascript("javascript:RE.setHeight('" + size + "px');");
    }

    /**
     * Set the width of the Editor
     *
     * @param size size
     */
    public void setEditorWidth(int size) {
        runJavascript("javascript:RE.setWidth('" + size + "px');");
    }

    /**
     * Set the base font size of the editor
     *
     * @param fontSize Size
     */
    public void setEditorFontSize(int fontSize) {
        runJavascript("javascript:RE.setBaseFontSize('" + fontSize + "px');");
    }

    /**
     * Set the Padding of the Editor
     *
     * @param left   left padding
     * @param top    top padding
     * @param right  right padding
     * @param bottom bottom padding
     */
    @Override
    public void setPaddingRelative(int left, int top, int right, int bottom) {
        // Routed through setPadding so that the page receives the same values.
        this.setPadding(left, top, right, bottom);
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        // Null is both sent and stored as an empty string.
        if (contents == null) {
            contents = "";
        }
        try {
            // URLEncoder output contains no quotes or line breaks, so the contents cannot end the
            // single-quoted literal early. Spaces become '+'.
            runJavascript("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            // No handling
        }
        // Updated even while the script is still waiting for the page to load.
        html = contents;
    }

    public void applyBold() {
        runJavascript("javascript:RE.setBold();");
    }

    public void applyBullets() {
        runJavascript("javascript:RE.setBullets();");
    }

    public void applyNumbers() {
        runJavascript("javascript:RE.setNumbers();");
    }

    public void setFontSize(int fontSize) {
        // Values outside 1 to 7 are only logged, and are still sent.
        if (fontSize > 7 || fontSize < 1) {
            Log.e("RichEditor", "Font size should have a value between 1-7");
        }
        runJavascript("javascript:RE.setFontSize('" + fontSize + "');");
    }

    public void setHeading(int heading) {
        runJavascript("javascript:RE.setHeading('" + heading + "');");
    }

    public void setTextColor(int color) {
        // prepareInsert and the color call go through the same queue, so they always run in this
        // order, even while the page is loading.
        runJavascript("javascript:RE.prepareInsert();");

        String hex = toHexColor(color);
        runJavascript("javascript:RE.setTextColor('" + hex + "');");
    }

    public void setTextBackgroundColor(int color) {
        runJavascript("javascript:RE.prepareInsert();");

        String hex = toHexColor(color);
        runJavascript("javascript:RE.setTextBackgroundColor('" + hex + "');");
    }

	public void applyUnderline() {
        runJavascript("javascript:RE.setUnderline();");
	}

    /**
     * Runs JavaScript immediately if html editor has loaded.
     * Otherwise delays execution until the page has loaded.
     *
     * @param trigger Javascript to run
     */
    public void runJavascript(final String trigger) {
        // While the page is loading, the call re-posts itself every 100 ms with no limit. Calls
        // made in order still run in order.
        if (pageLoaded) {
            executeScript(trigger);
        } else {
            // Page hasn't loaded, delay execution
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    runJavascript(trigger);
                }
            }, 100L);
        }
    }

    public final void executeScript(String trigger) {
        // evaluateJavascript must be called on the UI thread. The result is discarded.
        evaluateJavascript(trigger, null);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        BaseInputConnection connection = new BaseInputConnection(this, false);
        // The visible-password variation asks keyboards to turn off suggestions and autocorrect
        // for the editor.
        outAttrs.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        return connection;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps parents such as scroll views and pagers from taking over gestures that start in
        // the editor.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
