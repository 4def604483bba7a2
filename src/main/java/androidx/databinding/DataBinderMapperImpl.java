package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates (by this fixed name): it merges the app's mapper
 * and, through its collectDependencies(), the mappers of the libraries it depends on. The data
 * binding compiler writes this class in an Android build; none runs here, so it is written by hand.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calmeno.ssfc.app.DataBinderMapperImpl());
  }
}
