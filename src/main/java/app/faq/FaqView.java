/*
 * Inflates a vertical FAQ section that lists up to five entries under a title, each showing its
 * question and HTML answer. setData hides the whole section when the list is null or empty, and
 * adds a view all row only when there are more than five entries. Every item row and the view all
 * row route clicks through onClick. onClick reads the row's tag and hands that index, with the
 * full list, to the registered listener.
 */
package app.faq;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.faq.FAQData;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;

import java.util.ArrayList;

public class FaqView extends LinearLayout implements View.OnClickListener {
    public BaseActivity activity;
    public ArrayList<FAQData> faqs;

    private BaseActivity getActivity() {
        return activity;
    }

    public FaqView(BaseActivity context) {
        super(context);
        activity = context;
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        Utils.getLayoutInflater(getActivity())
                .inflate(R.layout.faq_main_view, FaqView.this);
    }

    /**
     * Leaves both text views untouched when either the question or the answer is null, so a
     * partial entry still adds a blank row.
     */
    public final void bindItem(CPTextView title, CPTextView desc, FAQData faqData) {
        if (faqData.getAnswer() == null || faqData.getQuestion() == null) {
            return;
        }

        title.setText(faqData.getQuestion());
        desc.setText(Html.fromHtml(faqData.getAnswer()));
    }

    public void setData(final String title, final ArrayList<FAQData> faqs) {
        this.faqs = faqs;
        if (faqs == null || faqs.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            // With 8 entries, for example, the view all row is shown with the total 8 and rows for
            // entries 0 to 4 are added; with 5 or fewer entries that row is hidden.
            if (faqs.size() <= 5) {
                View relativeLayout = findViewById(R.id.relativeLayout);
                relativeLayout.setVisibility(View.GONE);
            } else {
                CPTextView viewAll = findViewById(R.id.tv_viewall);
                RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
                relativeLayout.setOnClickListener(this);
                viewAll.setText(getResources().getString(R.string.view_all_quesn,
                        faqs.size()));
                // Tag -1 marks the view all row, so the listener gets index -1 instead of an entry
                // position.
                relativeLayout.setTag(-1);
            }
            ((TextView) findViewById(R.id.tv_title)).setText(title);
            LinearLayout faqView = findViewById(R.id.lay_faq);
            View child;
            CPTextView questionTextView;
            CPTextView answerTextView;
            int size = faqs.size();
            // Stops at five even when the list is longer; the remaining entries are reachable only
            // through the view all row.
            for (int index = 0; index < size && index < 5; index++) {
                child = Utils.getLayoutInflater(getActivity()).inflate(R.layout.faq_itemview, null);
                questionTextView = child.findViewById(R.id.tv_question);
                answerTextView = child.findViewById(R.id.tv_answer);
                bindItem(questionTextView, answerTextView, faqs.get(index));
                faqView.addView(child);
                // The tag is the entry's position in faqs, which onClick passes back to the
                // listener.
                child.setTag(index);
                child.setOnClickListener(this);
            }

        }

    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // Clicks are dropped when no listener is registered.
        if (clickListener != null) {
            clickListener.onItemClick(index, faqs);
        }
    }

    public OnFaqItemClickListener clickListener;

    public void setClickListener(OnFaqItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnFaqItemClickListener {
        void onItemClick(int index, ArrayList<FAQData> faqList);
    }
}
