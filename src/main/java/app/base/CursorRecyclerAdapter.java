/*
 * Maps a Cursor to RecyclerView rows, with an optional extra row before the cursor rows and an
 * optional one after them. Each position method shifts the adapter position past the header row
 * before it touches the cursor, and it treats the index equal to cursor.getCount() as the footer.
 * dataValid, set by the constructor, by swapCursor and by CursorChangeObserver, decides whether
 * any rows are reported. The rows at HEADER_TOOLBAR and FOOTER_END_LIST get fixed placeholder
 * layouts, and every other row type goes to the subclass.
 */
package app.base;

import android.app.Activity;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.utils.Utils;

/**
 * RecyclerView.Adapter base class for extensions allowing displaying
 * the result set of a {@link Cursor} in a {@code RecyclerView}.
 * <p>Subclasses must implement<br>
 * {@link #onCreateItemViewHolder(ViewGroup, int, LayoutInflater)}<br>
 * {@link #onBindItem(ItemViewHolder, int, Cursor, int)}
 * </p>
 */
public abstract class CursorRecyclerAdapter<VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {
  /**
   * Used for headerType as well: a headerType of -1 means no header row.
   */
  public static final int FOOTER_NOT_VISIBLE = -1;


  /**
   * Despite the name, a footerType of -3 means no footer row is added; any other footerType adds
   * one row after the cursor rows.
   */
  public static final int FOOTER_VISIBLE = -3;
  public static final int FOOTER_END_LIST = -4;

  private static final int HEADER_TOOLBAR = -2;

  public final Activity activity;
  public Cursor cursor;
  public int headerType;
  public int footerType;
  public final DataSetObserver changeObserver;


  public int idColumn;
  public boolean dataValid;

  public CursorRecyclerAdapter(Activity activity, Cursor cursor, int headerType) {
    this(activity, cursor, headerType, FOOTER_VISIBLE);
  }

  /**
   * Initializes a new CursorRecyclerAdapter with the given {@link Cursor}
   *
   * @param activity A Activity for obtaining a {@link LayoutInflater}
   * @param cursor The Cursor containing the data for this Adapter, can also be null
   * @param headerType header type
   * @param footerType footer type
   */
  public CursorRecyclerAdapter(Activity activity, Cursor cursor, int headerType, int footerType) {
    this.headerType = headerType;
    this.footerType = footerType;
    this.activity = activity;
    this.cursor = cursor;
    this.dataValid = cursor != null;
    // getColumnIndex gives -1 when there is no _id column, while swapCursor uses
    // getColumnIndexOrThrow and requires one.
    this.idColumn = dataValid ? cursor.getColumnIndex("_id") : -1;
    this.changeObserver = new CursorChangeObserver();
    if (this.cursor != null) {
      this.cursor.registerDataSetObserver(changeObserver);
    }
  }

  /**
   * Swaps the {@link Cursor} with the given one, returning the previous one for closing, etc.
   *
   * @param cursor The new {@code Cursor}
   * @return the old {@code Cursor}, or {@code null} if the given cursor is already set
   */
  public Cursor swapCursor(Cursor cursor) {
    // Passing the current cursor returns null, so a null result doesn't always mean there was no
    // previous cursor.
    if (cursor == this.cursor) {
      return null;
    }

    // The old cursor is only unregistered, not closed; the caller owns it and closes it.
    final Cursor oldCursor = this.cursor;
    if (oldCursor != null && changeObserver != null) {
      oldCursor.unregisterDataSetObserver(changeObserver);
    }

    this.cursor = cursor;

    if (this.cursor != null) {
      if (changeObserver != null) {
        this.cursor.registerDataSetObserver(changeObserver);
      }

      this.idColumn = cursor.getColumnIndexOrThrow("_id");
      this.dataValid = true;
      notifyDataSetChanged();
    } else {
      this.idColumn = -1;
      this.dataValid = false;
      notifyDataSetChanged();
    }

    return oldCursor;
  }

  public Cursor getCursor() {
    return cursor;
  }

  @Override
  public int getItemCount() {
    int count = 0;

    if (dataValid) {
      // One header row when headerType is not -1, plus one footer row when footerType is not
      // FOOTER_VISIBLE. With 5 rows, headerType -2 and footerType -4, the count is 5 + 1 + 1 = 7.
      int total = (headerType == FOOTER_NOT_VISIBLE?0:1) + (footerType != FOOTER_VISIBLE?1:0);

      if (cursor != null)
        count=cursor.getCount();

      return count+total;
    }

    return count;
  }

  @Override
  public long getItemId(int position) {
    if (cursor == null) {
      return 0;
    }

      // The header row gets Long.MIN_VALUE and the footer Long.MAX_VALUE, so their ids can't
      // collide with _id values.
      if (headerType != FOOTER_NOT_VISIBLE) {
        if (position==0)
          return Long.MIN_VALUE;
        position--;
      }
      if (footerType != FOOTER_VISIBLE && position == cursor.getCount())
        return Long.MAX_VALUE;

      if (dataValid && cursor.moveToPosition(position))
        return cursor.getLong(idColumn);

    return 0;
  }


  @Override
  public final VH onCreateViewHolder(ViewGroup viewGroup, int type) {
    LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
    // Only these two negative types get built-in placeholder layouts; any other header or footer
    // type, and every cursor row type, is built by the subclass.
    if (type == HEADER_TOOLBAR) {
      View view = inflater.inflate(R.layout.toolbar_size_replacement, viewGroup, false);
      return (VH) new ItemViewHolder(view);

    } if (type == FOOTER_END_LIST) {
      View view = inflater.inflate(R.layout.footer_toolbar_replacement, viewGroup, false);
      return (VH) new ItemViewHolder(view);
    }

    return onCreateItemViewHolder(viewGroup, type, inflater);
  }

  @Override
  public final void onBindViewHolder(VH viewHolder, int position) {
    int type = this.getItemViewType(position);

    if (type == HEADER_TOOLBAR || type == FOOTER_END_LIST) {
      return;
    }
    // Position 0 is the header; the later positions move down one step to index the cursor.
    if (headerType != FOOTER_NOT_VISIBLE) {
      if (position == 0) {
        return;
      }
      position--;
    }

    if (!dataValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }

    if (footerType != FOOTER_VISIBLE && position == cursor.getCount()) {
      return;
    }

    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position);
    }
    // The holder and onBindItem receive the cursor index, not the adapter position.
    viewHolder.setPosition(position);
    onBindItem(viewHolder, position, cursor, type);
  }

  @Override
  public final int getItemViewType(int position) {
    // Sentinel type returned when no cursor data is available.
    int viewType = -111;
    if (!dataValid || cursor == null) {
      return viewType;
    }

    if (headerType != FOOTER_NOT_VISIBLE) {
      // The header and footer rows report headerType and footerType as their view types, and
      // onCreateViewHolder keys its placeholders on these values.
      if (position==0)
        return headerType;
      position --;
    }


    if (footerType != FOOTER_VISIBLE && position == cursor.getCount())
      return footerType;
    // The cursor is left on this row, so getCursorItemViewType can read its columns.
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position+" :: "+cursor.getCount());
    }
    return getCursorItemViewType(position, cursor);
  }

  public Activity getActivity() {
    return activity;
  }

  /**
   * Hook for row-specific view types; the default returns 0 for every cursor row, and subclasses
   * can read the positioned cursor.
   */
  public int getCursorItemViewType(int position, Cursor cursor) {
    return super.getItemViewType(position);
  }

  public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);
  public abstract void onBindItem(VH viewHolder, int position, Cursor cursor, int type);

  /**
   * The {@link DataSetObserver} that performs updates when the underlying {@link Cursor} changes.
   */
  public class CursorChangeObserver extends DataSetObserver {
    @Override
    public void onChanged() {
      super.onChanged();
      // Marks the data valid again after a requery, so the rows come back.
      CursorRecyclerAdapter.this.dataValid = true;
      notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
      super.onInvalidated();
      // When the cursor is invalidated, getItemCount drops to 0 until a later change or swap.
      CursorRecyclerAdapter.this.dataValid = false;
      notifyDataSetChanged();
    }
  }
}
