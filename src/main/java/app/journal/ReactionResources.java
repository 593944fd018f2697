/*
 * Maps a reaction id, using the ICON_ constants of EntryLikeRequest, to three resource ids: a
 * drawable, a tint color and a label string. Each lookup is a switch or conditional on the same
 * int and keeps no state. Each one falls back to a fixed resource for ids it does not list, so it
 * never fails on an unknown value.
 */
package app.journal;

import app.resources6.ColorResources;
import app.resources6.DrawableIds;
import app.resources6.StringIds;
import com.evrolor.talretor.network.model.request.trip.EntryLikeRequest;

public final class ReactionResources {
    /**
     * Stateless singleton, so every caller can share this one instance.
     */
    public static final ReactionResources INSTANCE = new ReactionResources();

    /**
     * Each listed constant has its own drawable. Any other id gets the laugh drawable, which is
     * the same result ICON_LAUGH gives.
     */
    public final int getReactionIcon(int i) {
        switch (i) {
            case EntryLikeRequest.ICON_LAUGH:
                return DrawableIds.ic_react_laugh;
            case EntryLikeRequest.ICON_COOL:
                return DrawableIds.ic_react_cool;
            case EntryLikeRequest.ICON_INLOVE:
                return DrawableIds.ic_react_inlove;
            case EntryLikeRequest.ICON_SMILE:
                return DrawableIds.ic_react_smile;
            case EntryLikeRequest.ICON_HIPSTER:
                return DrawableIds.ic_react_hipster;
            case EntryLikeRequest.ICON_GASP:
                return DrawableIds.ic_react_gasp;
            case EntryLikeRequest.ICON_CRY:
                return DrawableIds.ic_react_cry;
            case EntryLikeRequest.ICON_HEART:
                return DrawableIds.ic_react_heart;
            case EntryLikeRequest.ICON_UNHAPPY:
                return DrawableIds.ic_react_unhappy;
            case EntryLikeRequest.ICON_NOM:
                return DrawableIds.ic_react_nom;
            // Unknown ids reuse the laugh icon rather than throwing.
            default:
                return DrawableIds.ic_react_laugh;
        }
    }

    public final int getReactionColor(int i) {
        // Only two ids get their own color: ICON_GASP gives brown and ICON_HEART gives red. Every
        // other id, known or not, gives yellow. For example, ICON_CRY fails both checks and
        // returns reaction_yellow.
        return i != EntryLikeRequest.ICON_GASP ? i != EntryLikeRequest.ICON_HEART ? ColorResources.reaction_yellow : ColorResources.reaction_red : ColorResources.reaction_brown;
    }

    /**
     * Each listed constant maps to its own like_name string. Any other id maps to button_to_like.
     */
    public final int getLikeLabel(int i) {
        switch (i) {
            case EntryLikeRequest.ICON_LAUGH:
                return StringIds.like_name_1;
            case EntryLikeRequest.ICON_COOL:
                return StringIds.like_name_2;
            case EntryLikeRequest.ICON_INLOVE:
                return StringIds.like_name_3;
            case EntryLikeRequest.ICON_SMILE:
                return StringIds.like_name_4;
            // Java rejects duplicate case labels, so none of the listed constants equals 5. Id 5
            // therefore shares the default branch and returns button_to_like.
            case 5:
            default:
                return StringIds.button_to_like;
            case EntryLikeRequest.ICON_HIPSTER:
                return StringIds.like_name_6;
            case EntryLikeRequest.ICON_GASP:
                return StringIds.like_name_7;
            case EntryLikeRequest.ICON_CRY:
                return StringIds.like_name_8;
            case EntryLikeRequest.ICON_HEART:
                return StringIds.like_name_9;
            case EntryLikeRequest.ICON_UNHAPPY:
                return StringIds.like_name_10;
            case EntryLikeRequest.ICON_NOM:
                return StringIds.like_name_11;
        }
    }
}
