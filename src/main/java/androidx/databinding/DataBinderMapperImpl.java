package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up, which a data-binding build generates: it hands each layout
 * to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new kr.co.raltalin.videoplayer.DataBinderMapperImpl());
    }
}
