/*
 * Static provider that returns AppModule.provideBlogAppInfo() as an AccountService, after passing
 * it through d00.d_2.d.
 */
package app.di;

import app.di2.AccountService;

public abstract class AccountBindings implements d00.e_2 {
    public static AccountService provideAccountService(AppModule appModule) {
        return (AccountService) d00.d_2.d(appModule.provideBlogAppInfo());
    }
}
