/*
 * Static helpers that read the app's version code from PackageManager and turn a Locale into a
 * hyphen-joined tag, with a manual fallback below Lollipop.
 */
package mlkit.runtime;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Locale;

import common.Logger;

import platform.ApiLevel;

/**
 * Common Utilities for Common SDK
 *
 */
public abstract class MlKitCommonUtils
{
    /**
     * Shared logger; only the failure path of getAppVersionCode writes to it.
     */
    public static final Logger logger = new Logger("CommonUtils", "");

    /**
     * Get App Version Code
     *
     * @param context supplies context
     * @return app version code for context if present, empty string otherwise
     */
    public static String getAppVersionCode(Context context)
    {
        String appVersionCode;
        try
        {
            PackageManager      packageManager = context.getPackageManager();
            PackageInfo         packageInfo    = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The int versionCode becomes its decimal text; for example, 42 gives "42".
            appVersionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e)
        {
            logger.logError("CommonUtils", "Exception thrown when trying to get app version " + e);
            appVersionCode = "";
        }
        return appVersionCode;
    }

    public static String getLocaleTag(Locale locale)
    {
            if (ApiLevel.isAtLeastLollipop())
            {
                    return locale.toLanguageTag();
            } else
            {
                    // The fallback joins language, country and variant with hyphens and skips
                    // empty parts: language "en", country "US" and no variant give "en-US", while
                    // no country and variant "POSIX" give "en-POSIX".
                    StringBuilder builder = new StringBuilder(locale.getLanguage());
                    if (!TextUtils.isEmpty(locale.getCountry()))
                    {
                            builder.append("-").append(locale.getCountry());
                    }

                    if (!TextUtils.isEmpty(locale.getVariant()))
                    {
                            builder.append("-").append(locale.getVariant());
                    }

                    return builder.toString();
            }
    }
}
