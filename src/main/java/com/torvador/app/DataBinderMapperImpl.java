/*
 * Resolves data-binding objects for 31 layouts: a static SparseIntArray maps each layout resource
 * id to a case number from 1 to 31, and getDataBinder combines that number with the root view's
 * tag to pick the binding class for the plain, sw600dp or sw720dp variant. getLayoutId works the
 * other way, turning a tag into a layout id through reflection on R.layout, and answers only for
 * layouts in the same table. convertBrIdToString turns a binding variable id into its name by
 * reflecting on resources.BR. collectDependencies supplies two more mappers for ids this class
 * does not register.
 */
package com.torvador.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CheckBoxBinding;
import app.binding.FilterSubListBindingSw600dpImpl;
import app.binding.CheckableItemBinding;
import app.binding.CheckableTextBinding;
import app.binding.CheckboxBinding;
import app.binding.CheckedFilterItemBinding;
import app.binding.CheckedItemBinding;
import app.binding.ContentItemFilterListBindingImpl;
import app.binding.FilterSortBindingSw720dpImpl;
import app.binding.CheckedTextBinding;
import app.binding.FilterSortBindingImpl;
import app.binding.ClickableItemBinding;
import app.binding.ClickableTextBinding;
import app.binding.ContentItemRecentSearchBindingImpl;
import app.binding.CategoryItemBinding;
import app.binding.RecyclerItemBindingImpl;
import app.binding.CommonListBinding;
import app.binding.ConsentCheckboxBinding;
import app.binding.SearchTagBindingSw600dpImpl;
import app.binding.ContentSearchBinding;
import app.binding.ContentSearchActivityBindingSw720dpImpl;
import app.binding.ExamCardBinding;
import app.binding.ExamItemBindingImpl;
import app.binding.ExamItemBindingSw600dpImpl;
import app.binding.ExamItemBindingSw720dpImpl;
import app.binding.ItemExamBindingSw600dpImpl;
import app.binding.ItemExamBindingSw720dpImpl;
import app.binding.ExpiryTagBinding;
import app.binding.FilterBinding;
import app.binding.FilterItemBinding;
import app.binding.PrimaryFilterItemBindingSw720dpImpl;
import app.binding.ContentItemFilterListBindingSw720dpImpl;
import app.binding.FilterPanelBinding;
import app.binding.ContentFilterDialogBindingSw600dpImpl;
import app.binding.IconTagBinding;
import app.binding.RecentSuggestionItemBindingSw600dpImpl;
import app.binding.IconTextBinding;
import app.binding.ImageCardBinding;
import app.binding.ItemCardActionAltBindingImpl;
import app.binding.ItemCardActionBindingImpl;
import app.binding.ItemCheckBoxBinding;
import app.binding.ItemCouponBinding;
import app.binding.ItemExamBindingImpl;
import app.binding.ItemIconTextBindingImpl;
import binding.ItemMyContentCommonBinding;
import binding.ItemMyContentCommonBindingSw600dpImpl;
import binding.ItemMyContentCommonBindingSw720dpImpl;
import binding.ItemMyContentExtendedBinding;
import binding.ItemMyContentExtendedBindingSw600dpImpl;
import binding.ItemMyContentExtendedBindingSw720dpImpl;
import app.binding.ItemPackageShimmerBinding;
import app.binding.ItemTagBinding;
import app.binding.LanguageItemBinding;
import app.binding.LanguageBaseBindingSw720dpImpl;
import app.binding.LanguageBaseBindingImpl;
import app.binding.LiveClassCardBinding;
import app.binding.ItemMyContentCollapsedBindingSw600dpImpl;
import app.binding.OptionCardBinding;
import app.binding.PackageShimmerBinding;
import app.binding.MyContentGridItemBindingSw720dpImpl;
import app.binding.PackageShimmerCollapsedBinding;
import app.binding.PpcTooltipBinding;
import app.binding.ContentTitleSeparatorBindingSw720dpImpl;
import app.binding.PrimaryFilterItemBindingSw600dpImpl;
import app.binding.ProductCardBinding;
import app.binding.ProductItemViewBindingImpl;
import app.binding.ProductItemViewBindingSw600dpImpl;
import app.binding.RecentSearchBinding;
import app.binding.RecentSearchFragmentBindingSw720dpImpl;
import app.binding.RecentSearchListBinding;
import app.binding.SearchActivityBinding;
import app.binding.ContentSearchActivityBindingImpl;
import app.binding.SearchEmptyBinding;
import app.binding.SearchEmptyStateBinding;
import app.binding.ContentSearchFragmentBindingSw600dpImpl;
import app.binding.ContentSearchFragmentBindingSw720dpImpl;
import app.binding.SearchItemBinding;
import app.binding.SearchLayoutBinding;
import app.binding.SearchResultsBinding;
import app.binding.SectionCardBinding;
import app.binding.SeparatorBinding;
import app.binding.ShimmerPackageBinding;
import app.binding.ItemMyContentComingSoonBindingSw720dpImpl;
import app.binding.SimpleTextBinding;
import app.binding.SingleTextBinding;
import app.binding.StoreSearchBindingImpl;
import app.binding.StoreSearchBindingSw720dpImpl;
import app.binding.TagBinding;
import app.binding.TextContentBinding;
import app.binding.TooltipBinding;
import app.binding.TrendingItemBindingImpl;
import app.binding.TrendingItemBindingSw600dpImpl;
import app.binding.TrendingItemBindingSw720dpImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a layout takes two matching edits: a put in the static block with the next unused
 * positive number, and a case with that number in getDataBinder. A put without a case passes the
 * lookup but falls out of the switch and returns null. A case without a put is never reached.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal ids switched on in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new instances of both mappers, the androidx base
    // adapters mapper first and the com.torvador.ivs mapper second. Nothing is cached between
    // calls.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvador.ivs.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * Builds the binding object for one inflated layout. internalId is used as a key into
   * INTERNAL_LAYOUT_ID_LOOKUP, whose keys are R.layout ids, so the caller passes the layout
   * resource id. The value found selects a case, and the root view's tag selects the screen-width
   * variant within it. An id not in the table gives null. A registered id throws when the tag is
   * null or names none of the three variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId) {
    // SparseIntArray.get yields 0 for a missing key, and every value put in the static block is 1
    // to 31. A result above 0 therefore means the layout is registered here, and 0 skips straight
    // to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if (localizedLayoutId > 0) {
      // The tag is only read for registered layouts. The comparisons below expect it to be the
      // resource folder, a slash, the layout name and "_0".
      Object tag = view.getTag();
      // Without a tag the variant cannot be told apart, so the method fails at once instead of
      // falling back to the plain layout's binding.
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      // Every case tests the same three tags: the plain layout folder, layout-sw600dp and
      // layout-sw720dp. The three literals differ, so the order of the tests within a case does
      // not change the result. equals is called on the literal, so a tag that is not a String
      // fails all three tests and reaches the IllegalArgumentException rather than a cast error.
      switch (localizedLayoutId) {
        // Example: R.layout.activity_store_search maps to 1. A tag of
        // "layout-sw720dp/activity_store_search_0" returns StoreSearchBindingSw720dpImpl. A tag
        // from any other folder, such as "layout-land/activity_store_search_0", passes all three
        // tests and throws.
        case 1:
          if ("layout/activity_store_search_0".equals(tag))
            return new StoreSearchBindingImpl(component, view); 
          if ("layout-sw600dp/activity_store_search_0".equals(tag))
            return new SearchActivityBinding(component, view); 
          if ("layout-sw720dp/activity_store_search_0".equals(tag))
            return new StoreSearchBindingSw720dpImpl(component, view); 
          // The message carries the received tag. A variant of a layout placed in a new resource
          // folder needs its own branch in that layout's case, or inflating it fails here.
          throw new IllegalArgumentException("The tag for activity_store_search is invalid. Received: " + tag);
        case 2:
          if ("layout/content_filter_dialog_fragment_0".equals(tag))
            return new FilterPanelBinding(component, view); 
          if ("layout-sw600dp/content_filter_dialog_fragment_0".equals(tag))
            return new ContentFilterDialogBindingSw600dpImpl(component, view); 
          if ("layout-sw720dp/content_filter_dialog_fragment_0".equals(tag))
            return new FilterBinding(component, view); 
          throw new IllegalArgumentException("The tag for content_filter_dialog_fragment is invalid. Received: " + tag);
        // Example: on a screen whose smallest width is 700dp, Android picks the layout-sw600dp
        // folder. The tag then reads "layout-sw600dp/content_item_filter_list_0", and
        // CheckedFilterItemBinding is returned. At a smallest width of 720dp or more, the sw720dp
        // branch applies instead.
        case 3:
          if ("layout/content_item_filter_list_0".equals(tag))
            return new ContentItemFilterListBindingImpl(component, view); 
          if ("layout-sw600dp/content_item_filter_list_0".equals(tag))
            return new CheckedFilterItemBinding(component, view); 
          if ("layout-sw720dp/content_item_filter_list_0".equals(tag))
            return new ContentItemFilterListBindingSw720dpImpl(component, view); 
          throw new IllegalArgumentException("The tag for content_item_filter_list is invalid. Received: " + tag);
        case 4:
          if ("layout-sw720dp/content_item_filter_sort_0".equals(tag))
            return new FilterSortBindingSw720dpImpl(component, view); 
          if ("layout-sw600dp/content_item_filter_sort_0".equals(tag))
            return new CheckableTextBinding(component, view); 
          if ("layout/content_item_filter_sort_0".equals(tag))
            return new FilterSortBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for content_item_filter_sort is invalid. Received: " + tag);
        case 5:
          if ("layout-sw720dp/content_item_filter_sub_list_0".equals(tag))
            return new ConsentCheckboxBinding(component, view); 
          if ("layout-sw600dp/content_item_filter_sub_list_0".equals(tag))
            return new FilterSubListBindingSw600dpImpl(component, view); 
          if ("layout/content_item_filter_sub_list_0".equals(tag))
            return new CheckBoxBinding(component, view); 
          throw new IllegalArgumentException("The tag for content_item_filter_sub_list is invalid. Received: " + tag);
        case 6:
          if ("layout/content_item_recent_search_0".equals(tag))
            return new ContentItemRecentSearchBindingImpl(component, view); 
          if ("layout-sw600dp/content_item_recent_search_0".equals(tag))
            return new IconTextBinding(component, view); 
          if ("layout-sw720dp/content_item_recent_search_0".equals(tag))
            return new ItemIconTextBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for content_item_recent_search is invalid. Received: " + tag);
        case 7:
          if ("layout/content_item_recent_suggession_0".equals(tag))
            return new ItemTagBinding(component, view); 
          if ("layout-sw720dp/content_item_recent_suggession_0".equals(tag))
            return new IconTagBinding(component, view); 
          if ("layout-sw600dp/content_item_recent_suggession_0".equals(tag))
            return new RecentSuggestionItemBindingSw600dpImpl(component, view); 
          throw new IllegalArgumentException("The tag for content_item_recent_suggession is invalid. Received: " + tag);
        case 8:
          if ("layout/content_item_search_0".equals(tag))
            return new TagBinding(component, view); 
          if ("layout-sw600dp/content_item_search_0".equals(tag))
            return new ItemCouponBinding(component, view); 
          if ("layout-sw720dp/content_item_search_0".equals(tag))
            return new ExpiryTagBinding(component, view); 
          throw new IllegalArgumentException("The tag for content_item_search is invalid. Received: " + tag);
        case 9:
          if ("layout/content_item_search_tag_0".equals(tag))
            return new CheckedItemBinding(component, view); 
          if ("layout-sw600dp/content_item_search_tag_0".equals(tag))
            return new SearchTagBindingSw600dpImpl(component, view); 
          if ("layout-sw720dp/content_item_search_tag_0".equals(tag))
            return new CheckedTextBinding(component, view); 
          throw new IllegalArgumentException("The tag for content_item_search_tag is invalid. Received: " + tag);
        // Example: a view inflated from the plain layout folder carries
        // "layout/content_recent_search_fragment_0". It skips the two qualified tests and gets
        // RecentSearchBinding.
        case 10:
          if ("layout-sw720dp/content_recent_search_fragment_0".equals(tag))
            return new RecentSearchFragmentBindingSw720dpImpl(component, view); 
          if ("layout-sw600dp/content_recent_search_fragment_0".equals(tag))
            return new RecentSearchListBinding(component, view); 
          if ("layout/content_recent_search_fragment_0".equals(tag))
            return new RecentSearchBinding(component, view); 
          throw new IllegalArgumentException("The tag for content_recent_search_fragment is invalid. Received: " + tag);
        case 11:
          if ("layout-sw600dp/content_search_activity_0".equals(tag))
            return new ContentSearchBinding(component, view); 
          if ("layout-sw720dp/content_search_activity_0".equals(tag))
            return new ContentSearchActivityBindingSw720dpImpl(component, view); 
          if ("layout/content_search_activity_0".equals(tag))
            return new ContentSearchActivityBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for content_search_activity is invalid. Received: " + tag);
        case 12:
          if ("layout/content_search_fragment_0".equals(tag))
            return new SearchResultsBinding(component, view); 
          if ("layout-sw720dp/content_search_fragment_0".equals(tag))
            return new ContentSearchFragmentBindingSw720dpImpl(component, view); 
          if ("layout-sw600dp/content_search_fragment_0".equals(tag))
            return new ContentSearchFragmentBindingSw600dpImpl(component, view); 
          throw new IllegalArgumentException("The tag for content_search_fragment is invalid. Received: " + tag);
        case 13:
          if ("layout/item_manage_exam_list_0".equals(tag))
            return new ItemCheckBoxBinding(component, view); 
          if ("layout-sw720dp/item_manage_exam_list_0".equals(tag))
            return new CheckboxBinding(component, view); 
          if ("layout-sw600dp/item_manage_exam_list_0".equals(tag))
            return new CheckableItemBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_manage_exam_list is invalid. Received: " + tag);
        case 14:
          if ("layout-sw600dp/item_my_content_collapsed_0".equals(tag))
            return new ItemMyContentCollapsedBindingSw600dpImpl(component, view); 
          if ("layout-sw720dp/item_my_content_collapsed_0".equals(tag))
            return new SectionCardBinding(component, view); 
          if ("layout/item_my_content_collapsed_0".equals(tag))
            return new LiveClassCardBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_my_content_collapsed is invalid. Received: " + tag);
        case 15:
          if ("layout-sw720dp/item_my_content_coming_soon_0".equals(tag))
            return new ItemCardActionBindingImpl(component, view); 
          if ("layout-sw600dp/item_my_content_coming_soon_0".equals(tag))
            return new ExamCardBinding(component, view); 
          if ("layout/item_my_content_coming_soon_0".equals(tag))
            return new ImageCardBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_my_content_coming_soon is invalid. Received: " + tag);
        case 16:
          if ("layout-sw720dp/item_my_content_coming_soon_layout_0".equals(tag))
            return new ItemMyContentComingSoonBindingSw720dpImpl(component, view); 
          if ("layout-sw600dp/item_my_content_coming_soon_layout_0".equals(tag))
            return new ShimmerPackageBinding(component, view); 
          if ("layout/item_my_content_coming_soon_layout_0".equals(tag))
            return new ItemPackageShimmerBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_my_content_coming_soon_layout is invalid. Received: " + tag);
        // Cases 17 and 18 take all three of their binding classes from the binding package, per
        // the imports. The other cases use app.binding.
        case 17:
          if ("layout/item_my_content_common_layout_0".equals(tag))
            return new ItemMyContentCommonBinding(component, view); 
          if ("layout-sw600dp/item_my_content_common_layout_0".equals(tag))
            return new ItemMyContentCommonBindingSw600dpImpl(component, view); 
          if ("layout-sw720dp/item_my_content_common_layout_0".equals(tag))
            return new ItemMyContentCommonBindingSw720dpImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_my_content_common_layout is invalid. Received: " + tag);
        case 18:
          if ("layout/item_my_content_extended_0".equals(tag))
            return new ItemMyContentExtendedBinding(component, view); 
          if ("layout-sw720dp/item_my_content_extended_0".equals(tag))
            return new ItemMyContentExtendedBindingSw720dpImpl(component, view); 
          if ("layout-sw600dp/item_my_content_extended_0".equals(tag))
            return new ItemMyContentExtendedBindingSw600dpImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_my_content_extended is invalid. Received: " + tag);
        case 19:
          if ("layout-sw600dp/item_my_content_grid_layout_0".equals(tag))
            return new PackageShimmerBinding(component, view); 
          if ("layout-sw720dp/item_my_content_grid_layout_0".equals(tag))
            return new MyContentGridItemBindingSw720dpImpl(component, view); 
          if ("layout/item_my_content_grid_layout_0".equals(tag))
            return new PackageShimmerCollapsedBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_my_content_grid_layout is invalid. Received: " + tag);
        case 20:
          if ("layout-sw720dp/item_my_content_title_seperator_0".equals(tag))
            return new ContentTitleSeparatorBindingSw720dpImpl(component, view); 
          if ("layout-sw600dp/item_my_content_title_seperator_0".equals(tag))
            return new PpcTooltipBinding(component, view); 
          if ("layout/item_my_content_title_seperator_0".equals(tag))
            return new TooltipBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_my_content_title_seperator is invalid. Received: " + tag);
        case 21:
          if ("layout-sw600dp/item_onbaording_exam_wrapper_bar_0".equals(tag))
            return new ExamItemBindingSw600dpImpl(component, view); 
          if ("layout/item_onbaording_exam_wrapper_bar_0".equals(tag))
            return new ExamItemBindingImpl(component, view); 
          if ("layout-sw720dp/item_onbaording_exam_wrapper_bar_0".equals(tag))
            return new ExamItemBindingSw720dpImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_onbaording_exam_wrapper_bar is invalid. Received: " + tag);
        case 22:
          if ("layout-sw720dp/item_onboarding_exam_bar_0".equals(tag))
            return new ItemExamBindingSw720dpImpl(component, view); 
          if ("layout-sw600dp/item_onboarding_exam_bar_0".equals(tag))
            return new ItemExamBindingSw600dpImpl(component, view); 
          if ("layout/item_onboarding_exam_bar_0".equals(tag))
            return new ItemExamBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_onboarding_exam_bar is invalid. Received: " + tag);
        case 23:
          if ("layout/item_onboarding_language_bar_0".equals(tag))
            return new LanguageBaseBindingImpl(component, view); 
          if ("layout-sw600dp/item_onboarding_language_bar_0".equals(tag))
            return new LanguageItemBinding(component, view); 
          if ("layout-sw720dp/item_onboarding_language_bar_0".equals(tag))
            return new LanguageBaseBindingSw720dpImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_onboarding_language_bar is invalid. Received: " + tag);
        case 24:
          if ("layout-sw600dp/item_primary_filters_0".equals(tag))
            return new PrimaryFilterItemBindingSw600dpImpl(component, view); 
          if ("layout-sw720dp/item_primary_filters_0".equals(tag))
            return new PrimaryFilterItemBindingSw720dpImpl(component, view); 
          if ("layout/item_primary_filters_0".equals(tag))
            return new FilterItemBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_primary_filters is invalid. Received: " + tag);
        case 25:
          if ("layout/item_recent_search_0".equals(tag))
            return new SeparatorBinding(component, view); 
          if ("layout-sw720dp/item_recent_search_0".equals(tag))
            return new ClickableTextBinding(component, view); 
          if ("layout-sw600dp/item_recent_search_0".equals(tag))
            return new ClickableItemBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
        case 26:
          if ("layout-sw720dp/item_trending_search_0".equals(tag))
            return new TrendingItemBindingSw720dpImpl(component, view); 
          if ("layout-sw600dp/item_trending_search_0".equals(tag))
            return new TrendingItemBindingSw600dpImpl(component, view); 
          if ("layout/item_trending_search_0".equals(tag))
            return new TrendingItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_trending_search is invalid. Received: " + tag);
        case 27:
          if ("layout/item_your_exam_list_0".equals(tag))
            return new ItemCardActionAltBindingImpl(component, view); 
          if ("layout-sw600dp/item_your_exam_list_0".equals(tag))
            return new CategoryItemBinding(component, view); 
          if ("layout-sw720dp/item_your_exam_list_0".equals(tag))
            return new OptionCardBinding(component, view); 
          throw new IllegalArgumentException("The tag for item_your_exam_list is invalid. Received: " + tag);
        case 28:
          if ("layout-sw600dp/layout_common_search_0".equals(tag))
            return new CommonListBinding(component, view); 
          if ("layout-sw720dp/layout_common_search_0".equals(tag))
            return new SearchItemBinding(component, view); 
          if ("layout/layout_common_search_0".equals(tag))
            return new RecyclerItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for layout_common_search is invalid. Received: " + tag);
        case 29:
          if ("layout-sw600dp/no_result_found_store_search_0".equals(tag))
            return new SearchEmptyStateBinding(component, view); 
          if ("layout-sw720dp/no_result_found_store_search_0".equals(tag))
            return new SearchLayoutBinding(component, view); 
          if ("layout/no_result_found_store_search_0".equals(tag))
            return new SearchEmptyBinding(component, view); 
          throw new IllegalArgumentException("The tag for no_result_found_store_search is invalid. Received: " + tag);
        case 30:
          if ("layout/product_item_view_0".equals(tag))
            return new ProductItemViewBindingImpl(component, view); 
          if ("layout-sw600dp/product_item_view_0".equals(tag))
            return new ProductItemViewBindingSw600dpImpl(component, view); 
          if ("layout-sw720dp/product_item_view_0".equals(tag))
            return new ProductCardBinding(component, view); 
          throw new IllegalArgumentException("The tag for product_item_view is invalid. Received: " + tag);
        // 31 is the highest number in the table. A new layout would take 32, both here as a case
        // and in the static block.
        case 31:
          if ("layout-sw720dp/tooltip_ppc_pin_0".equals(tag))
            return new SimpleTextBinding(component, view); 
          if ("layout-sw600dp/tooltip_ppc_pin_0".equals(tag))
            return new TextContentBinding(component, view); 
          if ("layout/tooltip_ppc_pin_0".equals(tag))
            return new SingleTextBinding(component, view); 
          throw new IllegalArgumentException("The tag for tooltip_ppc_pin is invalid. Received: " + tag);
      } 
    } 
    // Reached only when the id is not in the table. Every case from 1 to 31 either returns or
    // throws inside the switch, and no other positive value is ever stored.
    return null;
  }
  
  /**
   * The multi-root form. Past its checks it returns null in every case, because no case here
   * builds a binding from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int internalId) {
    // The length check runs before views[0] is read. A null or empty array therefore returns null
    // instead of raising an exception.
    if (views == null || views.length == 0)
      return null; 
    // Only the first view's tag is inspected, and only for a registered id. An unregistered id
    // with untagged views still returns null rather than throwing.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(internalId) > 0 && views[0].getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    return null;
  }

  /** The layout id named by a root view's tag, e.g. "layout-sw600dp/item_recent_search_0"; 0 if not registered here. */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 answer as an unregistered one.
    if (tag == null) return 0;
    // The layout name lies between the first slash and the last underscore, which strips the
    // folder and the trailing index. For "layout-sw600dp/item_recent_search_0", slash is 14 and
    // end is 33, giving "item_recent_search". Underscores inside the name survive because the last
    // one is used.
    int slash = tag.indexOf('/');
    int end = tag.lastIndexOf('_');
    // Example: "layout/foo" has slash 6 and end -1, so it returns 0 without any reflection. A tag
    // with no slash is rejected the same way.
    if (slash < 0 || end <= slash) return 0;
    try {
      // R.layout fields are static, so getInt(null) reads them without an instance. A name with no
      // matching field throws NoSuchFieldException, which the catch turns into 0. The folder
      // before the slash is never checked, so "layout-land/item_recent_search_0" yields the same
      // id as the plain tag.
      int id = R.layout.class.getField(tag.substring(slash + 1, end)).getInt(null);
      // The field must also be registered in the table, so an existing R.layout field that was
      // never put there still yields 0.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // A missing field and a failed access both end as 0, the same answer as a malformed tag.
      return 0;
    }
  }

  /** The name of a binding variable id of resources.BR, or null for an unknown id. */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans every public field of resources.BR on each call, so the cost grows with the number of
    // binding variables. The first field whose value equals localId wins. The order in which
    // getFields lists fields is not fixed, so if two fields share a value, either name may come
    // back.
    for (java.lang.reflect.Field field : resources.BR.class.getFields()) {
      try {
        // A field that cannot be read is skipped, and the scan goes on with the next one.
        if (field.getInt(null) == localId) return field.getName();
      } catch (IllegalAccessException ignored) {
      }
    }
    return null;
  }
  
  static {
    // Runs once when the class is initialized, before any method can read the table. Each value
    // must be positive, because get returns 0 for absent keys. Each value must also be unique,
    // because getDataBinder switches on it. The 31 entries match the initial capacity given to the
    // SparseIntArray constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_search, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_filter_dialog_fragment, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item_filter_list, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item_filter_sort, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item_filter_sub_list, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item_recent_search, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item_recent_suggession, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item_search, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item_search_tag, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_recent_search_fragment, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_search_activity, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_search_fragment, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manage_exam_list, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_content_collapsed, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_content_coming_soon, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_content_coming_soon_layout, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_content_common_layout, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_content_extended, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_content_grid_layout, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_content_title_seperator, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onbaording_exam_wrapper_bar, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding_exam_bar, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding_language_bar, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_primary_filters, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_search, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_search, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_exam_list, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_search, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_result_found_store_search, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_view, 30);
    // This is the last entry. Its number must stay equal to the last case label in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tooltip_ppc_pin, 31);
  }
}
