// Stand-in for the interface that the data-binding annotation processor generates in a Gradle build
// (the processor does not run here). No binding adapter of the app needs an instance method from it.
package androidx.databinding;

public interface DataBindingComponent {
}
