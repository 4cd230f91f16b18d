/*
 * Lists quiz group names as selectable options and marks the one equal to selectedName with an
 * indicator and the accent color. Each holder keeps the raw group name. Click and long-click
 * listeners receive that raw value with the holder's position, not the displayed text.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import app.base.BaseToolbarAdapter;
import app.download.model.OptionViewHolder;

import java.util.List;

public class QuizGroupNameAdapter extends BaseToolbarAdapter<String, OptionViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    public final String selectedName;

    public QuizGroupNameAdapter(BaseActivity activity, List<String> items, String selectedName) {
        super(activity, items, -1);
        this.selectedName = selectedName;
    }

    @Override
    public OptionViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater layoutInflater) {
        return new OptionViewHolder(layoutInflater.inflate(R.layout.quiz_group_name_tuple, viewGroup, false), this);
    }

    @Override
    public void bindItem(OptionViewHolder optionViewHolder, int position, String groupName, int viewType) {
        // With no item list there is nothing to bind, and the row is left as it was.
        if (getItems() == null) {
            return;
        }
        // The text shows the output of Utils.toDisplayGroupName, while setValue keeps the raw name
        // that onClick and onLongClick report.
        optionViewHolder.titleText.setText(Utils.toDisplayGroupName(groupName));
        optionViewHolder.setValue(groupName);
        int textColor = R.color.textColorGray;
        int indicatorVisibility = View.GONE;
        // Null matches only null, and non-null names match case-sensitively. For example,
        // selectedName "Math" marks "Math" but not "math". The indicator and color are set again
        // on every bind because holders are recycled.
        if ((groupName == null && this.selectedName == null) || (groupName != null && groupName.equals(this.selectedName))) {
            indicatorVisibility = View.VISIBLE;
            textColor = R.color.colorAccent;
        }
        optionViewHolder.selectedIndicator.setVisibility(indicatorVisibility);
        optionViewHolder.titleText.setTextColor(Utils.getColor(getActivity(), textColor));
    }


    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) view.getTag();
            if (optionViewHolder != null) {
                this.clickListener.onItemClick(view, optionViewHolder.getPosition(), optionViewHolder.value);
            }
        }
    }

    public OnItemClickListener clickListener;

    @Override
    public boolean onLongClick(View view) {
        if (this.longClickListener != null) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) view.getTag();
            if (optionViewHolder != null) {
                // The listener's result decides whether the long click is consumed. A missing
                // listener or holder returns false.
                return this.longClickListener.onItemLongClick(view, optionViewHolder.getPosition(), optionViewHolder.value);
            }
            return false;
        }
        return false;
    }

    public void setClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public OnItemLongClickListener longClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String groupName);
    }


    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position, String groupName);
    }
}
