/*
 * Builds fixed sample data: address form fields, countries, an address, discounts, article options
 * and actions, order articles, an order list item, a product group and a full order summary. The
 * INSTANCE singleton holds no state, and every call creates new objects. Larger fakes are built
 * from smaller ones: fakePreviewOrder pulls in discounts and order articles, and each order
 * article pulls in option items and actions. Timestamps are read from the current clock, so
 * results differ between calls.
 */
package app.print.utils;

import app.fakes.ActionFakingUtil;
import app.theme2.TalretorColorsKt;

import c1.Composer;
import c1.ComposerKt;

import com.evrolor.common.bean.Country;
import com.evrolor.common.bean.Price;
import com.evrolor.common.network.AndroidColor;
import com.evrolor.print.beans.ArticleOption;
import com.evrolor.print.beans.ArticleOptionGroup;
import com.evrolor.print.beans.ArticleOptionItem;
import com.evrolor.print.beans.OrderArticle;
import com.evrolor.print.beans.OrderListItem;
import com.evrolor.print.beans.PageImpl;
import com.evrolor.print.beans.ProductGroup;
import com.evrolor.print.beans.address.Address;

import j00.CollectionsKt;
import j00.CollectionsKt__CollectionsJVMKt;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import print.model.AppliedDiscount;
import print.model.Discount;
import print.model.OrderSummary;
import print.model.ShippingType;

import shipping.address.AddressField;
import shipping.address.AddressField2;

import w1.ColorKt;

public final class FakingUtil {

    public final static FakingUtil INSTANCE = new FakingUtil();

    /**
     * Nine fields in form order. Address 2, Region and Company pass false as the third argument
     * and the other six pass true; every field passes 20 and true as the fifth and sixth
     * arguments.
     */
    public final List<AddressField> fakeAddressFormFields(){
        return CollectionsKt.listOf(new AddressField[]{
                new AddressField("", AddressField2.FirstName.getKey(), true, "First Name", 20, true, "First Name"),
                new AddressField("", AddressField2.RecipientName.getKey(), true, "Last Name", 20, true, "Last Name"),
                new AddressField("", AddressField2.Address1.getKey(), true, "Address", 20, true, "Address"),
                new AddressField("", AddressField2.Address2.getKey(), false, "Address 2", 20, true, "Address 2"),
                new AddressField("", AddressField2.PostalCode.getKey(), true, "Postal Code", 20, true, "Postal Code"),
                new AddressField("", AddressField2.City.getKey(), true, "City", 20, true, "City"),
                new AddressField("", AddressField2.Region.getKey(), false, "Region", 20, true, "Region"),
                new AddressField("", AddressField2.Company.getKey(), false, "Company", 20, true, "Company"),
                new AddressField("", AddressField2.CountryCode.getKey(), true, "Country", 20, true, "Country")
        });
    }

    public final AppliedDiscount fakeDiscountPreview() {
        return new AppliedDiscount("code", "Title", "Subtitle", "Value", "", "DISCOUNTS", null);
    }

    public final ArticleOption.Option fakeOption(){
        // The single price is 10 EUR, the fifth argument is an empty list, and the last one is
        // null.
        return new ArticleOption.Option(
                new AndroidColor(-1),
                "detailGuid",
                "guid",
                "thumbnailGuid",
                CollectionsKt.emptyList(),
                "id",
                new Price("EUR", 10),
                "Title",
                "Subtitle",
                null
        );
    }

    public final ArticleOptionGroup.OptionGroup fakeOptionGroup(){
        // Wraps exactly one newly built fakeOption.
        return new ArticleOptionGroup.OptionGroup(
                "id",
                new AndroidColor(-1),
                "guid",
                true,
                true,
                CollectionsKt__CollectionsJVMKt.listOf(fakeOption()),
                "Explainer",
                "Title",
                "Add",
                "Remove"
        );
    }

    public final List<Country> fakeCountries() {
        // Two countries keyed by two-letter code, with 0 and 1 as their third values.
        return CollectionsKt.listOf(new Country[]{
                new Country("AT", "Austria",0),
                new Country("DE", "Germany", 1)
        });
    }

    public final Discount fakeDiscount() {
        // Takes the same strings as fakeDiscountPreview but in a different order: "Value" comes
        // second here and fourth there.
        return new Discount("code", "Value", "Title", "Subtitle", "", "DISCOUNTS", null);
    }

    public final OrderListItem fakeOrderListItem() {
        // The second and third values are "now" and "one day later" in epoch milliseconds. Each is
        // the local wall-clock time converted with a zero UTC offset.
        return new OrderListItem(
                0,
                LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli(),
                LocalDateTime.now().plusDays(1).toInstant(ZoneOffset.UTC).toEpochMilli(),
                0,
                0,
                null,
                null,
                0,
                1,
                null,
                null,
                false,
                CollectionsKt.emptyList(),
                96,
                null
        );
    }

    public final Address fakeAddress() {
        // The final list repeats the name, street, postal code and city given in the earlier
        // arguments.
        return new Address(
                1,
                "Test",
                "Name",
                "",
                "+436601111111",
                "Somestrasse 10/1/1",
                "",
                "Wien",
                "Wien",
                "1140",
                "AT",
                CollectionsKt.listOf(new String[]{"Test Name", "Somestrasse 10/1/1", "1140", "Wien"})
        );
    }

    public final OrderSummary fakePreviewOrder(Composer $composer, int light_green) {
        $composer.T(-9344604);
        // Trace start and end are emitted only while a trace is in progress, and the two calls
        // must stay paired around the construction.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-9344604, light_green, -1, "com.evrolor.print.utils.FakingUtil.fakePreviewOrder (FakingUtil.kt:128)");
        }

        // The prices run from 1 to 8 EUR in order, followed by 8 and 9 at the end. The integer
        // colour is read from the theme colours through the composer, which is why this is the
        // only method that takes one. The article list is a mutable ArrayList of four articles.
        // The first two come through fakeOrderArticleDefault with mask 2, giving quantity 0 and 1
        // with year 1; the last two have quantity 1 and year 4.
        OrderSummary fakePreviewOrder = new OrderSummary(
                0,
                new Price("EUR", 1),
                new Price("EUR", 2),
                new Price("EUR", 3),
                new Price("EUR", 4),
                new Price("EUR", 5),
                new Price("EUR", 6),
                new Price("EUR", 7),
                new Price("EUR", 8),
                "Price info",
                ShippingType.TRACKED,
                LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli(),
                LocalDateTime.now().plusDays(1).toInstant(ZoneOffset.UTC).toEpochMilli(),
                "Info text",
                Integer.valueOf(ColorKt.k(TalretorColorsKt.getTalretorColors($composer, 0).getColors().g())),
                null,
                CollectionsKt.listOf(new AppliedDiscount[]{fakeDiscountPreview(), fakeDiscountPreview()}),
                0,
                new ArrayList<OrderArticle>(CollectionsKt.listOf(new OrderArticle[]{fakeOrderArticleDefault(this, 0, 0, 2, null), fakeOrderArticleDefault(this, 1, 0, 2, null), fakeOrderArticle(1, 4), fakeOrderArticle(1, 4)})),
                new Price("EUR", 8),
                new Price("EUR", 9)
        );


        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.N();
        return fakePreviewOrder;
    }

    /**
     * Default-argument variant: each bit set in {@code mask} replaces the matching argument with 1.
     */
    public static OrderArticle fakeOrderArticleDefault(FakingUtil fakingUtil, int quantity, int year, int mask, Object marker) {
        // Example: mask 2 with quantity 0 and year 0. Since 2 & 1 is 0, quantity stays 0; since 2
        // & 2 is nonzero, year becomes 1, giving fakeOrderArticle(0, 1). The marker argument is
        // not read.
        return fakingUtil.fakeOrderArticle((mask & 1) != 0 ? 1 : quantity, (mask & 2) != 0 ? 1 : year);
    }

    public final OrderArticle fakeOrderArticle(int quantity, int year) {
        // Quantity goes first and year fifth. The two PageImpl arguments are identical, and the
        // option items and actions are each two new fakes.
        return new OrderArticle(
                quantity,
                12,
                new Price("EUR", 12),
                1,
                year,
                "Title",
                "Subtitle\nsds",
                "Group",
                new PageImpl(100.0f, 100.0f, -16777216, -16777216, null, 0, 48, null),
                new PageImpl(100.0f, 100.0f, -16777216, -16777216, null, 0, 48, null),
                CollectionsKt.listOf(new ArticleOptionItem[]{fakeOptionItem(), fakeOptionItem()}),
                CollectionsKt.listOf(new ArticleOption.Action[]{fakeAction(), fakeAction()}),
                "token",
                null,
                null,
                16384,
                null
        );
    }

    public final ArticleOption.Action fakeAction() {
        // The action data comes from ActionFakingUtil, and both list arguments are empty.
        return new ArticleOption.Action(null,  null,  null, "1", "1", false, "Title", "Subtitle", "",  "",CollectionsKt.emptyList(), CollectionsKt.emptyList(), ActionFakingUtil.INSTANCE.fakeActionData(), "");
    }




    public final ArticleOptionItem fakeOptionItem() {
        return new ArticleOptionItem("Group Title", "Title", "");
    }

    public final ProductGroup fakeProductGroup() {
        // One fixed product group, whose argument list ends with the label "New", a null and an
        // empty string.
        return new ProductGroup("prints", "Photo Prints", 0, "From $29.99", "From $19.99", "https://media.example/wp-content/uploads/2020/09/prints-banner.png", "prints", Integer.valueOf(0), Integer.valueOf(0), 0, -10844202, -1710619, "New", null, "");
    }

}
