/*
 * Singleton link to the app's store listing; both addresses carry the same fixed application id,
 * no username is involved, and opening uses SocialLink's default implementation.
 */
package app.share2;

import android.content.Context;

public final class StoreLink implements SocialLink {

    public static final StoreLink INSTANCE = new StoreLink();

    @Override // app.share2.SocialLink
    public String getAppUrl() {
        return "market://details?id=com.evrolor.talretor";
    }

    @Override // app.share2.SocialLink
    public String getWebUrl() {
        return "https://play.google.com/store/apps/details?id=com.evrolor.talretor";
    }

    public void open( Context context) {
        SocialLink.DefaultImpls.open(this, context);
    }
}
