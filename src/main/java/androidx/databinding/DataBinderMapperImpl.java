package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates under this name, which the data-binding compiler writes
 * for each app: it hands on to the app's own mapper, com.torvador.app.DataBinderMapperImpl, whose
 * dependencies bring in the libraries' mappers.
 * The application's merged binder mapper, which DataBindingUtil creates by this name (the
 * data-binding compiler would have written it): the app module's mapper, whose dependencies
 * bring in the base adapters' and the ivs module's mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torvador.app.DataBinderMapperImpl());
    }
}
