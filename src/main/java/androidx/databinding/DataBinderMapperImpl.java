package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl; this one adds the app's
 * mapper, whose collectDependencies brings in databinding-adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quavebex.dominos.DataBinderMapperImpl());
    }
}
