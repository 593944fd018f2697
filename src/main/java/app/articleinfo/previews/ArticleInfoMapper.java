/*
 * Converts article-info data for product screens. infoNameFor maps a product group key to an
 * analytics screen name, and createInfoModel wraps the sections and action of a
 * ProductInfoResponse into an ArticleElement. getInfoName and toInfoModel only forward to them.
 */
package app.articleinfo.previews;

import app.article.response.ProductInfoResponse;
import com.evrolor.common.CommonConst;
import com.evrolor.print.beans.ProductGroup;

public abstract class ArticleInfoMapper {
    public static final String getInfoName(String locationToName) {
        return infoNameFor(locationToName);
    }

    public static final ArticleElement toInfoModel(ProductInfoResponse productInfoResponse) {
        return createInfoModel(productInfoResponse);
    }

    public static final String infoNameFor(String locationToName) {
        // A null key throws NullPointerException from the switch. Any key other than the five
        // listed returns null, so callers must allow a null name.
        switch (locationToName) {
            case ProductGroup.KEY_PRINTS:
                return "PrintsInfo";
            case ProductGroup.KEY_PHOTO_CARDS:
                return "PelroRixInfo";
            case ProductGroup.KEY_CALENDAR:
                return CommonConst.ANALYTICS_VALUE_SCREEN_CALENDAR_INFO;
            case ProductGroup.KEY_BOOK:
                return CommonConst.ANALYTICS_VALUE_SCREEN_BOOK_INFO;
            case ProductGroup.KEY_POLAROID:
                return CommonConst.ANALYTICS_VALUE_SCREEN_POLAROID_INFO;
            default:
                break;
        }
        return null;
    }

    public static final ArticleElement createInfoModel(ProductInfoResponse productInfoResponse) {
        // Only the sections, action key and action text are passed on.
        return new ArticleElement(productInfoResponse.getSections(), productInfoResponse.getActionKey(), productInfoResponse.getActionText());
    }
}
