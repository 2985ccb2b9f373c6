/*
 * Base presenter that also acts as a lifecycle observer and tears itself down when its owner is
 * destroyed. setLifecycleOwner must be called before bindLifecycle(). bindLifecycle() wraps that
 * owner in an AutoDispose converter, so a subscription using it is disposed on the matching
 * lifecycle event. The other lifecycle hooks are empty for subclasses to override.
 */
package cn.melsaza.guttv.caiq.mvp.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the view and the model; bindLifecycle() ends a request with the owner's lifecycle.
 */
public class BasePresenter<V extends IView, M extends IModel> implements IPresenter {

    protected V mRootView;
    protected M mModel;
    private LifecycleOwner lifecycleOwner;

    public BasePresenter(V rootView, M model) {
        this.mRootView = rootView;
        this.mModel = model;
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Reads lifecycleOwner at call time. The field is null until setLifecycleOwner has run.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NotNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NotNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Removing itself first means no further lifecycle callbacks reach a presenter whose view
        // and model are about to be cleared.
        owner.getLifecycle().removeObserver(this);
        if (mModel != null) {
            mModel.onDestroy();
        }
        // After this, mRootView and mModel are null, so any code that runs later in a subclass,
        // such as a late request callback, sees null.
        mModel = null;
        mRootView = null;
    }

    @Override
    public void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event) {
    }

    @Override
    public void reportInfo() {
    }
}
