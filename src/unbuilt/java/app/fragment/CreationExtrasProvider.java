/*
 * Supplies the creation extras for a view model request. It returns what extrasProducer gives when
 * that producer is set and yields a non-null value. Otherwise it asks the ViewModelStoreOwner
 * taken from ownerLazy through u0_2.a for its default extras, and ends at a_2.a_3.b when that also
 * gives nothing. Each invoke repeats this lookup; no result is kept.
 */
package app.fragment;

import androidx.fragment.app.u0_2;
import androidx.lifecycle.HasDefaultViewModelCreationExtras;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import i00.h_2;

import w00.t_2;

import z5.a_2;

public final class CreationExtrasProvider extends t_2 implements Function0 {
    public final Function0 extrasProducer;
    public final h_2 ownerLazy;

    public CreationExtrasProvider(Function0 function0, h_2 lazy) {
        super(0);
        this.extrasProducer = function0;
        this.ownerLazy = lazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final a_2 invoke() {
        a_2 extras;
        Function0 function0 = this.extrasProducer;
        // The assignment in the condition runs only for a non-null producer, so a missing producer
        // and a producer returning null both reach the fallback.
        if (function0 == null || (extras = (a_2) function0.invoke()) == null) {
            // Fall back to the owner's default extras, or the empty extras if it has none
            h_2 lazy = this.ownerLazy;
            ViewModelStoreOwner viewModelStoreOwner = u0_2.a(lazy);
            // An owner without HasDefaultViewModelCreationExtras contributes nothing, which leaves
            // extras null.
            HasDefaultViewModelCreationExtras hasDefaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelCreationExtras ? (HasDefaultViewModelCreationExtras) viewModelStoreOwner : null;
            if (hasDefaultViewModelCreationExtras != null) {
                extras = hasDefaultViewModelCreationExtras.getDefaultViewModelCreationExtras();
            } else {
                extras = null;
            }
            if (extras == null) {
                extras = a_2.a_3.b;
            }
        }
        return extras;
    }
}
