package app.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import w00.t_2;

public final class StoreOwnerProvider extends t_2 implements Function0 {
    public final Function0 ownerProducer;

    public StoreOwnerProvider(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStoreOwner invoke() {
        // A null result passes through the cast as null, but a non-null value that is not a
        // ViewModelStoreOwner throws ClassCastException.
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
