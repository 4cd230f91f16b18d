/*
 * Support screen that shows a fixed support email address and opens an email to that address when
 * it is tapped.
 */
package support;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseFragment;

import com.torvador.app.R;
import com.torvador.utils.Utils;

public class SupportFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutRes() {
        return R.layout.content_paid_content_doubts;
    }

    @Override
    public void bindView(View v, @Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.email)).setText("support@skillapp.example");
        // The fragment itself is the click listener, and onClick tells views apart by id.
        findViewById(R.id.email).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the email view is handled; clicks from any other view do nothing.
        if (v.getId() == R.id.email) {
            Utils.sendEmail(getBaseActivity(), "support@skillapp.example");
        }
    }

}
