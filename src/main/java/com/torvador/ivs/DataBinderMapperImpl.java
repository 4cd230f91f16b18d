/*
 * Maps layout resource ids and root-view tags to generated data-binding classes for nineteen
 * layouts. Each layout has a default, an sw600dp and an sw720dp variant. A static SparseIntArray
 * turns a resource id into a 1-based index, and getDataBinder switches on that index, then
 * compares the view's tag to pick one of three binding constructors. getLayoutId works the other
 * way: it strips a tag down to its layout name and scans the same array against LAYOUT_NAMES, so
 * that array's order must follow the index constants. collectDependencies gives the data-binding
 * runtime one further mapper, and convertBrIdToString names two binding variable ids.
 */
package com.torvador.ivs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutIds;

import app.binding2.ContainerFragmentBinding;
import app.binding2.DataSaverBinding;
import app.binding2.SingleContainerBinding;
import app.binding2.ElmeVioBinding;
import app.binding2.FragmentContainerBinding;
import app.binding2.PlayerTitleBinding;
import app.binding2.PlayerScreenBinding;
import app.binding2.PlayerTitleBindingSw600dpImpl;
import app.binding2.PlayerBindingImpl;
import app.binding2.QualityOptionsSheetBindingImpl;
import app.binding2.PlayerTitleBindingImpl;
import app.binding2.AnswerItemBinding;
import app.binding2.QualityOptionsSheetBindingSw600dpImpl;
import app.binding2.QualityOptionsBinding;
import app.binding2.TopicStartingSoonBinding;
import app.binding2.AnswerItemBindingSw600dpImpl;
import app.binding2.TopicStartingSoonBindingSw600dpImpl;
import app.binding2.AnswerOptionBindingImpl;
import app.binding2.RowChatMessageItemBinding;
import app.binding2.TopicStartingBindingImpl;
import app.binding2.RowChatMessageItemSw600dpBinding;
import app.binding2.ErrorStateBindingImpl;
import app.binding2.ConnectingBindingImpl;
import app.binding2.RowChatMessageItemSw720dpBinding;
import app.binding2.ErrorStateBindingSw600dpImpl;
import app.binding2.ConnectingBindingSw600dpImpl;
import app.binding2.ErrorStateBindingSw720dpImpl;
import app.binding2.RowChatPinMessageItemBinding;
import app.binding2.ConnectingBindingSw720dpImpl;
import app.binding2.RowChatPinMessageItemSw600dpBinding;
import app.binding2.FragmentChatBindingImpl;
import app.binding2.RowChatPinMessageItemSw720dpBinding;
import app.binding2.FragmentChatBindingSw600dpImpl;
import app.binding2.FragmentChatBindingSw720dpImpl;
import app.binding2.RowPrivateChatMessageItemBindingImpl;
import app.binding2.PinnedMessagesBinding;
import app.binding2.ViewPinMessagesBindingImpl;
import app.binding2.ViewPinMessagesBindingSw600dpImpl;
import app.binding2.RowPrivateChatMessageItemBindingSw600dpImpl;
import app.binding2.ChatMessageRowBinding;
import app.binding2.VideoPlayerControlsBinding;
import app.binding2.PlayerControlsBindingSw600dpImpl;
import app.binding2.RateDialogBinding;
import app.binding2.RadioOptionBinding;
import app.binding2.PlayerOverlayBinding;
import app.binding2.RadioRowBinding;
import app.binding2.RadioItemBinding;
import app.binding2.PlayerWithErrorBinding;
import app.binding2.IssueReportBindingImpl;
import app.binding2.DataSaverItemBindingSw600dpImpl;
import app.binding2.IssueReportBindingSw600dpImpl;
import app.binding2.DataSaverItemBindingImpl;
import app.binding2.IssueReportBindingSw720dpImpl;
import app.binding2.PlayerWithErrorBindingSw720dpImpl;
import app.binding2.PlayerWithErrorBindingSw600dpImpl;
import app.binding2.FeedbackFormBinding;
import app.binding2.FeedbackFormBindingSw600dpImpl;

/**
 * Overrides the androidx DataBinderMapper hooks. The class holds no instance state, so every
 * instance answers the same way, from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean that
   * a layout is not handled here. getLayoutId also reads LAYOUT_NAMES at index minus one, so index
   * 1 reads slot 0, "activity_ivs_player".
   */
  private static final int LAYOUT_ACTIVITYIVSPLAYER = 1;

  private static final int LAYOUT_ANSWERLISTITEM = 2;

  private static final int LAYOUT_ERRORLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTCHAT = 4;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 5;

  private static final int LAYOUT_FRAGMENTREPORT = 6;

  private static final int LAYOUT_PLAYERCHATWINDOW = 7;

  private static final int LAYOUT_PLAYERQUALITYSHEET = 8;

  private static final int LAYOUT_ROWCHATMESSAGEITEM = 9;

  private static final int LAYOUT_ROWCHATPINMESSAGEITEM = 10;

  private static final int LAYOUT_ROWPRIVATECHATMESSAGEITEM = 11;

  private static final int LAYOUT_ROWREPORTSINGLEITEM = 12;

  private static final int LAYOUT_SELECTORLISTITEM = 13;

  private static final int LAYOUT_VIDEOOFFLAYOUT = 14;

  private static final int LAYOUT_VIEWCONNECTING = 15;

  private static final int LAYOUT_VIEWLOADING = 16;

  private static final int LAYOUT_VIEWPINMESSAGES = 17;

  private static final int LAYOUT_VIEWPLAYERCONTROLS = 18;

  /**
   * Highest index. LAYOUT_NAMES must hold one name for each index up to this one, or getLayoutId
   * reads past the end of the array and throws ArrayIndexOutOfBoundsException. A new layout
   * therefore needs a constant, a put below, a name at the matching slot and a switch case.
   */
  private static final int LAYOUT_VIEWVIDEOPLAYER = 19;

  /**
   * Public and mutable, so any code that puts into it changes which layouts both getDataBinder and
   * getLayoutId recognise. The initial capacity of 19 matches the nineteen puts in the static
   * block, so loading the class does not grow it.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(19);

  static {
    // Keys are resource ids from LayoutIds, and values are the indexes above. Putting the same
    // resource id twice keeps only the last index, which would leave one case unreachable.
    layoutIndexes.put(LayoutIds.activity_ivs_player, LAYOUT_ACTIVITYIVSPLAYER);
    layoutIndexes.put(LayoutIds.answer_list_item, LAYOUT_ANSWERLISTITEM);
    layoutIndexes.put(LayoutIds.error_layout, LAYOUT_ERRORLAYOUT);
    layoutIndexes.put(LayoutIds.fragment_chat, LAYOUT_FRAGMENTCHAT);
    layoutIndexes.put(LayoutIds.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    layoutIndexes.put(LayoutIds.fragment_report, LAYOUT_FRAGMENTREPORT);
    layoutIndexes.put(LayoutIds.player_chat_window, LAYOUT_PLAYERCHATWINDOW);
    layoutIndexes.put(LayoutIds.player_quality_sheet, LAYOUT_PLAYERQUALITYSHEET);
    layoutIndexes.put(LayoutIds.row_chat_message_item, LAYOUT_ROWCHATMESSAGEITEM);
    layoutIndexes.put(LayoutIds.row_chat_pin_message_item,
        LAYOUT_ROWCHATPINMESSAGEITEM);
    layoutIndexes.put(LayoutIds.row_private_chat_message_item,
        LAYOUT_ROWPRIVATECHATMESSAGEITEM);
    layoutIndexes.put(LayoutIds.row_report_single_item, LAYOUT_ROWREPORTSINGLEITEM);
    layoutIndexes.put(LayoutIds.selector_list_item, LAYOUT_SELECTORLISTITEM);
    layoutIndexes.put(LayoutIds.video_off_layout, LAYOUT_VIDEOOFFLAYOUT);
    layoutIndexes.put(LayoutIds.view_connecting, LAYOUT_VIEWCONNECTING);
    layoutIndexes.put(LayoutIds.view_loading, LAYOUT_VIEWLOADING);
    layoutIndexes.put(LayoutIds.view_pin_messages, LAYOUT_VIEWPINMESSAGES);
    layoutIndexes.put(LayoutIds.view_player_controls, LAYOUT_VIEWPLAYERCONTROLS);
    layoutIndexes.put(LayoutIds.view_video_player, LAYOUT_VIEWVIDEOPLAYER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added. A new list is built on each call, so a caller that
    // changes it does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the binding library's own base-adapters mapper on every call. Returning it
    // lets the runtime also resolve the layouts and ids that mapper knows.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a single root view. Unknown layout ids give null, known ids require a
   * tag on the view, and the tag's folder prefix picks the variant. Example:
   * LayoutIds.fragment_chat maps to 4, and a tag of "layout-sw600dp/fragment_chat_0" returns a
   * FragmentChatBindingSw600dpImpl built on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the check below treats that as a layout
    // this mapper does not own.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for owned layouts, so a view without a tag from some other layout
      // falls through to null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case makes three exact equals checks against distinct strings, so their order does
      // not change the result. A non-null tag that matches none of them throws
      // IllegalArgumentException with the tag in its message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIVSPLAYER: {
          // Tags give the resource folder, the layout file name and a _0 suffix. sw600dp and
          // sw720dp are Android smallest-width qualifiers, so which of the three strings arrives
          // depends on the configuration the view was inflated under.
          if ("layout/activity_ivs_player_0".equals(tag)) {
            return new ElmeVioBinding(bindingComponent, view);
          }
          if ("layout-sw720dp/activity_ivs_player_0".equals(tag)) {
            return new PlayerBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_ivs_player_0".equals(tag)) {
            return new PlayerScreenBinding(bindingComponent, view);
          }
          // Reached for a tag from any folder not listed here, such as a hypothetical
          // "layout-land/activity_ivs_player_0", because only the default, sw600dp and sw720dp
          // folders are matched.
          throw new IllegalArgumentException("The tag for activity_ivs_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWERLISTITEM: {
          if ("layout-sw600dp/answer_list_item_0".equals(tag)) {
            return new AnswerItemBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout-sw720dp/answer_list_item_0".equals(tag)) {
            return new AnswerOptionBindingImpl(bindingComponent, view);
          }
          if ("layout/answer_list_item_0".equals(tag)) {
            return new AnswerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for answer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORLAYOUT: {
          if ("layout-sw720dp/error_layout_0".equals(tag)) {
            return new ErrorStateBindingSw720dpImpl(bindingComponent, view);
          }
          if ("layout/error_layout_0".equals(tag)) {
            return new ErrorStateBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp/error_layout_0".equals(tag)) {
            return new ErrorStateBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout-sw720dp/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingSw720dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        // Here the sw720dp folder builds RateDialogBinding, while the other two folders build
        // FeedbackFormBinding classes. Renaming a variant class means changing only its
        // constructor call in this case.
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout-sw720dp/fragment_feedback_0".equals(tag)) {
            return new RateDialogBinding(bindingComponent, view);
          }
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FeedbackFormBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/fragment_feedback_0".equals(tag)) {
            return new FeedbackFormBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if ("layout-sw600dp/fragment_report_0".equals(tag)) {
            return new IssueReportBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout-sw720dp/fragment_report_0".equals(tag)) {
            return new IssueReportBindingSw720dpImpl(bindingComponent, view);
          }
          if ("layout/fragment_report_0".equals(tag)) {
            return new IssueReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        // All three variants of player_chat_window build container bindings, each under its own
        // class name. The tag alone decides which one is built.
        case  LAYOUT_PLAYERCHATWINDOW: {
          if ("layout-sw600dp/player_chat_window_0".equals(tag)) {
            return new SingleContainerBinding(bindingComponent, view);
          }
          if ("layout-sw720dp/player_chat_window_0".equals(tag)) {
            return new FragmentContainerBinding(bindingComponent, view);
          }
          if ("layout/player_chat_window_0".equals(tag)) {
            return new ContainerFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_chat_window is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERQUALITYSHEET: {
          if ("layout/player_quality_sheet_0".equals(tag)) {
            return new QualityOptionsSheetBindingImpl(bindingComponent, view);
          }
          if ("layout-sw720dp/player_quality_sheet_0".equals(tag)) {
            return new QualityOptionsBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/player_quality_sheet_0".equals(tag)) {
            return new QualityOptionsSheetBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_quality_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHATMESSAGEITEM: {
          if ("layout-sw720dp/row_chat_message_item_0".equals(tag)) {
            return new RowChatMessageItemSw720dpBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/row_chat_message_item_0".equals(tag)) {
            return new RowChatMessageItemSw600dpBinding(bindingComponent, view);
          }
          if ("layout/row_chat_message_item_0".equals(tag)) {
            return new RowChatMessageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_chat_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHATPINMESSAGEITEM: {
          if ("layout/row_chat_pin_message_item_0".equals(tag)) {
            return new RowChatPinMessageItemBinding(bindingComponent, view);
          }
          if ("layout-sw720dp/row_chat_pin_message_item_0".equals(tag)) {
            return new RowChatPinMessageItemSw720dpBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/row_chat_pin_message_item_0".equals(tag)) {
            return new RowChatPinMessageItemSw600dpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_chat_pin_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRIVATECHATMESSAGEITEM: {
          if ("layout/row_private_chat_message_item_0".equals(tag)) {
            return new RowPrivateChatMessageItemBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp/row_private_chat_message_item_0".equals(tag)) {
            return new RowPrivateChatMessageItemBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout-sw720dp/row_private_chat_message_item_0".equals(tag)) {
            return new ChatMessageRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_private_chat_message_item is invalid. Received: " + tag);
        }
        // The row_report_single_item variants map to the RadioRowBinding, RadioItemBinding and
        // RadioOptionBinding classes, by folder sw600dp, sw720dp and default in that order.
        case  LAYOUT_ROWREPORTSINGLEITEM: {
          if ("layout-sw600dp/row_report_single_item_0".equals(tag)) {
            return new RadioRowBinding(bindingComponent, view);
          }
          if ("layout-sw720dp/row_report_single_item_0".equals(tag)) {
            return new RadioItemBinding(bindingComponent, view);
          }
          if ("layout/row_report_single_item_0".equals(tag)) {
            return new RadioOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_report_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTORLISTITEM: {
          if ("layout-sw600dp/selector_list_item_0".equals(tag)) {
            return new DataSaverItemBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout/selector_list_item_0".equals(tag)) {
            return new DataSaverItemBindingImpl(bindingComponent, view);
          }
          if ("layout-sw720dp/selector_list_item_0".equals(tag)) {
            return new DataSaverBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for selector_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOOFFLAYOUT: {
          if ("layout-sw720dp/video_off_layout_0".equals(tag)) {
            return new PlayerTitleBindingImpl(bindingComponent, view);
          }
          if ("layout/video_off_layout_0".equals(tag)) {
            return new PlayerTitleBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/video_off_layout_0".equals(tag)) {
            return new PlayerTitleBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_off_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONNECTING: {
          if ("layout-sw600dp/view_connecting_0".equals(tag)) {
            return new TopicStartingSoonBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout-sw720dp/view_connecting_0".equals(tag)) {
            return new TopicStartingBindingImpl(bindingComponent, view);
          }
          if ("layout/view_connecting_0".equals(tag)) {
            return new TopicStartingSoonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADING: {
          if ("layout-sw600dp/view_loading_0".equals(tag)) {
            return new ConnectingBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout-sw720dp/view_loading_0".equals(tag)) {
            return new ConnectingBindingSw720dpImpl(bindingComponent, view);
          }
          if ("layout/view_loading_0".equals(tag)) {
            return new ConnectingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPINMESSAGES: {
          if ("layout-sw720dp/view_pin_messages_0".equals(tag)) {
            return new PinnedMessagesBinding(bindingComponent, view);
          }
          if ("layout/view_pin_messages_0".equals(tag)) {
            return new ViewPinMessagesBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp/view_pin_messages_0".equals(tag)) {
            return new ViewPinMessagesBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_pin_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYERCONTROLS: {
          if ("layout/view_player_controls_0".equals(tag)) {
            return new VideoPlayerControlsBinding(bindingComponent, view);
          }
          if ("layout-sw720dp/view_player_controls_0".equals(tag)) {
            return new PlayerOverlayBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/view_player_controls_0".equals(tag)) {
            return new PlayerControlsBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_player_controls is invalid. Received: " + tag);
        }
        // Last index, 19. Every case from 1 to 19 either returns or throws, so no case falls
        // through to the null below.
        case  LAYOUT_VIEWVIDEOPLAYER: {
          if ("layout-sw720dp/view_video_player_0".equals(tag)) {
            return new PlayerWithErrorBindingSw720dpImpl(bindingComponent, view);
          }
          if ("layout/view_video_player_0".equals(tag)) {
            return new PlayerWithErrorBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/view_video_player_0".equals(tag)) {
            return new PlayerWithErrorBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is absent from layoutIndexes, or when it maps to an index outside 1
    // to 19.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. A null or empty array returns null
   * before any lookup. For an owned layout, the first view must carry a tag, or a RuntimeException
   * is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read, so the tags of the remaining views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The layout id of a root view's tag, such as "layout-sw600dp/fragment_chat_0"; 0 for a tag of
   * no layout listed above.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects a tag without a folder prefix or the _0 suffix before any substring is taken. For
    // example, "fragment_chat_0", which has no slash, returns 0 rather than a name.
    if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return 0;
    }
    // Cuts after the first slash and drops the two-character suffix, so
    // "layout-sw600dp/fragment_chat_0" gives "fragment_chat". Different folder variants of one
    // layout therefore map to the same resource id.
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    // Linear scan over the array's entries, nineteen as filled above. SparseIntArray keeps its
    // keys in ascending order, and each name is put once, so at most one entry can match.
    for (int i = 0; i < layoutIndexes.size(); i++) {
      int layoutId = layoutIndexes.keyAt(i);
      // valueAt returns the 1-based index, so subtracting one selects the name. For fragment_chat
      // the index is 4, which reads slot 3, "fragment_chat", and the key returned is
      // LayoutIds.fragment_chat.
      if (name.equals(LAYOUT_NAMES[layoutIndexes.valueAt(i) - 1])) {
        return layoutId;
      }
    }
    // The same 0 as for a malformed tag, here for a well-formed tag whose name is not listed, such
    // as "layout/other_0".
    return 0;
  }

  /** Layout names in the order of the LAYOUT_ indexes above. */
  private static final String[] LAYOUT_NAMES = {
      "activity_ivs_player", "answer_list_item", "error_layout", "fragment_chat",
      "fragment_feedback", "fragment_report", "player_chat_window", "player_quality_sheet",
      "row_chat_message_item", "row_chat_pin_message_item", "row_private_chat_message_item",
      "row_report_single_item", "selector_list_item", "video_off_layout", "view_connecting",
      "view_loading", "view_pin_messages", "view_player_controls", "view_video_player"};

  /** The name of a binding variable id of resources.BR; null for an id it does not hold. */
  @Override
  public String convertBrIdToString(int localId) {
    // Compares against ids declared in resources.BR, so the answer follows whatever values that
    // class assigns.
    if (localId == resources.BR._all) {
      return "_all";
    }
    // Only "_all" and "message" are named. Every other id returns null, which callers must handle.
    return localId == resources.BR.message ? "message" : null;
  }
}
