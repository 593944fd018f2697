package app.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import w00.t_2;

/**
 * Supplies the same Fragment on every invoke(), for callers that want a Function0 rather than the
 * fragment itself.
 */
public final class FragmentProvider extends t_2 implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.fragment;
    }
}
