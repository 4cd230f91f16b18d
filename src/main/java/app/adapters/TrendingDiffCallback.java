package app.adapters;

import androidx.recyclerview.widget.i_2;

import com.torvador.modules.nativestore.searchNew.repo.response.TrendingData;

import u20.p_2;

/**
 * Both checks depend on getKey() only. The == true turns the result of p_2.a into a primitive
 * boolean.
 */
public final class TrendingDiffCallback extends i_2.f_2<TrendingData> {
    @Override
    public boolean a(TrendingData oldItem, TrendingData newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return p_2.a(oldItem.getKey(), newItem.getKey())==true;
    }

    @Override
    public boolean b(TrendingData oldItem, TrendingData newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return p_2.a(oldItem.getKey(), newItem.getKey())==true;
    }
}
