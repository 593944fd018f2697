/*
 * Maps integer place categories to their display resources: a localized name, a color, a
 * background drawable and an icon string. Each lookup is a switch over the CAT_ constants with a
 * default branch, so callers may pass CAT_EMPTY or unknown ids without an error. CAT_ALL fixes the
 * list of real categories and their display order, and getCat bundles the drawable and icon ids
 * for one category into a Pair.
 */
package com.evrolor.talretor.helpers;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import com.evrolor.talretor.R;

public class CategoryHelper {

    /**
     * Zero marks no category; no lookup has a case for it, so it always takes each switch's
     * default branch.
     */
    public static final int CAT_EMPTY = 0;


    public static final int CAT_ACCOMMODATION=1;
    public static final int CAT_ACTIVITY=2;
    public static final int CAT_NATURE=3;
    public static final int CAT_FOOD=4;
    /**
     * The ids skip 5, running 1 to 4 and then 6 to 15, so code must not treat category ids as a
     * dense 1..14 range or as array indexes without gaps.
     */
    public static final int CAT_SHOPPING=6;
    public static final int CAT_NIGHTLIFE=7;
    public static final int CAT_CULTURE_ART =8;
    public static final int CAT_OTHER=9;
    public static final int CAT_WORTH_SEEING=10;
    public static final int CAT_TRANSPORT=11;
    public static final int CAT_COFFEE_DRINKS=12;
    public static final int CAT_ENTERTAINMENT=13;
    public static final int CAT_ARCHITECTURE=14;
    public static final int CAT_RELAX = 15;


    /**
     * Holds all 14 categories except CAT_EMPTY, in display order rather than numeric order, with
     * CAT_OTHER last; a new category needs an entry here and a case in each lookup below, or it
     * falls into the defaults.
     */
    public static final Integer[] CAT_ALL = new Integer[] {CAT_WORTH_SEEING, CAT_ACCOMMODATION, CAT_NIGHTLIFE, CAT_SHOPPING, CAT_CULTURE_ART, CAT_TRANSPORT, CAT_COFFEE_DRINKS, CAT_FOOD,
            CAT_ACTIVITY, CAT_NATURE, CAT_ENTERTAINMENT, CAT_ARCHITECTURE, CAT_RELAX, CAT_OTHER};


    /**
     * The first value is the drawable id and the second the icon string id; an unknown id yields
     * both fallbacks, e.g. getCat(5) gives (R.drawable.category_other,
     * R.string.icon_other_streamline).
     */
    public static Pair<Integer,Integer> getCat(int category){

        return new Pair<>(getCatDrawable(category), getCatIcon(category));


    }

    /**
     * The name is resolved through the given Context, so it follows the current locale; any id
     * without a case, including CAT_EMPTY and 5, gets the main_category string rather than the
     * name used for CAT_OTHER.
     */
    public static String getCatName(Context context, int category){
        switch (category){
            case CAT_ACCOMMODATION:
                return context.getString(R.string.category_accommodation);
            case CAT_NIGHTLIFE:
                return context.getString(R.string.category_nightlife);
            case CAT_SHOPPING:
                return context.getString(R.string.category_shopping);
            case CAT_FOOD:
                return context.getString(R.string.category_food);
            case CAT_ACTIVITY:
                return context.getString(R.string.category_activity);
            case CAT_WORTH_SEEING:
                return context.getString(R.string.category_worth_seeing);
            case CAT_TRANSPORT:
                return context.getString(R.string.category_transport);
            case CAT_OTHER:
                return context.getString(R.string.category_other);
            case CAT_COFFEE_DRINKS:
                return context.getString(R.string.category_coffee_drinks);
            case CAT_NATURE:
                return context.getString(R.string.category_nature);
            case CAT_CULTURE_ART:
                return context.getString(R.string.category_culture_art);
            case CAT_ENTERTAINMENT:
                return context.getString(R.string.category_entertainment);
            case CAT_ARCHITECTURE:
                return context.getString(R.string.category_architecture);
            case CAT_RELAX:
                return context.getString(R.string.category_relax);
            default:
                return context.getString(R.string.main_category);
        }
    }

    /**
     * Returns a color resource id, not a color value, so callers must resolve it through a Context
     * before use; any unlisted id gets black_12 instead of the CAT_OTHER color.
     */
    public static @ColorRes int getCatColor(int category){
        switch (category){
            case CAT_ACCOMMODATION:
                return R.color.cat_accomodation;
            case CAT_NIGHTLIFE:
                return R.color.cat_nightlife;
            case CAT_SHOPPING:
                return R.color.cat_shopping;
            case CAT_FOOD:
                return R.color.cat_food;
            case CAT_ACTIVITY:
                return R.color.cat_activity;
            case CAT_WORTH_SEEING:
                return R.color.cat_worth_seeing;
            case CAT_TRANSPORT:
                return R.color.cat_transport;
            case CAT_OTHER:
                return R.color.cat_other;
            case CAT_COFFEE_DRINKS:
                return R.color.cat_coffee_drinks;
            case CAT_NATURE:
                return R.color.cat_nature;
            case CAT_CULTURE_ART:
                return R.color.cat_culutre_art;
            case CAT_ENTERTAINMENT:
                return R.color.cat_entertainment;
            case CAT_ARCHITECTURE:
                return R.color.cat_architecture;
            case CAT_RELAX:
                return R.color.cat_relax;
            default:
                return R.color.black_12;
        }
    }

    /**
     * Unlike the name and color lookups, the fallback here is the same drawable as CAT_OTHER, so
     * an unknown id looks exactly like an "other" category.
     */
    public static @DrawableRes int getCatDrawable(int category){
        switch (category){
            case CAT_ACCOMMODATION:
                return R.drawable.category_accommodation;
            case CAT_NIGHTLIFE:
                return R.drawable.category_nightlife;
            case CAT_SHOPPING:
                return R.drawable.category_shopping;
            case CAT_FOOD:
                return R.drawable.category_food;
            case CAT_ACTIVITY:
                return R.drawable.category_activity;
            case CAT_WORTH_SEEING:
                return R.drawable.category_worth_seeing;
            case CAT_TRANSPORT:
                return R.drawable.category_transport;
            case CAT_OTHER:
                return R.drawable.category_other;
            case CAT_COFFEE_DRINKS:
                return R.drawable.category_coffee_drinks;
            case CAT_NATURE:
                return R.drawable.category_nature;
            case CAT_CULTURE_ART:
                return R.drawable.category_culture_art;
            case CAT_ENTERTAINMENT:
                return R.drawable.category_entertainment;
            case CAT_ARCHITECTURE:
                return R.drawable.category_architecture;
            case CAT_RELAX:
                return R.drawable.category_relax;
            default:
                return R.drawable.category_other;
        }
    }

    /**
     * Returns a string resource id that serves as the icon, not a drawable id, so it must be read
     * with getString before display.
     */
    public static @StringRes int getCatIcon(int category){
        switch (category){
            case CAT_ACCOMMODATION:
                return R.string.icon_accommodation_streamline;
            case CAT_NIGHTLIFE:
                return R.string.icon_nightlife_streamline;
            case CAT_SHOPPING:
                return R.string.icon_shopping_streamline;
            case CAT_FOOD:
                return R.string.icon_food_streamline;
            case CAT_ACTIVITY:
                return R.string.icon_activity_streamline;
            case CAT_WORTH_SEEING:
                return R.string.icon_worth_seeing_streamline;
            case CAT_TRANSPORT:
                return R.string.icon_transport_streamline;
            // CAT_OTHER shares the default branch, so unknown ids get the same icon as CAT_OTHER;
            // the default label sitting mid-switch does not change matching, since every case
            // label below it is still checked first.
            case CAT_OTHER:
            default:
                return R.string.icon_other_streamline;
            case CAT_COFFEE_DRINKS:
                return R.string.icon_coffee_drinks_streamline;
            case CAT_NATURE:
                return R.string.icon_nature_streamline;
            case CAT_CULTURE_ART:
                return R.string.icon_culture_art_streamline;
            case CAT_ENTERTAINMENT:
                return R.string.icon_entertainment_streamline;
            // Returns the same icon id as CAT_CULTURE_ART.
            case CAT_ARCHITECTURE:
                return R.string.icon_culture_art_streamline;
            case CAT_RELAX:
                return R.string.icon_relax_streamline;
        }
    }
}
