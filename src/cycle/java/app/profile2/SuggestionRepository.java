package app.profile2;

import com.evrolor.image.beans.FilterDate;
import com.evrolor.image.beans.ProductFormat;
import com.evrolor.talretor.beans.SuggestedSystemImagesGroup;

public interface SuggestionRepository {

    Object loadSuggestionFor(SuggestedSystemImagesGroup suggestion, m00.a_2 continuation);

    Object loadSuggestions(FilterDate filterDate, ProductFormat productFormat, m00.a_2 continuation);

    abstract class DefaultArguments {

        /**
         * Bit 1 in i resets filterDate to null; bit 2 resets productFormat to null. For example, i
         * = 3 clears both.
         */
        public static Object loadSuggestions(SuggestionRepository repository, FilterDate filterDate, ProductFormat productFormat, m00.a_2 continuation, int i, Object obj) {
            // A non-null obj means a super call, which this helper rejects.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadSuggestions");
            }
            if ((i & 1) != 0) {
                filterDate = null;
            }
            if ((i & 2) != 0) {
                productFormat = null;
            }
            return repository.loadSuggestions(filterDate, productFormat, continuation);
        }
    }
}
