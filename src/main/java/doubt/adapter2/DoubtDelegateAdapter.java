/*
 * Routes the doubt feed's rows to delegates kept in a SparseArray keyed by view type. createItem
 * looks a delegate up by the view type it is given, while bindItem derives the key from the
 * model's type string through viewTypeFor, so delegates must be registered under the numbers
 * viewTypeFor returns.
 */
package doubt.adapter2;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model3.TopicListener;

import com.torvador.modules.doubt.model.DoubtDataModel;

public class DoubtDelegateAdapter<Delegate extends ItemDelegate> {

    public SparseArray<Delegate> delegates = new SparseArray<>();

    // Maps an item type to its view type; empty or unknown types fall back to 101.
    public int viewTypeFor(String type) {
        // TextUtils.isEmpty also catches null, so a null type returns 101 instead of reaching the
        // switch, where a null String would throw.
        if (TextUtils.isEmpty(type)) {
            return 101;
        }
        switch (type) {
            case "audio":
                return 102;
            case "image":
                return 103;
            case "video":
                return 104;
            case "loader":
                return 105;
            case "create":
                return 106;
            case "uploading":
                return 107;
            case "filter":
                return 108;
            case "empty":
                return 109;
            case "emptyData":
                return 110;
            case "blocked":
                return 111;
            case "moderation":
                return 112;
            case "large_loader":
                return 113;
            default:
                return  101;
        }
    }

    public void bindItem(DoubtDataModel doubtDataModel, int position, RecyclerView.ViewHolder viewHolder) {
        // Type "image" maps to 103 and selects the delegate stored there; an unregistered key
        // makes get return null and this call throw.
        delegates.get(viewTypeFor(doubtDataModel.getType())).bindViewHolder(doubtDataModel,  viewHolder, position);
    }
    public RecyclerView.ViewHolder createItem(ViewGroup viewGroup, int viewType, TopicListener topicListener) {
        return delegates.get(viewType).createViewHolder(viewGroup, viewType, topicListener);
    }

    public void registerDelegate(int viewType, Delegate delegate){
        // put replaces any delegate already stored under that view type.
        delegates.put(viewType, delegate);

    }
}
