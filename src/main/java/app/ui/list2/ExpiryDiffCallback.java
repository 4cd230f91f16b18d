package app.ui.list2;

import androidx.recyclerview.widget.i_2;

import app.storefront.content.ContentRecord;

import u20.p_2;

public final class ExpiryDiffCallback extends i_2.f_2<ContentRecord> {

    @Override
    public boolean a(ContentRecord oldItem, ContentRecord newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        // Compares the whole record, not just its identifying fields.
        return p_2.a(oldItem, newItem);
    }

    @Override
    public boolean b(ContentRecord oldItem, ContentRecord newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        // Two records count as the same only when both the content id and the order id match.
        return oldItem.getContentId() == newItem.getContentId() && p_2.a(oldItem.getOrderId(), newItem.getOrderId());
    }
}
