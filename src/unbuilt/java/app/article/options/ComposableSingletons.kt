/*
 * Holds composable lambdas that each draw one article-options component with fixed sample data
 * from FakingUtil and literals, taking no outside state. Only itemContent takes an argument: it
 * branches on an Outcome, showing a PageCarousel for Success and an ImageCarouselItem for Failure.
 * pageItemsContent passes ArticleOptionsCarousel one outcome of each kind, so both kinds of page
 * entry appear together.
 */
package app.article.options

import app.article.response.OptionSelectedItem
import com.evrolor.print.beans.ArticleOptionWarning
import com.evrolor.print.beans.PageImpl
import app.print.carousel.ImageCarouselItem
import app.print.utils.FakingUtil
import app.res.Outcome
import androidx.compose.runtime.Composable
import com.evrolor.common.bean.Price
import com.evrolor.common.network.AndroidColor

object ComposableSingletons {

    val warningContent: @Composable () -> Unit = {
        Warning(
            warning = ArticleOptionWarning(
                description = "Warning message",
                backgroundColor = AndroidColor(-0xfedcbb),
                imageUrl = "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
            )
        )
    }

    /**
     * The group model is built without an option, unlike clickableListContent, and the empty
     * onClick means taps change nothing.
     */
    val singlePriceContent: @Composable () -> Unit = {
        OptionGroupItem(
            optionGroupUiModel = OptionGroupUiModel(
                group = FakingUtil.fakeOptionGroup()
            ),
            onClick = {

            }
        )
    }

    /**
     * The copy replaces logoColorCodes with two lines joined by a newline, so the item shows
     * multi-line codes; selected is false, so it draws in its unselected state.
     */
    val optionContent: @Composable () -> Unit = {
        OptionItemRead(
            option = FakingUtil
                .fakeOption()
                .copy(logoColorCodes = "test\ntest"),
            selected = false,
            onValuesChanged = {},
            onClick = {})
    }

    /**
     * Both onClick and the trailing lambda are empty, so interaction has no effect.
     */
    val clickableListContent: @Composable () -> Unit = {
        OptionalOptionGroupItem(
            optionGroupUiModel = OptionGroupUiModel(
                group = FakingUtil.fakeOptionGroup(),
                option = FakingUtil.fakeOption()
            ),
            onClick = {

            }
        ) {
        }
    }

    /**
     * The two models come from separate FakingUtil calls, and the empty onOptionSelected ignores
     * any choice.
     */
    val priceListContent: @Composable () -> Unit = {
        RequiredOptionGroup(
            optionGroupUiModels = listOf(
                OptionGroupUiModel(
                    group = FakingUtil.fakeOptionGroup(),
                    option = FakingUtil.fakeOption()
                ),
                OptionGroupUiModel(
                    group = FakingUtil.fakeOptionGroup(),
                    option = FakingUtil.fakeOption()
                )
            ),
            onOptionSelected = {
            }
        )
    }

    /**
     * The total is passed in directly rather than summed from the selections, so it stays at 100
     * EUR beside two 100 EUR rows.
     */
    val optionGroupContent: @Composable () -> Unit = {
        Breakdown(
            breakdown = BreakdownUiModel(
                optionSelections = listOf(
                    OptionSelectedItem(
                        title = "Title",
                        price = Price("EUR", 100),
                        details = listOf(
                            "Subtitle",
                            "Subtitle",
                        )
                    ),
                    OptionSelectedItem(
                        title = "Title",
                        price = Price("EUR", 100),
                        details = listOf(
                            "Subtitle",
                            "Subtitle",
                        )
                    )
                ),
                total = Price("EUR", 100),
            )
        )
    }

    val priceContent: @Composable () -> Unit = {
        Savings(
            total = Price("EUR", 100)
        )
    }

    val itemContent: @Composable (Outcome<PageImpl, String>) -> Unit = { item ->
        when (item) {
            is Outcome.Success -> {
                // item is smart-cast to Success here, so item.value is the PageImpl; in the
                // Failure branch it is the String used as the uri.
                PageCarousel(pages = item.value)
            }
            is Outcome.Failure -> ImageCarouselItem(uri = item.value)
        }
    }

    /**
     * Success is listed before Failure, so the carousel shows the sized page before the uri-based
     * image.
     */
    val pageItemsContent: @Composable () -> Unit = {
        ArticleOptionsCarousel(
            pages = listOf(
                Outcome.Success(PageImpl(width = 900f, height = 500f, -0x1000000, -0x1000000)),
                Outcome.Failure("guid")
            )
        )
    }
}
