/*
 * Singleton social link that puts one fixed username into an app deep link as a query parameter
 * and into the web address as a path, and opens them through SocialLink's default implementation.
 */
package app.share2;

import android.content.Context;

public final class InstagramLink implements SocialLink {

    public static final InstagramLink INSTANCE = new InstagramLink();

    @Override // app.share2.SocialLink
    public String getAppUrl() {
        return "instagram://user?username=" + getUsername();
    }

    @Override // app.share2.SocialLink
    public String getWebUrl() {
        return "https://www.instagram.com/" + getUsername();
    }

    public final String getUsername() {
        return "sampletrips";
    }

    public void open( Context context) {
        SocialLink.DefaultImpls.open(this, context);
    }
}
