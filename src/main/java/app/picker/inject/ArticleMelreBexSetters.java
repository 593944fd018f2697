/*
 * Static setter that stores an ImageElementsHelper in an ArticleMelreBexActivity's
 * imageElementsHelper field, replacing any earlier value.
 */
package app.picker.inject;

import com.evrolor.print.ui.article.ArticleMelreBexActivity;

import app.remoteimage.ImageElementsHelper;

public abstract class ArticleMelreBexSetters {
    public static void setPresenter(ArticleMelreBexActivity type, ImageElementsHelper helper) {
        type.imageElementsHelper = helper;
    }

}
