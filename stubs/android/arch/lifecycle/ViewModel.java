// Stand-in for android.arch.lifecycle:viewmodel's ViewModel, which no registry serves.
package android.arch.lifecycle;

public abstract class ViewModel {
}
