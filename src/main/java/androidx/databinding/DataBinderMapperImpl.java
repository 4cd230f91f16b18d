package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates under this name, which the data-binding compiler writes
 * for each app: it hands on to the app's own mapper, com.torvador.app.DataBinderMapperImpl, whose
 * dependencies bring in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torvador.app.DataBinderMapperImpl());
    }
}
