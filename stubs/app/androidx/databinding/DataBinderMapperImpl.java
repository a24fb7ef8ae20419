// Stand-in for the class the data-binding processor generates in a Gradle build (the processor does
// not run here): DataBindingUtil finds the app's bindings through it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.au.gartanix.DataBinderMapperImpl());
  }
}
