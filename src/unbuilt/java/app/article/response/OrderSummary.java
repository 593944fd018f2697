package app.article.response;

import com.evrolor.common.bean.Price;
import com.evrolor.print.beans.ArticleOptionGroup;
import com.evrolor.print.beans.OrderArticle;
import com.evrolor.print.beans.PageImpl;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Read-only view of an order's pricing and option choices; every getter is declared non-null, so
 * empty cases must come back as empty lists or zero prices.
 */
public interface OrderSummary {
    @NotNull
    OrderArticle getOrderArticle();

    @NotNull
    List<String> getSelectedOptionIds();

    @NotNull
    List<ArticleOptionGroup.OptionGroup> getOptionGroups();

    @NotNull
    List<String> getDiscountCodes();

    @NotNull
    Price getTotalPrice();

    @NotNull
    List<OptionSelectedItem> getSelectedItems();

    @NotNull
    Price getDiscount();

    @NotNull
    Price getTotalSavings();

    @NotNull
    PageImpl getBanner();
}
