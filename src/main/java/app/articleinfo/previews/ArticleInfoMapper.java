package app.articleinfo.previews;

import app.article.response.ProductInfoResponse;
import com.evrolor.common.CommonConst;

public abstract class ArticleInfoMapper {
    public static final String getInfoName(String locationToName) {
        return infoNameFor(locationToName);
    }

    public static final ArticleElement toInfoModel(ProductInfoResponse productInfoResponse) {
        return createInfoModel(productInfoResponse);
    }

    public static final String infoNameFor(String locationToName) {
        // A null argument throws NullPointerException in the switch. Any unlisted name returns
        // null, and matching is case-sensitive, so "Book" gives null.
        switch (locationToName) {
            case "prints":
                return "PrintsInfo";
            case "pelrorix":
                return "PelroRixInfo";
            case "calendar":
                return CommonConst.ANALYTICS_VALUE_SCREEN_CALENDAR_INFO;
            case "book":
                return CommonConst.ANALYTICS_VALUE_SCREEN_BOOK_INFO;
            case "polaroid":
                return CommonConst.ANALYTICS_VALUE_SCREEN_POLAROID_INFO;
            default:
                break;
        }
        return null;
    }

    public static final ArticleElement createInfoModel(ProductInfoResponse productInfoResponse) {
        // The response must not be null; three of its fields are copied.
        return new ArticleElement(productInfoResponse.getSections(), productInfoResponse.getActionKey(), productInfoResponse.getActionText());
    }
}
