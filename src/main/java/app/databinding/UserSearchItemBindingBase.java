/*
 * Abstract data-binding holder that keeps final references to a row's action button, two
 * guidelines, an included layout binding, two images, a progress bar, a nested RecyclerView and
 * three texts, all supplied by a subclass constructor. It declares no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class UserSearchItemBindingBase extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView badgeImage;
    public final Guideline endGuideline;
    public final TextView footerText;
    /**
     * Public, non-final and not set by the constructor, so it starts false. It is the only member
     * here that can change after construction.
     */
    public boolean pendingFlag;
    /**
     * A nested GuidelineTextBinding for an included layout rather than a plain View; that layout's
     * own views are reached through it.
     */
    public final GuidelineTextBinding progressPresenterView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Guideline startGuideline;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order: the two guidelines come right
     * after the button.
     */
    public UserSearchItemBindingBase(Object obj, View view, int localFieldCount, AppCompatButton appCompatButton, Guideline startGuideline, Guideline endGuideline, GuidelineTextBinding guidelineTextBinding, AppCompatImageView avatarImageView, AppCompatImageView badgeImageView, ProgressBar progressBar, RecyclerView recyclerView, TextView titleTextView, TextView subtitleTextView, TextView footerTextView) {
        super(obj, view, localFieldCount);
        this.actionButton = appCompatButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressPresenterView = guidelineTextBinding;
        this.avatarImage = avatarImageView;
        this.badgeImage = badgeImageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleTextView;
        this.subtitleText = subtitleTextView;
        this.footerText = footerTextView;
    }
}
