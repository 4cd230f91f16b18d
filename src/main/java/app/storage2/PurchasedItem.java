/*
 * Holds one purchased product's id, title, thumbnail URL, expiry date, expiry day count and ebook
 * count. It is built from arguments, from a cursor row, or with defaults through the mask
 * constructor. Only ebookCount has a setter, so it is the one field updated through a method after
 * construction.
 */
package app.storage2;

import android.database.Cursor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PurchasedItem {

    public int ebookCount;
    public long expireDate;
    public int expireDays;
    public String productId;
    public String thumbnailUrl;
    public String title;

    public PurchasedItem(String productId, String title, String thumbnailUrl, long expireDate, int expireDays, int ebookCount) {
        this.productId = productId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.expireDate = expireDate;
        this.expireDays = expireDays;
        this.ebookCount = ebookCount;
    }

    public int getEbookCount() {
        return this.ebookCount;
    }

    public long getExpireDate() {
        return this.expireDate;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setEbookCount(int ebookCount) {
        this.ebookCount = ebookCount;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public PurchasedItem(String productId, String title, String thumbnailUrl, long expireDate, int expireDays, int ebookCount, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 32 map in order to the six arguments; e.g. mask 12 (8+4) resets thumbnailUrl
        // and expireDate and keeps the other four.
        this((mask & 1) != 0 ? null : productId, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : thumbnailUrl, (mask & 8) != 0 ? 0 : expireDate, (mask & 16) != 0 ? 0 : expireDays, (mask & 32) != 0 ? 0 : ebookCount);
    }

    public PurchasedItem(Cursor cursor) {
        // Maps the columns p_id, _title, thumbnail, item_expire_date, item_expire and ebook_count
        // in order, with item_expire going to expireDays; the cursor must already be on a row.
        this(cursor.getString(cursor.getColumnIndex("p_id")), cursor.getString(cursor.getColumnIndex("_title")), cursor.getString(cursor.getColumnIndex("thumbnail")), cursor.getLong(cursor.getColumnIndex("item_expire_date")), cursor.getInt(cursor.getColumnIndex("item_expire")), cursor.getInt(cursor.getColumnIndex("ebook_count")));
    }

    public PurchasedItem() {
        // Mask 63 sets all six bits, so every field takes its default (null strings and zero
        // numbers) and the passed values are ignored.
        this(null, null, null, 0L, 0, 0, 63, null);
    }

}
