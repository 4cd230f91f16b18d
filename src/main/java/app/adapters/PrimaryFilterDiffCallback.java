package app.adapters;

import androidx.recyclerview.widget.i_2;

import com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel;

import u20.p_2;

/**
 * Both checks rest on getFilter() alone; the selected flag is in neither comparison.
 */
public final class PrimaryFilterDiffCallback extends i_2.f_2<PrimaryFilterModel> {
    @Override
    public boolean a(PrimaryFilterModel oldItem, PrimaryFilterModel newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return p_2.a(oldItem.getFilter(), newItem.getFilter());
    }

    @Override
    public boolean b(PrimaryFilterModel oldItem, PrimaryFilterModel newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return p_2.a(oldItem.getFilter(), newItem.getFilter());
    }
}
