/*
 * Runs a bottom-sheet dialog where the user picks one sort order and any number of facet options,
 * then publishes the choice and dismisses itself. Selection state lives in an activity-scoped
 * FilterViewModel, so it outlasts the sheet: the selected-filters map is built from FacetsData,
 * and the original, applied and pending maps are kept in step by the list adapters through
 * showAnswers and submitAnswers. For sources 5 and 14 the Topics group is derived from the chosen
 * exams, and applying publishes a "doubt_filter_update" pair. Every other source turns the ticked
 * options plus the sort order into a query URL and publishes it as "filter_url_formed". For source
 * 23 with no FacetsData argument, the facets are fetched by URL and rendering waits for the
 * observed result.
 */
package app.nativestore;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.binding.FilterSheetBinding;
import app.cart.ui.FilterCategoryAdapter;
import app.cart.ui.FilterListAdapter;
import app.model4.AnswerListener;
import app.resource.ResultHolder;
import app.store.FilterViewModel;
import app.storeutils.StoreUrlBuilder;
import app.storeutils.StoreUtils;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.nativestore.model.FacetsData;
import com.torvador.modules.nativestore.searchNew.repo.response.StoreFilterResponse;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import doubt.util.DoubtUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also listens on the app event bus for "NOTIFY" so the category list can be redrawn from outside
 * the sheet.
 */
public class FilterFragment2 extends BaseDialogFragment implements AnswerListener, EventBus.Listener {

    /**
     * Bound in onViewInflated and set to null in onDestroyView.
     */
    public FilterSheetBinding binding;
    public FilterListAdapter optionsAdapter;
    public FilterCategoryAdapter sectionAdapter;
    public   List<String > sortOptions;
    /**
     * Category name to option map, each option mapped to its ticked state; after loadFilterMap it
     * is the same object the view model holds as both selected and original filters.
     */
    public LinkedHashMap<String, LinkedHashMap<String,Boolean>> filterMap = new LinkedHashMap<>();
   public String url;
   /**
    * Set by collectSelectedTopics to the ticked exam keys joined with "__", or null when no exam
    * is ticked.
    */
   public String selectedKey;
    /**
     * Options of the category shown on the right; showAnswers replaces it when another category is
     * chosen.
     */
    public LinkedHashMap<String, Boolean> selectedOptions = new LinkedHashMap<>();
    /**
     * Category whose options are listed, chosen by renderFilters as the first non-empty category
     * and changed by showAnswers.
     */
    public String selectedTab = "";
    public FacetsData facetsData = null;
    /**
     * Position of the highlighted sort chip in this sheet; it reaches the view model only in
     * onApplyClicked.
     */
    public int selectedSortIndex=0;

    public String category;
    public String productTab;

    /**
     * Previous selections that applySelections copies into rebuilt Topics maps; examSelections is
     * used for source 5 and productSelections for every other source.
     */
    public LinkedHashMap<String,Boolean> examSelections = new LinkedHashMap<>();
    public LinkedHashMap<String,Boolean> productSelections = new LinkedHashMap<>();


    /**
     * Caller code that picks the behaviour: 5 and 14 run the exam/topic mode, and 23 may load
     * facets by URL.
     */
    public int source;
    public FilterViewModel filterViewModel;
    /**
     * Event keys passed to both subscribe and unsubscribe, so the two calls always match.
     */
    public final String [] eventNames = {"NOTIFY"};
    /**
     * Minimum gap in milliseconds between two close animations, checked in canProceed against
     * lastClickTime.
     */
    public Long debounceMillis = 1000L;
    public Long lastClickTime = 0L;


 /**
  * Packs every input into the arguments bundle under the keys that onViewInflated reads back, so
  * the values survive fragment re-creation.
  */
 public static FilterFragment2 newInstance(FacetsData facetsData, String category, String productTab, String url, int source, Boolean isSearchTextChanged){
     FilterFragment2 filterFragment = new FilterFragment2();
     Bundle args = new Bundle();
     args.putParcelable("f_data", facetsData);
     args.putString("cate",category);
     args.putString("productTab", productTab);
     args.putString("url", url);
     args.putInt("source", source);
     args.putBoolean("isSearchTextChange",isSearchTextChanged);
     filterFragment.setArguments(args);
     return filterFragment;
 }


    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_filter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewInflated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = FilterSheetBinding.bind(view);
        playEntryAnimation();
        // With SOFT_INPUT_ADJUST_NOTHING the window is not resized or panned when the keyboard
        // opens for the search field.
        if (getActivity()!=null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Paired with the unsubscribe in onDestroy.
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);

        // Scoped to the activity, so facets, sort index and selection maps are shared with the
        // activity and kept after this sheet is dismissed.
        filterViewModel = new ViewModelProvider(getActivity()).get(FilterViewModel.class);
        if(getArguments() != null) {
            url = getArguments().getString("url");
            source = getArguments().getInt("source");
            boolean isSearchTextChanged = getArguments().getBoolean("isSearchTextChange", false);
            facetsData = getArguments().getParcelable("f_data");
            // Source 23 passes only a URL, so the facets come from the view model cache or from a
            // network load.
            if(facetsData == null && source == 23 && url != null) {
                // The cache is reused only when its course id equals this URL and the search text
                // has changed; for example, a cached id "abc" with url "abc" and
                // isSearchTextChanged false still goes to a fresh load.
                if(filterViewModel.getFacets() != null && filterViewModel.getCourseId().equals(url) && isSearchTextChanged) {
                    facetsData = filterViewModel.getFacets();
                    renderFilters();
                    binding.rootFlipper.setDisplayedChild(0);
                } else {
                    // Child 1 is shown while loading, and onFacetsResponse switches to child 0 on
                    // success.
                    binding.rootFlipper.setDisplayedChild(1);
                    filterViewModel.loadFilters(url);
                    filterViewModel.setCourseId(url);
                    // Observed with this fragment as lifecycle owner, so results are delivered
                    // only while the fragment is active.
                    filterViewModel.getFilterResult().observe(this, createResponseObserver());
                }
                // Skips the renderFilters call below, which on this path happens in
                // onFacetsResponse or in the cached branch above.
                return;
            }
          category = getArguments().getString("cate");
          productTab = getArguments().getString("productTab");

            // Exam/topic mode has no sort chips, so the sort label, chip row and all-filter view
            // are hidden and the header and button texts change.
            if(source == 5 || source == 14) {
                binding.sortByText.setVisibility(View.GONE);
                binding.filterFlowLayout.setVisibility(View.GONE);
                binding.allFilter.setVisibility(View.GONE);
                binding.headerText.setText(getBaseActivity().getResources().getString(R.string.filter));
                binding.applyFilter.setText(getBaseActivity().getResources().getString(R.string.apply));
            } else {
                binding.resetFilter.setText(R.string.reset);
            }
        }

        // Reached for every path except the source-23 one above, including when there are no
        // arguments.
        renderFilters();



    }

    @NonNull
    public final Observer<ResultHolder<StoreFilterResponse>> createResponseObserver() {
        return result -> onFacetsResponse(result);
    }

    /**
     * Handles result code 0 as success and code 3 as failure; a null result or any other code
     * leaves the sheet unchanged.
     */
    private void onFacetsResponse(ResultHolder<StoreFilterResponse> result) {
       if(result != null) {
           switch (result.getCode()) {
               case 0:
                   // Success
                   facetsData = filterViewModel.getFacets();
                   // resetFilters rebuilds the view model maps from the new facets before
                   // renderFilters reads them; with no network it dismisses the sheet instead.
                   resetFilters();
                   renderFilters();
                   binding.rootFlipper.setDisplayedChild(0);
                   break;
               case 3:
                   // Show error
                   if(Utils.hasActiveNetwork()) {
                       ToastHelper.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);
                   } else {
                       ToastHelper.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
                   }
                   dismiss();
                   break;
           }
       }
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    /**
     * Turns a sort key from the view model into chip text: "RECENCY" gives "Latest" for source 23
     * and "Recency" otherwise, unknown keys come back unchanged and null gives null.
     */
    public final String toSortLabel(String value) {
        if (value == null) return null;

        switch (value) {
            case "MOST_PURCHASED":
                return "Popular";

            case "RECENCY":
                return (source == 23) ? "Latest" : "Recency";

                case "ASC":
                    return "Price : Low to High";

                case "DESC":
                    return "Price : High to Low";

            default:
                return value;
        }
    }

    /**
     * Marks every key unticked, keeping the iteration order of the given set.
     */
    public final LinkedHashMap<String, Boolean> toSelectionMap(@NonNull Set<String> keys) {
        LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
        for (String k : keys) map.put(k, false);
        return map;
    }

    /**
     * Styles the old chip as plain, reads the new position from the clicked chip's tag set in
     * renderFilters, then highlights that chip; any exception, such as a missing child, is
     * swallowed.
     */
    private void onSortOptionClicked(View view) {
    try {
            titleSelected((TextView) binding.filterFlowLayout.getChildAt(selectedSortIndex));
        // Only the local index changes here; onApplyClicked copies it into the view model.
        selectedSortIndex = (int)view.getTag();
            TextView sortTextView = (TextView) (binding.filterFlowLayout.getChildAt((int) view.getTag()));

            titleUnSelected(sortTextView);
            AnalyticsTracker.trackSortOption(sortTextView.getText().toString());
        }catch (Exception e){}
    }




    /**
     * Rebuilds the sort chips and both lists from the view model, then wires the search field and
     * the three buttons, so it can run again after a facet load without stacking views.
     */
    public final void renderFilters() {

        // The flag asks the view model for the source-23 variant of the sort list.
        sortOptions = filterViewModel.sortOptions(source == 23);

        int index =0;

        // Clears chips from an earlier render so they are not added twice.
        binding.filterFlowLayout.removeAllViews();

        selectedSortIndex= filterViewModel.getSortIndex();

        for (@NonNull String name : sortOptions) {
            @SuppressLint("InflateParams")
            @NonNull TextView textView = (TextView) LayoutInflater.from(getAppContext()).inflate(R.layout.filter_options_item_layout, binding.filterFlowLayout, false);
            textView.setText(toSortLabel(name));
            // Post-increment stores the position and advances the counter, so index - 1 below is
            // this chip's position.
            textView.setTag(index++);

            // Only the chip at the view model's sort index is drawn highlighted; with index 2, the
            // third chip is bold and the rest are grey.
            if (index-1 == filterViewModel.getSortIndex()) {
                titleUnSelected(textView);
            } else {
                titleSelected(textView);
            }

            binding.filterFlowLayout.addView(textView);

            textView.setOnClickListener(this::onSortOptionClicked);

        }

        // A null map dismisses the sheet, since there is nothing to list.
        filterMap = loadFilterMap();
        if (filterMap == null) { this.dismiss();

            return;

    }

        if (source == 5 || source == 14){
            // Topics are rebuilt from the selected exams
            syncTopicsFromExam();

        }

        Set<String> keys = filterMap.keySet();

        ArrayList<String> list = new ArrayList<>();
        // Keeps only categories with a non-empty name and at least one option, in the map's
        // insertion order.
        for (String k : keys){if (!TextUtils.isEmpty(k) && filterMap.get(k) != null && filterMap.get(k).size() > 0 )list. add(k);

    }


        if (source == 5 || source == 14){
            // Exam/topic mode lists categories alphabetically; other sources keep the order
            // buildFilterMap inserted them in.
            Collections.sort(list);
        }



        sectionAdapter = new FilterCategoryAdapter(this,filterMap, list, source);

        binding.filterCategory.setAdapter(sectionAdapter);

            // When the list is empty selectedTab keeps its previous value, and if filterMap has no
            // entry for it the null check below closes the sheet.
            if (!list.isEmpty()) selectedTab = list.get(0);

        selectedOptions = filterMap.get(selectedTab);

        if (selectedOptions == null) {

            this.dismiss();

            return;
        }

        // The options adapter gets the selected category's live map, so ticking an option changes
        // the view model's maps directly.
        optionsAdapter = new FilterListAdapter(getAppContext(), this, selectedOptions, selectedTab, source);

        binding.filterList.setAdapter(optionsAdapter);

        // Logs the search-click event only on a press that arrives while the field is unfocused;
        // returning false lets the field still take focus and place the cursor.
        binding.searchFilter.setOnTouchListener((v, event) -> { if (event.getAction() == MotionEvent.ACTION_DOWN &&
                !binding.searchFilter.isFocused()) {
                if(source == 5 || source == 14) {
                    AnalyticsTracker.trackUserActionEvent("doubt_filter_search", "filter_search_clicked", source);
                } else {
                    AnalyticsTracker.trackFilterSearch("filter_search_clicked");
                }

            }
            return false;
        });

        binding.searchFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search-start event fires whenever the text becomes exactly one character
                // long, which includes deleting back down to one character.
                if(s.length() == 1) {
                    if(source == 5 || source == 14) {
                        AnalyticsTracker.trackUserActionEvent("doubt_filter_search", "filter_search_started", source);
                    } else {
                        AnalyticsTracker.trackFilterSearch("filter_search_started");
                    }

                }
                // Filters the option list on every keystroke.
                optionsAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's search key hides the keyboard and filters again; returning true consumes
        // the action, while any other action falls through.
        binding.searchFilter.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(getActivity());
                optionsAdapter.getFilter().filter(v.getText().toString());

                return true; }

            return false;

        });

            binding.resetFilter.setOnClickListener(this::onResetClick);

            binding.applyFilter.setOnClickListener(this::onApplyClick);

            binding.closeButton.setOnClickListener(this::onCloseClick);

    }

    private void onResetClick(View view) {
        onResetClicked();
    }

    private void onApplyClick(View view) {
        onApplyClicked();
    }

    private void onCloseClick(View view) {
        closeFilter();
    }

    /**
     * AnswerListener callback: makes the given category current and swaps its options into the
     * list adapter.
     */
    @Override
    public void showAnswers(@NonNull LinkedHashMap<String, Boolean> options, @NonNull String filterName) {

        selectedOptions = options;

        selectedTab = filterName;

        sectionAdapter.notifyDataSetChanged();

        if(source == 5 || source == 14){
            if (filterName.equalsIgnoreCase("Topics")){
                // In exam/topic mode the Topics map is emptied and refilled from the ticked exams;
                // since selectedOptions is the same object, it sees the rebuilt content too.
                options.clear();
                collectSelectedTopics(options);
            }
        }


        optionsAdapter.updateData(options, filterName);


    }

    /**
     * Clears every selection and the sort index, then publishes and closes through applyAndClose;
     * with no network it only shows a toast and dismisses without touching any state.
     */
    public void onResetClicked() {
        if(!Utils.isNetworkConnected(getContext())) {
            ToastHelper.showToast(getActivity(), getString(R.string.no_internate_connection), ToastType.ERROR);
            this.dismiss();
            return;
        }

        // Fresh maps built from facetsData have every option unticked.
        filterViewModel.setSelectedFilters(buildFilterMap(facetsData));
        clearSelections();
        filterViewModel.setOriginalFilters(buildFilterMap(facetsData));
        // loadFilterMap then points the original filters at the selected-filters map, so after
        // this line both names refer to one object.
        filterMap = loadFilterMap();
        if(source == 5 || source == 14) {
            AnalyticsTracker.trackUserActionEvent("doubt_filter", "filter_reset", source);
        } else {
            AnalyticsTracker.trackFilterApplied("filter_reset", filterViewModel.getSelectedFilters());
        }

        // Moves the highlight to the first chip and stores sort index 0 in the view model.
        updateSortHighlight();
        applyAndClose();
    }

    /**
     * Sets every flag to false in the applied map for source 5 or the pending map for any other
     * source; keys and their order stay as they were.
     */
    public final void clearSelections() {

        Map<String, Boolean> target = source == 5
                ? filterViewModel.getAppliedFilters()
                : filterViewModel.getPendingFilters();

        if (target != null) {
            for (Map.Entry<String, Boolean> entry : target.entrySet()) {
                target.put(entry.getKey(), false);
            }
        }
    }

    /**
     * Shows the search field while the flag is true and hides it otherwise.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if(isLoading) {
            binding.searchFilter.setVisibility(View.VISIBLE);
        } else {
            binding.searchFilter.setVisibility(View.GONE);
        }
    }

    /**
     * The result of canProceed is ignored, so a close request inside the debounce window does
     * nothing.
     */
    public void closeFilter() {
        canProceed();
    }
    /**
     * Same reset steps as onResetClicked, but the sheet stays open and nothing is published; it
     * runs after a fresh facet load so the new facets start unticked.
     */
    public void resetFilters() {
        if(!Utils.isNetworkConnected(getContext())) {
            ToastHelper.showToast(getActivity(), getString(R.string.no_internate_connection), ToastType.ERROR);
            this.dismiss();
            return;
        }

        filterViewModel.setSelectedFilters(buildFilterMap(facetsData));
        clearSelections();
        filterViewModel.setOriginalFilters(buildFilterMap(facetsData));
        filterMap = loadFilterMap();
        if(source == 5 || source == 14) {
            AnalyticsTracker.trackUserActionEvent("doubt_filter", "filter_reset", source);
        } else {
            AnalyticsTracker.trackFilterApplied("filter_reset", filterViewModel.getSelectedFilters());
        }

        updateSortHighlight();

        filterViewModel.resetFilters();
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Stores the category's map as its original filter entry; for Topics it also copies the single
     * changed item into the applied map for source 5 or the pending map for source 14, and other
     * sources do only the first step.
     */
    public void submitAnswers(@NonNull String name, LinkedHashMap<String, Boolean> map, String item, boolean isSelected) {



            filterViewModel.putOriginalFilter(name, map);

            if (source == 5 && "Topics".equalsIgnoreCase(name)) {
                    filterViewModel.getAppliedFilters().put(item, isSelected);
            }else if (source == 14 && "Topics".equalsIgnoreCase(name)) {
                filterViewModel.getPendingFilters().put(item,isSelected);
            }



    }


    /**
     * A null map is replaced by an empty one, so applySelections never reads a null; the parameter
     * source shadows the field and picks the target map.
     */
    public void setSelections(LinkedHashMap<String, Boolean> selections, int source){
        if (selections==null)selections=new LinkedHashMap<>();
        if (source==5){
            examSelections=selections;
        }else {productSelections=selections;}

    }


    /**
     * The slide-in animation is attached with setAnimation rather than started, so it plays when
     * the bottom view is next drawn.
     */
    public final void playEntryAnimation() {

        Animation in = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_in_up);

        binding.bottomView.setVisibility(View.VISIBLE);

        binding.bottomView.setAnimation(in);
    }
    /**
     * For each key, writes the same value into all three maps: the stored previous value when
     * there is one, or false otherwise; for example, keys [A, B] with stored {A=true} give A=true
     * and B=false. Null keys leave the maps untouched.
     */
    public final void applySelections(List<String> keys , LinkedHashMap<String,Boolean> groupSelectionMap , LinkedHashMap<String,Boolean>myMap, LinkedHashMap<String,Boolean>targetMap){

        LinkedHashMap<String,Boolean>applicableSelectedFilters = (source==5)?examSelections:productSelections;

        if (keys != null){

            for (String k :keys
            ) {
                if (applicableSelectedFilters.containsKey(k)){
                    Boolean value = applicableSelectedFilters.get(k);
                    groupSelectionMap.put(k,value);
                    myMap.put(k,value);
                    targetMap.put(k,value);
                }else {groupSelectionMap.put(k,false);
                myMap.put(k,false);
                targetMap.put(k,false);
                }


            }

        }
    }

    /**
     * Rebuilds the Topics group of the selected filters from the ticked exams, keeping any earlier
     * topic ticks held in examSelections or productSelections.
     */
    public final void syncTopicsFromExam() {
        LinkedHashMap<String,LinkedHashMap<String,Boolean>> filtersMap = filterViewModel.getSelectedFilters();

        if (filtersMap!=null){
          LinkedHashMap<String,Boolean> myExamFilters = filtersMap.get("Exam");
          LinkedHashMap<String,Boolean> groupMap = filtersMap.get("Topics");
          LinkedHashMap<String,Boolean> myMap = new LinkedHashMap<>();
          LinkedHashMap<String,Boolean> targetMap = new LinkedHashMap<>();

          // Creates and registers an empty Topics group when the selected filters have none, so
          // later reads of "Topics" find a map.
          if (groupMap==null){
            groupMap =new LinkedHashMap<>();
              filtersMap.put("Topics",groupMap);
          }

            if (myExamFilters==null)myExamFilters= new LinkedHashMap<>();

            /*
            Clear previous Selection
            */
            groupMap.clear();

            boolean exam_not_selected = true;
            /*
            Iterate through the selected Exam set Topic
             */

            for (Map.Entry<String,Boolean> e : myExamFilters.entrySet()){
                // With Exam {X=true, Y=false}, only X's subject codes become topics; codes shared
                // by several ticked exams are written once with the same value.
                if (e.getValue()){
                    exam_not_selected=false;
                List<String> keys = DoubtUtils.getSubjectCodesForExam(e.getKey());
                    applySelections(keys,groupMap,myMap,targetMap);

                }
            }

            /*
            if No exam is selected
             */

            if (exam_not_selected){
                // With no exam ticked, the list comes from getSubjectCodesForExam(null) instead.
                List<String> keys = DoubtUtils.getSubjectCodesForExam(null);
                applySelections(keys,groupMap,myMap,targetMap);

            }

            // myMap and targetMap hold equal contents but are separate objects, so later edits to
            // the applied or pending map do not change the original Topics entry.
            if (source==5 ){
                filterViewModel.getOriginalFilters().put("Topics",myMap);
                filterViewModel.setAppliedFilters(targetMap);

            }else {
                filterViewModel.getOriginalFilters().put("Topics",myMap);
                filterViewModel.setPendingFilters(targetMap);

            }

        }

    }




    /**
     * Must call collectSelectedTopics before publishing, because that call is what sets
     * selectedKey.
     */
    public final void sendDoubtFilterUpdate(){
       LinkedHashMap<String, Boolean> selectedTopicList = new LinkedHashMap<>();
       collectSelectedTopics(selectedTopicList);



       // selectedKey holds the keys of the selected exams joined by "__"
        // selectedTopicList holds the topics of those exams with their selection state
        MainApp.getInstance().getAppHelper().publish("doubt_filter_update", Pair.create(source,Pair.create(selectedKey,selectedTopicList)));


    }

    /**
     * Only "NOTIFY" is handled; the refresh is posted to the app handler, so it runs later on that
     * handler's thread rather than inside the publisher's call.
     */
    @Override
    public void onEvent(String key, Object data) {
        if (key.equals("NOTIFY")){
            MainApp.getInstance().getHandler().post(this::refreshAdapter);
        }
    }

    private void refreshAdapter(){


            sectionAdapter.notifyDataSetChanged();

    }


    /**
     * Debounced close: for example, with lastClickTime at 5000 ms a call at 5600 ms is ignored
     * because 600 < 1000. It always returns true whether or not the animation started.
     */
    @Override
    public boolean canProceed() {
        if((SystemClock.elapsedRealtime() - lastClickTime) >= debounceMillis) {
            lastClickTime = SystemClock.elapsedRealtime();
            Utils.hideKeyboard(getActivity());
            Animation anim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
            anim.setAnimationListener( new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Dismissal waits for the slide-out animation to finish; clearing the original
                    // filters afterwards means the next loadFilterMap sets them from the selected
                    // filters again.
                    FilterFragment2.this.dismiss();
                    if(getBaseActivity() instanceof StoreSearchActivity) {
                        ((StoreSearchActivity) getBaseActivity()).setToolbarElevation(true);
                    }
                    filterViewModel.setOriginalFilters(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            binding.bottomView.startAnimation(anim);
        }

        return true;
    }


    /**
     * Styles the chip at the current view model sort index as plain, stores index 0, and
     * highlights the first chip; selectedSortIndex is left unchanged, and any exception is
     * swallowed.
     */
    public final void updateSortHighlight(){
        try {
            titleSelected((TextView) binding.filterFlowLayout.getChildAt(filterViewModel.getSortIndex()));

            filterViewModel.setSortIndex(0);

            titleUnSelected((TextView) binding.filterFlowLayout.getChildAt(filterViewModel.getSortIndex()));

            binding.filterFlowLayout.requestLayout();
        }catch (Exception e){}
    }


    /**
     * Draws the chip as the active choice: selected state true, bold black text.
     */
    public final void titleUnSelected(TextView view) {
        view.setSelected(true);
        view.setTextColor(getResources().getColor(R.color.store_black));
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setBackground(requireContext().getDrawable(R.drawable.yt_flow_button_selector));
    }

    /**
     * Draws the chip as inactive: selected state false, normal grey text.
     */
    public final void titleSelected(TextView view) {
        view.setSelected(false);
        view.setTextColor(getResources().getColor(R.color.yt_grey));
        view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view.setBackground(requireContext().getDrawable(R.drawable.yt_flow_button_selector));
    }






    /**
     * Adds entries to the given map without clearing it, so callers pass an empty or freshly
     * cleared map. Each topic value is read from the applied map for source 5 or the pending map
     * otherwise, and any topic missing there is added to both maps as false.
     */
    public final void collectSelectedTopics(LinkedHashMap<String, Boolean> selected) {

        /*
         Collect the topics of the selected exams and join the exam keys into selectedKey
         */
        selectedKey= null;

        /*
        Check for facetsData are available
         */

        if(facetsData != null) {

            LinkedHashMap<String, LinkedHashMap<String, Boolean>> original = filterViewModel.getOriginalFilters();

            if (original!=null){

                for (Map.Entry<String, LinkedHashMap<String, Boolean>> entry: original.entrySet()
                ) {

                    // Only the first category named "Exam", ignoring case, is read; the break
                    // below stops the scan after it.
                    if ("Exam".equalsIgnoreCase(entry.getKey())){

                        Map<String,Boolean> examFilter = entry.getValue();

                        for(Map.Entry<String,Boolean> v : examFilter.entrySet()){
                            if (v.getValue()){
                                List<String> subjectIds = DoubtUtils.getSubjectCodesForExam(v.getKey());
                                if (subjectIds!=null && !subjectIds.isEmpty()){
                                    for(String subjectId: subjectIds){
                                        if (source==5){
                                            if(filterViewModel.getAppliedFilters().containsKey(subjectId)) {
                                                selected.put(subjectId, filterViewModel.getAppliedFilters().get(subjectId));
                                            }else {  filterViewModel.getAppliedFilters().put(subjectId,false);
                                              selected.put(subjectId,false);}


                                        }else {
                                            if(filterViewModel.getPendingFilters().containsKey(subjectId)) {
                                                selected.put(subjectId, filterViewModel.getPendingFilters().get(subjectId));
                                            }else {  filterViewModel.getPendingFilters().put(subjectId,false);
                                              selected.put(subjectId,false);}
                                        }
                                    }
                                }
                                // Exam keys are joined in map order whether or not they have
                                // subject codes; ticked exams "A" and "B" give "A__B".
                                if (TextUtils.isEmpty(selectedKey)){
                                    selectedKey = v.getKey();
                                }else {
                                    selectedKey+="__"+ v.getKey();
                                }
                            }

                        }
                        break;
                    }
                }


            }

        }



        // Falls back to the subject codes for a null exam when no exam is ticked, facetsData is
        // null or there are no original filters.
        if (TextUtils.isEmpty(selectedKey)){

            List<String> subjectIds = DoubtUtils.getSubjectCodesForExam(null);
            if (subjectIds!=null && !subjectIds.isEmpty()){
                for(String subjectId: subjectIds){
                    if (source==5){
                        if(filterViewModel.getAppliedFilters().containsKey(subjectId)) {
                            selected.put(subjectId, filterViewModel.getAppliedFilters().get(subjectId));
                        }else {  filterViewModel.getAppliedFilters().put(subjectId,false);
                          selected.put(subjectId,false);}


                    }else {
                        if(filterViewModel.getPendingFilters().containsKey(subjectId)) {
                            selected.put(subjectId, filterViewModel.getPendingFilters().get(subjectId));
                        }else {  filterViewModel.getPendingFilters().put(subjectId,false);
                          selected.put(subjectId,false);}
                    }
                }
            }

        }
    }

    /**
     * Analytics are logged before the network check, so an offline apply is still recorded as
     * applied.
     */
    public void onApplyClicked() {
        if(source == 5 || source == 14) {
            AnalyticsTracker.trackUserActionEvent("doubt_filter", "filter_applied", source);
        } else {
            AnalyticsTracker.trackFilterApplied("filter_applied", filterViewModel.getSelectedFilters());
        }

        if(!Utils.isNetworkConnected(getContext())) {
            ToastHelper.showToast(getActivity(), getString(R.string.no_internate_connection), ToastType.ERROR);
            this.dismiss();
            return;
        }

        filterViewModel.resetFilters();
        // Commits the sort chip chosen in this sheet before applyAndClose reads the sort index.
        filterViewModel.setSortIndex(selectedSortIndex);
        applyAndClose();
    }

    /**
     * Publishes the current selection in the form the source expects, then resets the view model,
     * hides the keyboard, restores the toolbar elevation and dismisses without the slide-out
     * animation.
     */
    public final void applyAndClose() {
        if (source == 5 || source == 14) {
            sendDoubtFilterUpdate();
        } else {
            buildFilterUrl(filterViewModel.getSelectedFilters());
        }


        filterViewModel.resetFilters();
        Utils.hideKeyboard(getActivity());
        if(getBaseActivity() instanceof StoreSearchActivity) {
            ((StoreSearchActivity) getBaseActivity()).setToolbarElevation(true);
        }
        this.dismiss();
    }

    /**
     * For each category, joins the part after '#' of each ticked key with commas under the facet
     * name from StoreUtils.toFacetKey; for example, "c#12"=true, "c#15"=true and "c#20"=false give
     * "12,15". Categories with nothing ticked add no query.
     */
    public final void buildFilterUrl(LinkedHashMap<String, LinkedHashMap<String, Boolean>> selection) {
        LinkedHashMap<String, String> queries = new LinkedHashMap<>();
        for (Map.Entry<String, LinkedHashMap<String, Boolean>> entry : selection.entrySet()) {
            boolean selected = false;
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Boolean> e : entry.getValue().entrySet()) {
                if (e.getValue()) {
                    if (!TextUtils.isEmpty(sb.toString())) sb.append(",");
                    String key = e.getKey();
                    if(key != null) {
                        sb.append(key.split("#")[1]);
                    }
                    selected = true;
                }
            }
            if(selected) {
                queries.put(StoreUtils.toFacetKey(entry.getKey()), sb.toString());
            }
        }

        // With no facet ticked, a non-"RECENCY" sort is published as a URL carrying only
        // sortOrder, while "RECENCY" publishes a null URL with enabled false; if there are no sort
        // options at all, it falls through and builds a URL from the empty query map.
        if(queries.isEmpty()) {
            if(sortOptions != null && !sortOptions.isEmpty()) {
                if(!sortOptions.get(filterViewModel.getSortIndex()).equals("RECENCY")) {
                    queries.put("sortOrder", sortOptions.get(filterViewModel.getSortIndex()));
                    sendFilterUrl(StoreUrlBuilder.buildQueryUrlFromBase(url, queries), toSortLabel(queries.get("sortOrder")), true);
                } else {
                    sendFilterUrl(null, null, false);
                }
                return;
            }
        } else {
            // Once any facet is ticked, sortOrder is always added, including "RECENCY".
            if(sortOptions != null && !sortOptions.isEmpty()) {
                queries.put("sortOrder", sortOptions.get(filterViewModel.getSortIndex()));
            }
        }
        String filterUrl = StoreUrlBuilder.buildQueryUrlFromBase(url, queries);
        // The label is null when there are no sort options, because sortOrder was never put.
        String label = sortOptions != null && !sortOptions.isEmpty() ? toSortLabel(queries.get("sortOrder")) : null;

        sendFilterUrl(filterUrl, label, true);
    }

    /**
     * Wraps the URL, sort label and enabled flag in a FilterUrl and publishes it under
     * "filter_url_formed".
     */
    public final void sendFilterUrl(String filterUrl, String sortLabel, boolean enabled) {
        FilterUrl filter = new FilterUrl();
        filter.setKey(filterUrl);
        filter.setEnabled(enabled);
        filter.setValue(sortLabel);
        MainApp.getInstance().getAppHelper().publish("filter_url_formed", filter);
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the fragment that created it.
     */
    public class FilterUrl {
        public String key;
        public String value;
        public boolean enabled;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Builds the selected filters from facetsData only when the view model has none, then makes
     * the original filters the same map object and returns it, so edits through either name change
     * both.
     */
    public final LinkedHashMap<String,LinkedHashMap<String,Boolean>>  loadFilterMap(){
        if (filterViewModel.getSelectedFilters()==null)filterViewModel.setSelectedFilters(buildFilterMap(facetsData));

        filterViewModel.setOriginalFilters(filterViewModel.getSelectedFilters());
        return filterViewModel.getOriginalFilters();

    }

    /**
     * Adds each facet group in a fixed order, which becomes the tab order for sources other than 5
     * and 14. A group is skipped when url is empty or contains that group's marker; a url
     * containing "categoryFacets" gives no Product Category, and an empty url gives an empty map.
     */
    public final LinkedHashMap<String, LinkedHashMap<String, Boolean>> buildFilterMap(FacetsData facetsData) {
        LinkedHashMap<String, LinkedHashMap<String,Boolean>> filterMap = new LinkedHashMap<>();
        if(facetsData == null) {
            return filterMap;
        }
        if(!TextUtils.isEmpty(url) && !url.contains("coursesFacets")) {
            Map<String,String> courses = facetsData.getCourses();
            if(courses != null && !courses.isEmpty()) {
                filterMap.put("Exam Category", toSelectionMap(courses.keySet()));
            }
        }
        if(!TextUtils.isEmpty(url) && !url.contains("categoryFacets")) {
            Map<String,String> categories = facetsData.getCategories();
            if(categories != null && !categories.isEmpty()) {
                // Removing through the values view drops every category whose value is "0" from
                // the map returned by getCategories before its keys are listed.
                categories.values().removeAll(Collections.singleton("0"));
                    filterMap.put("Product Category", toSelectionMap(categories.keySet()));
            }
        }
        if(!TextUtils.isEmpty(url) && !url.contains("examTypesFacets")) {
            Map<String,String> examTypes = facetsData.getExamTypes();
            if(examTypes != null && !examTypes.isEmpty()) {
                filterMap.put("Exam", toSelectionMap(examTypes.keySet()));
            }
        }
        if(!TextUtils.isEmpty(url) && !url.contains("facultyFacets")) {
            Map<String,String> faculty = facetsData.getFaculties();
            if(faculty != null && !faculty.isEmpty()) {
                filterMap.put("Faculty", toSelectionMap(faculty.keySet()));
            }
        }
        if(!TextUtils.isEmpty(url) && !url.contains("subjectFacets")) {
            Map<String,String> subjects = facetsData.getSubjects();
            if(subjects != null && !subjects.isEmpty()) {
                filterMap.put("Subject", toSelectionMap(subjects.keySet()));
            }
        }
        if(!TextUtils.isEmpty(url) && !url.contains("topicFacets")) {
            Map<String,String> topics = facetsData.getTopics();
            if(topics != null && !topics.isEmpty()) {
                filterMap.put("Topics", toSelectionMap(topics.keySet()));
            }
        }
        if(!TextUtils.isEmpty(url) && !url.contains("langFacets")) {
            Map<String,String> langs = facetsData.getLanguages();
            if(langs != null && !langs.isEmpty()) {
                filterMap.put("Languages", toSelectionMap(langs.keySet()));
            }
        }
        if(!TextUtils.isEmpty(url) && !url.contains("yearFacets")) {
            Map<String,String> time = facetsData.getTime();
            if(time != null && !time.isEmpty()) {
                filterMap.put("Time (Year)", toSelectionMap(time.keySet()));
            }
        }

        return filterMap;
    }

    @Override
    public void onDestroy() {
        // Matches the subscribe in onViewInflated, so the event bus stops calling onEvent on this
        // fragment.
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding refers to views that are gone after onDestroyView, so it is released here.
        binding = null;
    }
}
