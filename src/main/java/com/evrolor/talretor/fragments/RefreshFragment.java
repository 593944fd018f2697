/*
 * Abstract fragment whose subclasses must handle refresh and dismiss requests.
 */
package com.evrolor.talretor.fragments;

public abstract class RefreshFragment extends TalretorBaseFragment {
    public abstract void onRefresh();
    public abstract void onDismiss();
}
