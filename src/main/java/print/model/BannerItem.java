package print.model;

import org.jetbrains.annotations.NotNull;

public interface BannerItem {
    @NotNull
    String getTitle();
    @NotNull
    String getSubTitle();
    String getActionKey();
    String getCode();
    String getUrl();
    @NotNull
    String getValue();

    @NotNull
    String getThumbnailGuid();
}
