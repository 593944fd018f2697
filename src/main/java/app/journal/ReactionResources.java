package app.journal;

import app.resources6.ColorResources;
import app.resources6.DrawableIds;
import app.resources6.StringIds;

public final class ReactionResources {
    public static final ReactionResources INSTANCE = new ReactionResources();

    /**
     * Code 5 and any unknown code fall back to the laugh icon, so no input returns an invalid
     * resource.
     */
    public final int getReactionIcon(int i) {
        switch (i) {
            case 1:
                return DrawableIds.ic_react_laugh;
            case 2:
                return DrawableIds.ic_react_cool;
            case 3:
                return DrawableIds.ic_react_inlove;
            case 4:
                return DrawableIds.ic_react_smile;
            case 6:
                return DrawableIds.ic_react_hipster;
            case 7:
                return DrawableIds.ic_react_gasp;
            case 8:
                return DrawableIds.ic_react_cry;
            case 9:
                return DrawableIds.ic_react_heart;
            case 10:
                return DrawableIds.ic_react_unhappy;
            case 11:
                return DrawableIds.ic_react_nom;
            default:
                return DrawableIds.ic_react_laugh;
        }
    }

    public final int getReactionColor(int i) {
        // Code 7 maps to brown and 9 to red; every other code, including unknown ones, is yellow.
        return i != 7 ? i != 9 ? ColorResources.reaction_yellow : ColorResources.reaction_red : ColorResources.reaction_brown;
    }

    /**
     * Code 5 and unknown codes share the generic like-button label instead of a reaction name.
     */
    public final int getLikeLabel(int i) {
        switch (i) {
            case 1:
                return StringIds.like_name_1;
            case 2:
                return StringIds.like_name_2;
            case 3:
                return StringIds.like_name_3;
            case 4:
                return StringIds.like_name_4;
            case 5:
            default:
                return StringIds.button_to_like;
            case 6:
                return StringIds.like_name_6;
            case 7:
                return StringIds.like_name_7;
            case 8:
                return StringIds.like_name_8;
            case 9:
                return StringIds.like_name_9;
            case 10:
                return StringIds.like_name_10;
            case 11:
                return StringIds.like_name_11;
        }
    }
}
