package app.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvador.app.R;
import com.torvador.utils.Utils;

/**
 * Shows a titled dialog whose WebView displays a string from the arguments, with a cancel button
 * that closes it. newInstance puts the title and the string into the arguments, onCreate reads
 * them back after super.onCreate, and onViewInflated binds them to the views. Tapping outside the
 * dialog doesn't close it.
 */
public class WebViewDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public String url;
    public String title;

    /**
     * The values go into the arguments, so they are available again when the fragment is
     * recreated.
     */
    public static WebViewDialogFragment newInstance(String title,String url) {
        Bundle args = new Bundle();
        args.putString("in_url", url);
        args.putString("in_title", title);
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getStyleRes() {
        return R.string.AC_WebView;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        ((TextView)findViewById(com.razorpay.R.id.title)).setText(title);
        findViewById(R.id.cancel).setOnClickListener(this);
        WebView wv=(WebView) findViewById(R.id.webView);
        wv.setBackgroundColor(Utils.getColorCompat(view.getResources(), R.color.synclistItemDetailWebviewBgColor,null));
        // The url argument is wrapped by Utils.wrapHtmlBody and loaded as HTML markup with no base
        // URL; it isn't opened as an address.
        wv.loadDataWithBaseURL(null, Utils.wrapHtmlBody(url), "text/html", "UTF-8",null);
        // getDialog() is null when the fragment isn't shown as a dialog, so the outside-touch
        // setting is skipped then.
        if(getDialog()!=null)
            getDialog().setCanceledOnTouchOutside(false);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.webview_dialog;
    }

    public final void dismissDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismissDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args=getArguments();
        if(args!=null) {
            url = args.getString("in_url");
            title = args.getString("in_title");
        }
        // Uses a title-less style with the app's dialog theme; the dialog's own header comes from
        // the layout.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialog);
    }
}
