/*
 * Shows the sign-in choice screen and carries each login path through to its end. onCreate picks a
 * header from the checkout extra or the user-agent prefix, wires the Google, Facebook, email and
 * sign-in actions, and starts a Smart Lock credential request. Results from Google sign-in, Smart
 * Lock resolution and the Facebook email step come back through onActivityResult and go to the
 * view model. The observed login state and profile-load callbacks from the repository then open
 * home, save the promotional-email choice or close the screen, while the companion builds launch
 * intents and reads and writes their extras.
 */
package com.evrolor.auth.ui.loginoptions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.evrolor.auth.ui.register.RegisterActivity;
import com.evrolor.common.bean.OwnUserProfile;
import com.evrolor.common.interfaces.ProfileRepo;

import auth.R;
import auth.SmartLockUtil;

import callbacks.ProfileListener;
import callbacks.UserMessage;

import extras.BooleanExtra;
import extras.NullableBooleanExtra;

import facebook.FacebookAuth;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import login.BaseActivity;
import login.LoginState;

import navigation.IntentHelper;

import services.ServiceRunner;

import tracking.EventTracker;

import utils.LegalHelper;
import utils.TestMode;

public final class LoginOptionsActivity extends BaseActivity implements ProfileListener {
    /**
     * Shared instance through which both this activity and callers read and write the screen's
     * intent extras.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Read back as a nullable Boolean, which is why onCreate compares it with Boolean.TRUE so that
     * null counts as not checkout.
     */
    public static final NullableBooleanExtra checkoutExtra = new NullableBooleanExtra("EXTRA_IS_CHECKOUT");
    public static final BooleanExtra promotionalEmailsExtra = new BooleanExtra("EXTRA_PROMOTIONAL_EMAILS");

    /**
     * None of these is assigned in this class and each must be set before onCreate, which calls
     * intentHelper, profileRepo and smartLockUtil and reads appUserAgentPrefix. A null prefix
     * fails both string checks in onCreate and closes the screen.
     */
    public IntentHelper intentHelper;
    public String appUserAgentPrefix;
    public ServiceRunner serviceRunner;
    public SmartLockUtil smartLockUtil;
    public ProfileRepo<OwnUserProfile> profileRepo;
    public EventTracker eventTracker;
    public LegalHelper legalHelper;

    /**
     * Built on the first getValue call from the two providers created below, so the view model
     * lives in this activity's ViewModelStore and is kept across configuration changes.
     */
    public final Lazy viewModel;

    public LoginOptionsActivity() {
        super();
        FactoryProvider factoryProvider = new FactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoginOptionsViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider);
    }

    /**
     * Skipped in test mode. A returned credential goes to handleCredential. A status that needs
     * the user starts its resolution with request code 2, and that result comes back through
     * onActivityResult.
     */
    public final void requestSmartLockCredentials() {
        class CredentialCallback extends Lambda implements Function1 {
            public final void onCredential(Credential credential) {
                onCredentialRetrieved(LoginOptionsActivity.this, credential);
            }

            @Override
            public Object invoke(Object o) {
                onCredential((Credential) o);
                return Unit.INSTANCE;
            }

            public CredentialCallback() {
                super(1);
            }
        }
        class ResolveErrorCallback extends Lambda implements Function1 {
            public final void onResolveError(Status status) {
                try {
                    status.startResolutionForResult(LoginOptionsActivity.this, 2);
                } catch (IntentSender.SendIntentException e1) {
                    // the resolution could not be started; the user simply signs in manually
                }
            }

            @Override
            public Object invoke(Object o) {
                onResolveError((Status) o);
                return Unit.INSTANCE;
            }

            public ResolveErrorCallback() {
                super(1);
            }
        }
        if (!TestMode.INSTANCE.isEnabled()) {
            getSmartLockUtil().requestCredentials(new CredentialCallback(), new ResolveErrorCallback());
        }
    }

    /**
     * Only the action string is passed to RegisterActivity, and no result is awaited.
     */
    public final void startRegisterWithAction(String action) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getApplicationContext(), RegisterActivity.class));
        intent.setAction(action);
        startActivity(intent);
    }

    /**
     * Runs when a Facebook login lacks an email. It waits on request code 3000, whose result
     * intent must carry the names and token back together with "value_email".
     */
    public final void startRegisterWithEmail(AccessToken token, FacebookAuth.UserInfo userInfo) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getApplicationContext(), RegisterActivity.class));
        intent.setAction("action_get_email_only");
        intent.putExtra("extra_access_token", token);
        intent.putExtra("extra_first_name", userInfo.getFirstName());
        intent.putExtra("extra_last_name", userInfo.getLastName());
        startActivityForResult(intent, 3000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String lastName;
        String email;
        Parcelable parcelableExtra;
        // Every result reaches the view model's callback manager before any request code is
        // checked, including codes this method otherwise ignores.
        super.onActivityResult(requestCode, resultCode, intent);
        this.getViewModel().getCallbackManager()
            .onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. On any other result only the Google sign-in request, 1027, is
        // recorded, as a denial. All other codes are dropped.
        if (resultCode != -1) {
            if (requestCode != 1027) {
                return;
            }
            this.getTracker()
                .trackEvent("access", "google_denied");
            return;
        }
        // Successful results by request code: 1 opens home, 2 is the Smart Lock resolution, 1027
        // is Google sign-in and 3000 is the email step of a Facebook sign-up. A null intent on 2
        // or 3000 is silently ignored.
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode != 1027) {
                    // A missing name, email or token extra makes requireNonNull throw a
                    // NullPointerException before sign-up starts.
                    if (requestCode == 3000 && intent != null) {
                        String firstName = intent.getStringExtra("extra_first_name");
                        Objects.requireNonNull(firstName);
                        lastName = intent.getStringExtra("extra_last_name");
                        Objects.requireNonNull(lastName);
                        email = intent.getStringExtra("value_email");
                        Objects.requireNonNull(email);
                        parcelableExtra = intent.getParcelableExtra("extra_access_token");
                        Objects.requireNonNull(parcelableExtra);
                        this.getViewModel().signUpWithFacebook((AccessToken) parcelableExtra, email, firstName, lastName);
                    }
                } else {
                    this.getTracker()
                        .trackEvent("access", "google_granted");
                    // The task is handed to the view model as it is, and this method does not wait
                    // on it.
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                    LoginOptionsViewModel model = this.getViewModel();
                    model.signInGoogle(task);
                }
            } else if (intent != null) {
                // The credential must be present under this key, or requireNonNull throws.
                parcelableExtra = intent.getParcelableExtra("com.google.android.gms.credentials.Credential");
                Objects.requireNonNull(parcelableExtra);
                this.handleCredential((Credential) parcelableExtra);
            }
        } else {
            this.getIntentHelper()
                .openHome(this, null, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_options);
        // Checkout launches get the shop slogan and package animation. Otherwise the user-agent
        // prefix picks the header, and any prefix but the two listed closes the screen. finish()
        // only schedules the close, so the rest of onCreate still runs.
        if (Boolean.TRUE.equals(LoginOptionsActivity.companion.readCheckout(this.getIntent()))) {
            ((TextView) this.findViewById(R.id.tv_animation_slogan)).setText(this.getString(R.string.shop_login_slogan));
            ((LottieAnimationView) this.findViewById(R.id.lav_animation_logo)).setAnimation(R.raw.package_wiggle);
            ((LottieAnimationView) this.findViewById(R.id.lav_animation_logo)).setRepeatMode(2);
            ((Group) this.findViewById(R.id.group_animation_with_slogan)).setVisibility(View.VISIBLE);
        } else {
            if ("talretor".equals(this.getAppUserAgentPrefix())) {
                ((Group) this.findViewById(R.id.group_journal)).setVisibility(View.VISIBLE);
            } else {
                if (!"book".equals(this.getAppUserAgentPrefix())) {
                    this.finish();
                } else {
                    ((Group) this.findViewById(R.id.group_animation_with_slogan)).setVisibility(View.VISIBLE);
                }
            }
        }
        this.getTracker()
            .trackScreen("LoginChoice");
        this.getViewModel()
            .getLoginState()
            .observe(this, event -> {
            // Each event carries one LoginState. States other than the five checked below are
            // ignored.
            LoginState state = (LoginState) event.getContent();
            if (state instanceof LoginState.LoggedIn) {
                // An anonymous launch starts services and returns RESULT_OK to its caller instead
                // of opening home.
                if ("action_anonymous".equals(this.getIntent()
                                .getAction())) {
                    ServiceRunner.DefaultImpls.start$default(this.getServiceRunner(), null, null, false, 6, null);
                    this.setResult(-1);
                } else {
                    this.getIntentHelper()
                        .openHome(this, null, true);
                }
                this.getTracker()
                    .trackEvent("trigger", "LegalDone");
                // A new user launched with the promotional flag has the choice saved and the
                // screen is left open here. Existing users, and launches without the flag, finish
                // at once.
                if (((LoginState.LoggedIn) state).isNewUser()
                        && LoginOptionsActivity.companion.readPromotionalEmails(this.getIntent())) {
                    this.getViewModel()
                        .savePromotionalEmails(true);
                    return;
                }
                this.finish();
            } else {
                if (state instanceof LoginState.FacebookEmailRequired) {
                    LoginState.FacebookEmailRequired emailRequired = (LoginState.FacebookEmailRequired) state;
                    this.startRegisterWithEmail(emailRequired.getFacebookLogin().getAccessToken(),
                            emailRequired.getFacebookLogin().getUserInfo());
                } else {
                    if (state instanceof LoginState.Failure) {
                        UserMessage.DefaultImpls.show$default(((LoginState.Failure) state).getMessage(), this, null, 2, null);
                    } else {
                        if (state instanceof LoginState.Anonymous) {
                            // An anonymous state on this screen throws instead of being handled.
                            throw new IllegalStateException("There shouldn't be anonymous option in LoginOptionsActivity");
                        }
                        if (state instanceof LoginState.Finished) {
                            this.finish();
                        }
                    }
                }
            }
        });
        ((AppCompatButton) this.findViewById(R.id.btn_login_google)).setCompoundDrawablesWithIntrinsicBounds(x2.b_2.f(this, R.drawable.ic_google_logo), null, null, null);
        // The resource's placeholder is filled with the login_later text. Arrays.copyOf of a
        // one-element array just passes that single argument.
        String s2 = this.getString(R.string.login_terms_of_service_signup_or_button);
        s2 = String.format(s2, Arrays.copyOf(new Object[]{this.getString(R.string.login_later)}, 1));
        TextView termsView = (TextView) this.findViewById(R.id.tv_terms_privacy);
        // the text between the "**" markers is shown bold and the markers are removed
        SpannableStringBuilder text = new SpannableStringBuilder(s2);
        // StyleSpan(1) is bold and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Both indexes come from s2, so
        // the closing marker is deleted before the opening one to keep the earlier index valid.
        // Example: "Tap **Later** now" has markers at 4 and 11. The span covers 4 to 11, and
        // deleting 11..13 and then 4..6 leaves "Tap Later now" with 4 to 9 bold. Both markers must
        // be present, because -1 indexes make setSpan throw.
        text.setSpan(new StyleSpan(1), s2.indexOf("**"), s2.lastIndexOf("**"), 33);
        text.replace(s2.lastIndexOf("**"), s2.lastIndexOf("**") + 2, "");
        text.replace(s2.indexOf("**"), s2.indexOf("**") + 2, "");
        Unit unit = Unit.INSTANCE;
        termsView.setText(text);
        ((AppCompatButton) this.findViewById(R.id.btn_login_google)).setOnClickListener(view -> {
            this.signInWithGoogle();
            return;
        });
        ((AppCompatButton) this.findViewById(R.id.btn_login_facebook)).setOnClickListener(view -> {
            this.signInWithFacebook();
            return;
        });
        ((AppCompatButton) this.findViewById(R.id.btn_register_email)).setOnClickListener(view -> {
            this.startRegisterWithAction("action_register_email");
            return;
        });
        ((TextView) this.findViewById(R.id.tv_terms_privacy)).setOnClickListener(view -> {
            this.getIntentHelper()
                .openTermsAndPrivacy(this);
            return;
        });
        ((TextView) this.findViewById(R.id.tv_have_account)).setOnClickListener(view -> {
            ((ScrollView) this.findViewById(R.id.sv_login_options)).fullScroll(130);
            return;
        });
        ((TextView) this.findViewById(R.id.tv_sign_in)).setOnClickListener(view -> {
            this.startRegisterWithAction("action_sign_in");
            return;
        });
        // Registered here and removed in onDestroy, so the repository does not keep calling back a
        // destroyed activity.
        this.getProfileRepo()
            .addProfileListener(this);
        this.requestSmartLockCredentials();
    }

    @Override
    public void onDestroy() {
        this.getProfileRepo()
            .removeProfileListener(this);
        super.onDestroy();
    }

    @Override
    public void onUserProfileLoaded(OwnUserProfile userProfile) {
        // Acts only while the screen is below RESUMED, for example when another activity such as
        // RegisterActivity or the Google sign-in screen is on top. Unlike the login-state
        // observer, it never opens home and saves the promotional choice without checking for a
        // new user.
        if (!this.getLifecycle()
                .getCurrentState()
                .isAtLeast(Lifecycle.State.RESUMED)) {
            this.getTracker()
                .trackEvent("trigger", "LegalDone");
            if ("action_anonymous".equals(this.getIntent()
                            .getAction())) {
                ServiceRunner.DefaultImpls.start$default(this.getServiceRunner(), null, null, false, 6, null);
                this.setResult(-1);
            }
            // With the promotional flag set the screen stays open after saving. Otherwise it
            // finishes.
            if (LoginOptionsActivity.companion.readPromotionalEmails(this.getIntent())) {
                this.getViewModel()
                    .savePromotionalEmails(true);
            } else {
                this.finish();
            }
        }
    }

    /**
     * Only credentials without an account type are logged in by id and password, and others are
     * ignored. A null password is sent as an empty string.
     */
    public final void handleCredential(Credential credential) {
        if (credential.getAccountType() == null) {
            LoginOptionsViewModel viewModel = this.getViewModel();
            String id = credential.getId();
            String password = credential.getPassword();
            viewModel.logInWithCredential(id, (password == null ? "" : password));
        }
    }

    /**
     * No request code is chosen here. The login manager is started with this activity, and results
     * pass through the callback manager in onActivityResult.
     */
    public final void signInWithFacebook() {
        this.getTracker()
            .trackEvent("button", "facebook_signin");
        this.getViewModel()
            .getLoginManager()
            .logIn(this);
    }

    /**
     * 0x403 is 1027, the code onActivityResult checks for both the granted and the denied events.
     */
    public final void signInWithGoogle() {
        this.getTracker()
            .trackEvent("button", "google_signin");
        this.startActivityForResult(this.getViewModel()
                .getGoogleAuthHelper()
                .getSignInIntent(), 0x403);
    }

    public final String getAppUserAgentPrefix() {
        return this.appUserAgentPrefix;
    }

    public final IntentHelper getIntentHelper() {
        return this.intentHelper;
    }

    public final ProfileRepo<OwnUserProfile> getProfileRepo() {
        return this.profileRepo;
    }

    public final ServiceRunner getServiceRunner() {
        return this.serviceRunner;
    }

    public final SmartLockUtil getSmartLockUtil() {
        return this.smartLockUtil;
    }

    /**
     * The first call creates or fetches the view model from the activity's store, and later calls
     * return the same instance.
     */
    public final LoginOptionsViewModel getViewModel() {
        return (LoginOptionsViewModel) this.viewModel.getValue();
    }

    /**
     * Static bridge through which the Smart Lock credential callback reaches handleCredential.
     */
    public static final void onCredentialRetrieved(LoginOptionsActivity activity, Credential it) {
        activity.handleCredential(it);
    }

    public static final class Companion {
        /**
         * Index 0 describes the checkout property and index 1 the promotional-emails property. The
         * readers and writers below pass the matching entry to the extra delegates.
         */
        public static final KProperty[] delegatedProperties = {
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                        "isCheckout", "isCheckout(Landroid/content/Intent;)Ljava/lang/Boolean;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                        "isForPromotionalEmails", "isForPromotionalEmails(Landroid/content/Intent;)Z"))};

        public Companion() {}

        /**
         * Bit 4 of mask replaces checkout with false and bit 8 replaces promotionalEmails with
         * false, while anonymous is always used as passed. Example: mask 12 with checkout true
         * writes false for both extras.
         */
        public static Intent createIntent$default(Companion companion, Context context, boolean anonymous, boolean checkout,
                boolean promotionalEmails, int mask, Object marker) {
            return companion.createIntent(context, anonymous, (mask & 4) != 0 ? false : checkout,
                    (mask & 8) != 0 ? false : promotionalEmails);
        }

        public final Boolean readCheckout(Intent intent) {
            return LoginOptionsActivity.checkoutExtra.getValue(intent, delegatedProperties[0]);
        }

        public final boolean readPromotionalEmails(Intent intent) {
            return LoginOptionsActivity.promotionalEmailsExtra.getValue(intent, delegatedProperties[1]);
        }

        /**
         * The anonymous flag becomes the action "action_anonymous" rather than an extra. Both
         * boolean extras are written on every call.
         */
        public final Intent createIntent(Context context, boolean anonymous, boolean checkout, boolean promotionalEmails) {
            Intent intent = new Intent(context, LoginOptionsActivity.class);
            if (anonymous) {
                intent.setAction("action_anonymous");
            }
            Companion companion = LoginOptionsActivity.companion;
            companion.writeCheckout(intent, checkout);
            companion.writePromotionalEmails(intent, promotionalEmails);
            return intent;
        }

        /**
         * Takes a nullable Boolean to match readCheckout. createIntent passes its boolean
         * autoboxed.
         */
        public final void writeCheckout(Intent intent, Boolean checkout) {
            LoginOptionsActivity.checkoutExtra.setValue(intent, delegatedProperties[0], checkout);
        }

        public final void writePromotionalEmails(Intent intent, boolean promotionalEmails) {
            LoginOptionsActivity.promotionalEmailsExtra.setValue(intent, delegatedProperties[1], promotionalEmails);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
