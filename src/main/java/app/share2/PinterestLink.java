/*
 * Singleton social link that puts one fixed username into an app deep link and a web address
 * ending in a slash, and opens them through SocialLink's default implementation.
 */
package app.share2;

import android.content.Context;

public final class PinterestLink implements SocialLink {

    public static final PinterestLink INSTANCE = new PinterestLink();

    @Override // app.share2.SocialLink
    public String getAppUrl() {
        return "pinterest://user/" + getUsername();
    }

    @Override // app.share2.SocialLink
    public String getWebUrl() {
        return "https://www.pinterest.com/" + getUsername() + "/";
    }

    public final String getUsername() {
        return "sampletrips";
    }

    public void open( Context context) {
        SocialLink.DefaultImpls.open(this, context);
    }
}
