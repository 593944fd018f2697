package com.evrolor.print.ui.article.pelrorix;

/**
 * Static setter that gives PelroRixPickerActivity its view-model factory before it is needed.
 */
public abstract class PelroRixPickerInjector
{
    public static void setPresenter(PelroRixPickerActivity activity, PelroRixPickerScreenViewModel.ViewModelFactory
            presenter)
    {
        activity.pelroRixPickerScreenViewModelFactory = presenter;
    }
}
