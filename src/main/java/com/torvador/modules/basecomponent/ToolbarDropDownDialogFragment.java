/*
 * Shows a titled drop-down list of ItemData entries in an animated dialog and reports which entry
 * was picked. newInstance packs the title, items and current selection into arguments, and
 * onCreate unpacks them. onViewInflated sizes the list and wires up ItemAdapter. A row click
 * passes that row's ItemData to the fragment's listener, which is taken from the host activity in
 * onActivityCreated, and then the card animates out. The dialog's show, back, dismiss and cancel
 * hooks all route through showWithAnimation or hideWithAnimation, and hideWithAnimation calls
 * dismiss only when its card animation ends.
 */
package com.torvador.modules.basecomponent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDialogFragment;
import app.binding.DropDownBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ToolbarDropDownDialogFragment extends BaseDialogFragment {

    public String title;
    public ArrayList<ItemData> items;
    public ItemData selectedItem;
    public DropDownBinding binding;

    /**
     * The argument keys must match the ones onCreate reads. The items travel as a parcelable list,
     * so ItemData must stay Parcelable.
     */
    public static ToolbarDropDownDialogFragment newInstance(final String title, final ArrayList<ItemData> dataList, final ItemData currentlySelected) {
        ToolbarDropDownDialogFragment fragment = new ToolbarDropDownDialogFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putParcelableArrayList("dataList", dataList);
        args.putParcelable("CURRENTLY_SELECTED", currentlySelected);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onActivityCreated by casting the host activity, so a host that does not implement
     * OnItemSelectedListener throws ClassCastException there.
     */
    public OnItemSelectedListener listener;

    @Override public int getStyleRes() {
        return R.string.AC_Base;
    }

    @Override public int getLayoutRes() {
        return R.layout.fragment_drop_down_toolbar;
    }

    @Override public void onViewInflated(View rootView, Bundle onSavedInstanceState) {
        binding = DropDownBinding.bind(rootView);
        binding.dropDownTitle.setText(title);

        float maxHeight = Utils.getDimension(R.dimen.toolbar_drop_down_max_height);
        // The list height is the row count times the row height, truncated to whole pixels, plus
        // the bottom padding. For example, 5 rows of 48 with padding 16 gives 256, which the next
        // step then caps at maxHeight. items must be non-null here, so the fragment has to be
        // created through newInstance.
        float dropDownHeight = (int) (items.size() * Utils.getDimension(R.dimen.toolbar_drop_down_row_height)) + Utils.getDimension(R.dimen.toolbar_drop_down_bottom_padding);
        // Cap the list height at the maximum drop-down height
        dropDownHeight = dropDownHeight > maxHeight ? maxHeight : dropDownHeight;

        binding.dropDownList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's callback forwards the selection to the host listener when one is set, and
        // closes the drop-down with the exit animation either way.
        binding.dropDownList.setAdapter(new ItemAdapter(this.getContext(), items, selectedItem, new OnItemSelectedListener() {
            @Override public void onItemSelected(final ItemData selected) {
                if (getListener(ToolbarDropDownDialogFragment.this) != null) {
                    getListener(ToolbarDropDownDialogFragment.this).onItemSelected(selected);
                }
                dismissWithAnimation();
            }
        }));
        // A fixed pixel height replaces the layout's own height, so the list scrolls once its
        // content passes the cap.
        binding.dropDownList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dropDownHeight));
        // Both click handlers end in hideWithAnimation, so tapping outside and tapping the back
        // button close the drop-down the same way.
        binding.outsideView.setOnClickListener(this::onCloseClicked);
        binding.backButton.setOnClickListener(this::onBackgroundClicked);
    }

    private void onCloseClicked(final View view) {
        dismissFromCloseButton();
    }

    private void onBackgroundClicked(final View view) {
        dismissWithAnimation();
    }

    @Override public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listener = (OnItemSelectedListener) getActivity();
    }

    @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog, because getTheme() there returns the theme
        // set here.
        setStyle(STYLE_NO_TITLE, R.style.DropDownDialogTheme);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            // items stays null when there are no arguments, and onViewInflated would then fail on
            // items.size().
            items = bundle.getParcelableArrayList("dataList");
            selectedItem = bundle.getParcelable("CURRENTLY_SELECTED");
        }
    }

    @NonNull @Override public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // onBackPressed is overridden so the back key plays the exit animation instead of closing
        // the dialog at once; dismissal follows when the animation ends.
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override public void onBackPressed() {
                hideFromListener(ToolbarDropDownDialogFragment.this);
            }
        };
        // Plays the entry animation once the dialog window is shown; binding must already exist by
        // then.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(final DialogInterface dialog) {
                showFromListener(ToolbarDropDownDialogFragment.this);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(final DialogInterface dialog) {
                hideFromListener(ToolbarDropDownDialogFragment.this);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(final DialogInterface dialog) {
                hideFromListener(ToolbarDropDownDialogFragment.this);
            }
        });
        return dialog;
    }

    /**
     * Static accessor that returns the fragment's host listener, which may be null before
     * onActivityCreated.
     */
    public static OnItemSelectedListener getListener(final ToolbarDropDownDialogFragment fragment) {
        return fragment.listener;
    }

    public static void hideFromListener(final ToolbarDropDownDialogFragment fragment) {
        fragment.hideWithAnimation();
    }

    public static void showFromListener(final ToolbarDropDownDialogFragment fragment) {
        fragment.showWithAnimation();
    }

    /**
     * Loads the animations from the application context. The card and mask animations start
     * together, but only the card animation's end calls dismiss, so the card's duration decides
     * when the dialog closes.
     */
    public final void hideWithAnimation() {
        Animation inOutAnimation = AnimationUtils.loadAnimation(MainApp.getInstance().getApplicationContext(), R.anim.toolbar_drop_down_card_out);
        inOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(final Animation animation) {

            }

            @Override public void onAnimationEnd(final Animation animation) {
                dismiss();
            }

            @Override public void onAnimationRepeat(final Animation animation) {

            }
        });
        binding.cardContainer.startAnimation(inOutAnimation);
        binding.dialogMask.startAnimation(AnimationUtils.loadAnimation(MainApp.getInstance().getApplicationContext(), R.anim.toolbar_drop_down_bg_out));
    }

    /**
     * Delegates to hideWithAnimation; dismissal is deferred until the animation ends.
     */
    public void dismissWithAnimation() {
        hideWithAnimation();
    }

    /**
     * Behaves the same as dismissWithAnimation.
     */
    public void dismissFromCloseButton() {
        hideWithAnimation();

    }

    /**
     * No listener is attached here, so the entry animation affects only the visuals.
     */
    public final void showWithAnimation() {
        Animation inOutAnimation = AnimationUtils.loadAnimation(MainApp.getInstance().getApplicationContext(), R.anim.toolbar_drop_down_card_in);
        binding.cardContainer.startAnimation(inOutAnimation);
        binding.dialogMask.startAnimation(AnimationUtils.loadAnimation(MainApp.getInstance().getApplicationContext(), R.anim.toolbar_drop_down_bg_in));
    }

    /**
     * Binds each ItemData to a row showing its title, its subtitle when present, and a marker on
     * the selected entry. Clicks report the row's item to the listener given in the constructor.
     */
    public static class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public List<ItemData> items;
        public LayoutInflater inflater;
        public OnItemSelectedListener listener;
        public ItemData selectedItem;
        /**
         * A single listener is shared by every row, and it reads the clicked item from the view
         * tag that onBindViewHolder sets.
         */
        public View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override public void onClick(final View view) {
                OnItemSelectedListener selectListener = getListener(ItemAdapter.this);
                if (selectListener != null) {
                    selectListener.onItemSelected((ItemData) view.getTag());
                }
            }
        };

        public ItemAdapter(final Context context, final List<ItemData> items, ItemData selectedItem, final OnItemSelectedListener listener) {
            this.items = items;
            this.selectedItem = selectedItem;
            this.listener = listener;
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull @Override public ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            View itemView = inflater.inflate(R.layout.toolbar_dropdown_list_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        /**
         * Subtitle visibility and the selection marker are reset on every bind because holders are
         * recycled; otherwise a reused row would keep the previous item's state.
         */
        @Override public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            ItemData item = items.get(position);
            holder.rootView.setTag(item);
            holder.rootView.setOnClickListener(itemClickListener);
            holder.titleView.setText(item.title);
            if (item.subtitle != null) {
                holder.subtitleView.setText(item.subtitle);
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
            if (selectedItem != null) {
                // ItemData defines no equals, so this matches by object identity, not by title.
                if (items.get(position).equals(selectedItem)) {
                    holder.selectedIndicator.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override public int getItemCount() {
            return items.size();
        }

        public static OnItemSelectedListener getListener(final ItemAdapter adapter) {
            return adapter.listener;
        }

        /**
         * Looks up the row's child views once per inflated row so binding does not repeat
         * findViewById.
         */
        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView titleView;
            public TextView subtitleView;
            public View selectedIndicator;

            public ItemViewHolder(@NonNull final View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.titleView = itemView.findViewById(com.razorpay.R.id.title);
                this.subtitleView = itemView.findViewById(R.id.sub_title);
                this.selectedIndicator = itemView.findViewById(R.id.selected_indicator);
            }
        }
    }

    /**
     * Parcelable entry with a title and an optional subtitle. The subtitle has no constructor
     * parameter and is assigned directly.
     */
    public static class ItemData implements Parcelable {
        public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
            @Override public ItemData createFromParcel(final Parcel in) {
                return new ItemData(in);
            }

            @Override public ItemData[] newArray(final int size) {
                return new ItemData[size];
            }
        };
        public String title;
        public String subtitle;

        public ItemData(final String title) {
            this.title = title;
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * The write order, title then subtitle, must match the read order in the Parcel
         * constructor, or the fields swap.
         */
        @Override public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
        }

        public ItemData(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Implemented by the host activity, which receives the final choice, and by the adapter
     * callback inside onViewInflated.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(ItemData selected);
    }
}
