/**
 * Written by hand in the form the data binding compiler generates: DataBindingUtil loads this class
 * by name and it hands on to the app's own mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new br.com.renrozo.phonecorp.DataBinderMapperImpl());
  }
}
