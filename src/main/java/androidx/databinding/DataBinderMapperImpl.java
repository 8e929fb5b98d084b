package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates: the app module's mapper, and through its
 * collectDependencies the mappers of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new cn.solreren.hidecall.DataBinderMapperImpl());
  }
}
