package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates; it holds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branetro.veganadditives.DataBinderMapperImpl());
    }
}
