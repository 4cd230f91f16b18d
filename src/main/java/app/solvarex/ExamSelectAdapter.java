/*
 * Shows a list of TextToggle items as selectable rows, each with a title and a check icon chosen
 * from the item's enabled flag. The adapter inflates rows into ExamViewHolder and binds the text
 * and icon for each position. Row taps go to the OnItemClickListener given at construction,
 * together with the row's position. Selection state is changed elsewhere and passed back in
 * through setItems.
 */
package app.solvarex;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.TextToggle;

import com.torvador.app.R;

import java.util.ArrayList;
import java.util.List;

public class ExamSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<TextToggle> items;
    public OnItemClickListener listener;

    public ExamSelectAdapter(Context context, OnItemClickListener listener, ArrayList<TextToggle> items) {
        this.context = context;
        // The list is kept by reference, so later edits to it appear only after a notify call.
        this.items = items;
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.select_exam_item_layout, parent, false);
        ExamViewHolder viewHolder = new ExamViewHolder(contactView, listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamViewHolder currentHolder = (ExamViewHolder) holder;
        String text = items.get(position).getText();
        if (!TextUtils.isEmpty(text)) {
            // Only the part after the first "__" is shown: "A__B" becomes "B" and "A__B__C" also
            // becomes "B"; the limit of -1 keeps trailing empty parts, so "A__" shows an empty
            // title.
            if (text.contains("__")) {
                text = text.split("__", -1)[1];
            }
        }
        currentHolder.titleView.setText(text);

        if (items.get(position).getEnabled()) {
            currentHolder.checkIcon.setImageResource(R.drawable.ic_selected);
        } else {
            currentHolder.checkIcon.setImageResource(R.drawable.iv_unselected);
        }
    }

    public void setItems(List<TextToggle> items) {
        this.items = items;
    // Redraws every row, since replacing the whole list gives no per-item change data.
    notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ExamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout itemLayout;
        public TextView titleView;
        public ImageView checkIcon;
        public OnItemClickListener listener;


        public ExamViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_exam_title);
            itemLayout = itemView.findViewById(R.id.ll_exam_item);
            checkIcon = itemView.findViewById(R.id.iv_check);
            this.listener = listener;
            // The whole row is the tap target, not just the check icon.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) when the row is no longer bound to an
            // item, so the listener must handle -1.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
