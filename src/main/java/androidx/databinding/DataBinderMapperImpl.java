package androidx.databinding;

/**
 * The mapper the data-binding compiler writes into the app: DataBindingUtil creates it and asks it
 * for every binding. It merges the app's own mapper (which brings in its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evrolor.talretor.DataBinderMapperImpl());
  }
}
