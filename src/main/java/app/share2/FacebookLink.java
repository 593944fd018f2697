/*
 * Singleton social link that builds an app deep link and a web address from one fixed page id, and
 * opens them by delegating to the SocialLink interface's default open implementation.
 */
package app.share2;

import android.content.Context;

public final class FacebookLink implements SocialLink {

    public static final FacebookLink INSTANCE = new FacebookLink();

    @Override // app.share2.SocialLink
    public String getAppUrl() {
        return "fb://page/" + getPageId();
    }

    @Override // app.share2.SocialLink
    public String getWebUrl() {
        return "https://www.facebook.com/" + getPageId();
    }

    public final String getPageId() {
        return "000000000000000";
    }

    public void open( Context context) {
        SocialLink.DefaultImpls.open(this, context);
    }
}
