/*
 * Singleton social link that puts one fixed username, kept private to this class, into an app deep
 * link and a web address, and opens them through SocialLink's default implementation.
 */
package app.share2;

import android.content.Context;

public final class TwitterLink implements SocialLink {

    public static final TwitterLink INSTANCE = new TwitterLink();

    @Override // app.share2.SocialLink
    public String getAppUrl() {
        return "twitter://user?screen_name=" + getUsername();
    }

    @Override // app.share2.SocialLink
    public String getWebUrl() {
        return "https://www.twitter.com/" + getUsername();
    }

    private final String getUsername() {
        return "sampletrips";
    }

    public void open( Context context) {
        SocialLink.DefaultImpls.open(this, context);
    }
}
