/*
 * Dagger component wiring for the payment SDK. A builder collects the caller's configuration, and
 * build checks that every required value was supplied before it creates a component whose
 * providers assemble backends, binding, Google Pay and payment-method services on demand. Most
 * services are wrapped in DoubleCheck, so each is created at most once per component and then
 * shared. The component hands out processing builders. Each processing subcomponent reuses the
 * parent's shared providers through static accessors and adds its own token, order, save-card flag
 * and callback.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.yandex.payment.sdk.core.data.AppInfo;
import com.yandex.payment.sdk.core.data.BrowserCard;
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks;
import com.yandex.payment.sdk.core.data.GooglePayData;
import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.OrderInfo;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter;
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment;
import com.yandex.payment.sdk.core.data.PaymentToken;
import com.yandex.payment.sdk.core.di.modules.BindModule;
import com.yandex.payment.sdk.core.impl.PaymentProcessing;
import com.yandex.payment.sdk.core.impl.bind.BindApiImpl;
import com.yandex.payment.sdk.core.impl.bind.BindingModel;
import com.yandex.payment.sdk.core.impl.google.GooglePayWrapper;
import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel;
import com.yandex.payment.sdk.core.impl.nspk.BankAppsProvider;
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig;
import com.yandex.xplat.payment.sdk.BillingService;
import com.yandex.xplat.payment.sdk.BindingService;
import com.yandex.xplat.payment.sdk.DiehardBackendApi;
import com.yandex.xplat.payment.sdk.IPaymentService;
import com.yandex.xplat.payment.sdk.MobileBackendApi;
import com.yandex.xplat.payment.sdk.NspkBackendApi;
import com.yandex.xplat.payment.sdk.PaymentRequestSynchronizer;
import com.yandex.xplat.payment.sdk.PollingConfig;
import com.yandex.xplat.payment.sdk.RawPaymentMethodsProvider;
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag;
import com.yandex.xplat.payment.sdk.TokenizationService;

import java.util.List;

public final class PaymentSdkComponent2 {
    /**
     * Each call returns a fresh builder with no values set.
     */
    public static PaymentSdkComponent.Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * Mutable holder for the component's inputs; a field stays null until its setter runs, which
     * is how build detects what is missing.
     */
    private static final class ComponentBuilder implements PaymentSdkComponent.Builder {
        private Context context;
        private Payer payer;
        private Merchant merchant;
        private BindCallbacks tokenRequester;
        private GooglePayAppearance googlePayAppearance;
        private ShowSbpTokensFlag showSbpTokensFlag;
        /**
         * Boxed types let null mean not yet set; the setters for these take primitives, so once
         * set they are never null.
         */
        private Boolean backendFlag;
        private String backendExtraValue;
        private Boolean showSbpFlag;
        private String bindingValue;
        private Integer integerValue;
        private GooglePayData googlePayData;
        private Boolean mobileBackendFlag;
        private Boolean paymentMethodsFlag;
        private String backendValue;
        private AppInfo appInfo;
        private List<BrowserCard> browserCards;
        private PaymentMethodsFilter paymentMethodsFilter;
        private GooglePayAllowedCardNetworks googlePayNetworks;
        private PaymentSdkEnvironment environment;
        private ConsoleLoggingMode consoleLoggingMode;
        private PaymentEventReporter eventReporter;
        private PaymentEnvironment paymentEnvironment;
        private RequestInterceptor requestInterceptor;

        @Override
        public ComponentBuilder bindingValue(String str) {
            // Accepts null without a check; this value is optional and build does not require it.
            this.bindingValue = str;
            return this;
        }

        @Override
        public ComponentBuilder backendFlag(boolean z) {
            // checkNotNull on a boxed primitive never fails; its effect here is to autobox the
            // flag so build later sees it as set, even when it is false.
            this.backendFlag = Preconditions.checkNotNull(z);
            return this;
        }

        @Override
        public ComponentBuilder paymentEnvironment(PaymentEnvironment paymentEnvironment) {
            // Null is rejected at once with a NullPointerException rather than later at build.
            this.paymentEnvironment = Preconditions.checkNotNull(paymentEnvironment);
            return this;
        }

        @Override
        public ComponentBuilder showSbpFlag(boolean z) {
            // The flag reaches only bindingService, through the component's showSbpFlag provider.
            this.showSbpFlag = Preconditions.checkNotNull(z);
            return this;
        }

        @Override
        public ComponentBuilder mobileBackendFlag(boolean z) {
            // Consumed only by the mobile backend factory.
            this.mobileBackendFlag = Preconditions.checkNotNull(z);
            return this;
        }

        @Override
        public ComponentBuilder paymentMethodsFlag(boolean z) {
            // Consumed only by PaymentMethodsDecoratorFactory.
            this.paymentMethodsFlag = Preconditions.checkNotNull(z);
            return this;
        }

        @Override
        public ComponentBuilder context(Context context) {
            // Required by build; the mobile and diehard backends, availability checking, the card
            // cipher and the bank apps provider all use it.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public ComponentBuilder consoleLoggingMode(ConsoleLoggingMode consoleLoggingMode) {
            this.consoleLoggingMode = Preconditions.checkNotNull(consoleLoggingMode);
            return this;
        }

        @Override
        public ComponentBuilder backendValue(String str) {
            // Optional like bindingValue; null is stored as is and later wrapped with
            // createNullable.
            this.backendValue = str;
            return this;
        }

        @Override
        public ComponentBuilder requestInterceptor(RequestInterceptor requestInterceptor) {
            // Passed to the mobile, diehard and NSPK backend factories.
            this.requestInterceptor = Preconditions.checkNotNull(requestInterceptor);
            return this;
        }

        @Override
        public ComponentBuilder integerValue(int i) {
            // Boxed the same way as the boolean flags; zero is a valid value and counts as set.
            this.integerValue = Preconditions.checkNotNull(i);
            return this;
        }

        @Override
        public ComponentBuilder browserCards(List<BrowserCard> list) {
            // An empty list passes the null check and satisfies build's requirement.
            this.browserCards = Preconditions.checkNotNull(list);
            return this;
        }

        @Override
        public ComponentBuilder applicationContext(AppInfo appInfo) {
            // Sets the appInfo field, which build requires and which the component exposes only to
            // processing subcomponents, through appInfoProvider.
            this.appInfo = Preconditions.checkNotNull(appInfo);
            return this;
        }

        @Override
        public ComponentBuilder payer(Payer payer) {
            // Shared by the backends, binding and each processing subcomponent through
            // payerProvider.
            this.payer = Preconditions.checkNotNull(payer);
            return this;
        }

        @Override
        public ComponentBuilder eventReporter(PaymentEventReporter eventReporter3) {
            // The same reporter instance is passed to nearly every service factory, including
            // those of processing subcomponents.
            this.eventReporter = Preconditions.checkNotNull(eventReporter3);
            return this;
        }

        @Override
        public ComponentBuilder googlePayNetworks(GooglePayAllowedCardNetworks googlePayAllowedCardNetworks) {
            this.googlePayNetworks = Preconditions.checkNotNull(googlePayAllowedCardNetworks);
            return this;
        }

        @Override
        public ComponentBuilder googlePayData(GooglePayData googlePayData) {
            // Nullable: there is no check here and build does not require it; initialize wraps it
            // with createNullable.
            this.googlePayData = googlePayData;
            return this;
        }

        @Override
        public ComponentBuilder googlePayAppearance(GooglePayAppearance googlePayAppearance) {
            // Also optional; it reaches the component as googlePayTokenData via createNullable.
            this.googlePayAppearance = googlePayAppearance;
            return this;
        }

        @Override
        public ComponentBuilder tokenRequester(BindCallbacks tokenRequester) {
            // Consumed by BindApiFactory and, through tokenRequesterProvider, by each
            // PaymentProcessing.
            this.tokenRequester = Preconditions.checkNotNull(tokenRequester);
            return this;
        }

        @Override
        public ComponentBuilder showSbpTokensFlag(ShowSbpTokensFlag showSbpTokensFlag) {
            // Used by rawPaymentMethodsProvider and by the billing service of each subcomponent.
            this.showSbpTokensFlag = Preconditions.checkNotNull(showSbpTokensFlag);
            return this;
        }

        @Override
        public PaymentSdkComponent build() {
            // Each check throws IllegalStateException naming the type when the field is still
            // null. bindingValue, backendValue, backendExtraValue, googlePayData and
            // googlePayAppearance are not checked and may stay null.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.payer, Payer.class);
            Preconditions.checkBuilderRequirement(this.merchant, Merchant.class);
            Preconditions.checkBuilderRequirement(this.tokenRequester, BindCallbacks.class);
            Preconditions.checkBuilderRequirement(this.showSbpTokensFlag, ShowSbpTokensFlag.class);
            // Several requirements share Boolean.class, so the message alone does not tell which
            // flag is missing.
            Preconditions.checkBuilderRequirement(this.backendFlag, Boolean.class);
            Preconditions.checkBuilderRequirement(this.showSbpFlag, Boolean.class);
            Preconditions.checkBuilderRequirement(this.integerValue, Integer.class);
            Preconditions.checkBuilderRequirement(this.mobileBackendFlag, Boolean.class);
            Preconditions.checkBuilderRequirement(this.paymentMethodsFlag, Boolean.class);
            Preconditions.checkBuilderRequirement(this.appInfo, AppInfo.class);
            Preconditions.checkBuilderRequirement(this.browserCards, List.class);
            Preconditions.checkBuilderRequirement(this.paymentMethodsFilter, PaymentMethodsFilter.class);
            Preconditions.checkBuilderRequirement(this.googlePayNetworks, GooglePayAllowedCardNetworks.class);
            Preconditions.checkBuilderRequirement(this.environment, PaymentSdkEnvironment.class);
            Preconditions.checkBuilderRequirement(this.consoleLoggingMode, ConsoleLoggingMode.class);
            Preconditions.checkBuilderRequirement(this.eventReporter, PaymentEventReporter.class);
            Preconditions.checkBuilderRequirement(this.paymentEnvironment, PaymentEnvironment.class);
            Preconditions.checkBuilderRequirement(this.requestInterceptor, RequestInterceptor.class);
            // Every build creates fresh module objects and a new component, so two builds from the
            // same builder share no DoubleCheck instances. The arguments are positional and
            // several share a type (three Booleans, three Strings), so swapping two of them still
            // compiles but connects the wrong values to the graph.
            return new PaymentComponentImpl(new PaymentComponentsFactory(), new BindModule(), new GooglePayModule(), this.context, this.payer, this.merchant, this.tokenRequester, this.googlePayAppearance, this.showSbpTokensFlag, this.backendFlag, this.backendExtraValue, this.showSbpFlag, this.bindingValue, this.integerValue, this.googlePayData, this.mobileBackendFlag, this.paymentMethodsFlag, this.backendValue, this.appInfo, this.browserCards, this.paymentMethodsFilter, this.googlePayNetworks, this.environment, this.consoleLoggingMode, this.eventReporter, this.paymentEnvironment, this.requestInterceptor);
        }

        @Override
        public ComponentBuilder environment(PaymentSdkEnvironment paymentSdkEnvironment) {
            // Feeds LibraryBuildConfigFactory, on which most backend providers depend.
            this.environment = Preconditions.checkNotNull(paymentSdkEnvironment);
            return this;
        }

        @Override
        public ComponentBuilder merchant(Merchant merchant) {
            // Required; used by the mobile backend, binding, NSPK backend and PayBinding
            // factories.
            this.merchant = Preconditions.checkNotNull(merchant);
            return this;
        }

        @Override
        public ComponentBuilder paymentMethodsFilter(PaymentMethodsFilter paymentMethodsFilter) {
            // The caller's filter; the component keeps it in paymentMethodsFilterHolder and feeds
            // it to the decorator factory.
            this.paymentMethodsFilter = Preconditions.checkNotNull(paymentMethodsFilter);
            return this;
        }

        @Override
        public ComponentBuilder backendExtraValue(String str) {
            // Optional; it is passed to the component as str and used by both the mobile and
            // diehard backend factories.
            this.backendExtraValue = str;
            return this;
        }
    }

    /**
     * Holds one Provider per dependency. Instance providers wrap builder values, and DoubleCheck
     * providers create their object on the first get and return that same object afterwards.
     */
    private static final class PaymentComponentImpl implements PaymentSdkComponent {
        private Provider<DiehardBackendApi> diehardBackendApi;
        private Provider<TokenizationService> sdkCoreBackend;
        /**
         * Holds the caller's PaymentEnvironment as given to the builder.
         */
        private Provider<PaymentEnvironment> cardStorageSettings;
        private Provider<BindingService> bindingService;
        private Provider<BindingModel> bindingModel;
        private Provider<BindCallbacks> tokenRequester;
        private Provider<BindApiImpl> bindApi;
        private Provider<GooglePayData> googlePayData;
        /**
         * Holds the optional GooglePayAppearance, which may wrap null.
         */
        private Provider<GooglePayAppearance> googlePayTokenData;
        private Provider<GooglePayAllowedCardNetworks> googlePayNetworks;
        private Provider<GooglePayWrapper> googlePayWrapper;
        /**
         * Holds a PayBinding from PayBindingFactory.
         */
        private Provider<PayBinding> paymentMethodsStorage;
        /**
         * Holds the GooglePayTokenProvider from GooglePayModelFactory.
         */
        private Provider<PaymentFacade.GooglePayTokenProvider> googlePayChecker;
        private Provider<NspkBackendApi> nspkBackendApi;
        private Provider<BankAppsProvider> bankAppsProvider;
        private Provider<IPaymentService> paymentService;
        private Provider<AppInfo> appInfo;
        private Provider<Context> context;
        private Provider<Payer> payer;
        private Provider<Merchant> merchant;
        private Provider<Boolean> backendFlag;
        private Provider<Boolean> mobileBackendFlag;
        private Provider<String> backendValue;
        private Provider<String> backendExtraValue;
        private Provider<PaymentSdkEnvironment> environment;
        private Provider<LibraryBuildConfig> libraryBuildConfig;
        private Provider<ConsoleLoggingMode> consoleLoggingMode;
        private Provider<PaymentEventReporter> eventReporter;
        private Provider<RequestInterceptor> requestInterceptor;
        private Provider<MobileBackendApi> mobileBackendApi;
        private Provider<ShowSbpTokensFlag> showSbpTokensFlag;
        private Provider<GooglePaymentModel.AvailabilityChecker> availabilityChecker;
        private Provider<Boolean> paymentMethodsFlag;
        private Provider<List<BrowserCard>> browserCards;
        private Provider<PaymentMethodsFilter> paymentMethodsFilterHolder;
        /**
         * Holds the PaymentMethodsDecorator built by PaymentMethodsDecoratorFactory; the caller's
         * PaymentMethodsFilter is in paymentMethodsFilterHolder.
         */
        private Provider<PaymentMethodsDecorator> paymentMethodsFilter;
        private Provider<RawPaymentMethodsProvider> rawPaymentMethodsProvider;
        private Provider<String> bindingValue;
        private Provider<Integer> integerValue;
        private Provider<Boolean> showSbpFlag;
        /**
         * Holds a PollingConfig from PollingConfigFactory.
         */
        private Provider<PollingConfig> paymentRequestFactory;
        /**
         * Holds the CardDataCipher built by CardDataCipherFactory.
         */
        private Provider<CardDataCipher> sbpSettings;
        /**
         * Reference to this component, handed to each processing builder so subcomponents read
         * this component's providers.
         */
        private final PaymentComponentImpl self;

        private PaymentComponentImpl(PaymentComponentsFactory componentsFactory, BindModule bindModule, GooglePayModule googlePayModule, Context context, Payer payer, Merchant merchant, BindCallbacks tokenRequester, GooglePayAppearance googlePayAppearance, ShowSbpTokensFlag showSbpTokensFlag, Boolean bool, String str, Boolean bool2, String str2, Integer num, GooglePayData googlePayData, Boolean bool3, Boolean bool4, String str3, AppInfo appInfo, List<BrowserCard> list, PaymentMethodsFilter paymentMethodsFilter, GooglePayAllowedCardNetworks googlePayAllowedCardNetworks, PaymentSdkEnvironment paymentSdkEnvironment, ConsoleLoggingMode consoleLoggingMode, PaymentEventReporter eventReporter3, PaymentEnvironment paymentEnvironment, RequestInterceptor requestInterceptor) {
            this.self = this;
            initialize(componentsFactory, bindModule, googlePayModule, context, payer, merchant, tokenRequester, googlePayAppearance, showSbpTokensFlag, bool, str, bool2, str2, num, googlePayData, bool3, bool4, str3, appInfo, list, paymentMethodsFilter, googlePayAllowedCardNetworks, paymentSdkEnvironment, consoleLoggingMode, eventReporter3, paymentEnvironment, requestInterceptor);
        }

        /**
         * These static accessors give the processing subcomponent the same Provider objects, so
         * the services it pulls from here are the parent's shared instances, not new ones.
         */
        static Provider appInfoProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.appInfo;
        }

        static Provider browserCardsProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.browserCards;
        }

        static Provider eventReporterProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.eventReporter;
        }

        static Provider googlePayDataProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.googlePayData;
        }

        static Provider googlePayWrapperProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.googlePayWrapper;
        }

        static Provider payerProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.payer;
        }

        static Provider tokenRequesterProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.tokenRequester;
        }

        static Provider cardStorageSettingsProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.cardStorageSettings;
        }

        static Provider paymentRequestFactoryProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.paymentRequestFactory;
        }

        static Provider diehardBackendApiProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.diehardBackendApi;
        }

        static Provider mobileBackendApiProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.mobileBackendApi;
        }

        static Provider paymentMethodsStorageProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.paymentMethodsStorage;
        }

        static Provider paymentMethodsFilterProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.paymentMethodsFilter;
        }

        static Provider sdkCoreBackendProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.sdkCoreBackend;
        }

        static Provider showSbpTokensFlagProvider(PaymentComponentImpl paymentComponentImpl) {
            return paymentComponentImpl.showSbpTokensFlag;
        }

        private void initialize(PaymentComponentsFactory componentsFactory, BindModule bindModule, GooglePayModule googlePayModule, Context context, Payer payer, Merchant merchant, BindCallbacks tokenRequester, GooglePayAppearance googlePayAppearance, ShowSbpTokensFlag showSbpTokensFlag, Boolean bool, String str, Boolean bool2, String str2, Integer num, GooglePayData googlePayData, Boolean bool3, Boolean bool4, String str3, AppInfo appInfo, List<BrowserCard> list, PaymentMethodsFilter paymentMethodsFilter, GooglePayAllowedCardNetworks googlePayAllowedCardNetworks, PaymentSdkEnvironment paymentSdkEnvironment, ConsoleLoggingMode consoleLoggingMode, PaymentEventReporter eventReporter3, PaymentEnvironment paymentEnvironment, RequestInterceptor requestInterceptor) {
            // A field's value is read when it is passed to a factory's create, so each provider
            // must be assigned above the line that passes it; a field still null at that point
            // would pass null.
            this.context = InstanceFactory.create(context);
            this.payer = InstanceFactory.create(payer);
            this.merchant = InstanceFactory.create(merchant);
            this.backendFlag = InstanceFactory.create(bool);
            this.mobileBackendFlag = InstanceFactory.create(bool3);
            // The three Strings are optional, so they use createNullable, which accepts null,
            // while InstanceFactory.create rejects null.
            this.backendValue = InstanceFactory.createNullable(str3);
            this.backendExtraValue = InstanceFactory.createNullable(str);
            // environment is assigned inside this expression so its provider exists before
            // LibraryBuildConfigFactory receives it; many factories below then take
            // libraryBuildConfig.
            this.libraryBuildConfig = DoubleCheck.provider(LibraryBuildConfigFactory.create(componentsFactory, this.environment = InstanceFactory.create(paymentSdkEnvironment)));
            this.consoleLoggingMode = InstanceFactory.create(consoleLoggingMode);
            this.eventReporter = InstanceFactory.create(eventReporter3);
            this.requestInterceptor = InstanceFactory.create(requestInterceptor);
            // Shared by rawPaymentMethodsProvider, bindingService and paymentService, and through
            // mobileBackendApiProvider by the billing service of each processing subcomponent.
            this.mobileBackendApi = DoubleCheck.provider(MobileBackendApiFactory.create(componentsFactory, this.context, this.payer, this.merchant, this.backendFlag, this.mobileBackendFlag, this.backendValue, this.backendExtraValue, this.libraryBuildConfig, this.consoleLoggingMode, this.eventReporter, this.requestInterceptor));
            this.showSbpTokensFlag = InstanceFactory.create(showSbpTokensFlag);
            // Created once and shared by the decorator and googlePayChecker.
            this.availabilityChecker = DoubleCheck.provider(AvailabilityCheckerFactory.create(googlePayModule, this.context, this.libraryBuildConfig));
            this.paymentMethodsFlag = InstanceFactory.create(bool4);
            this.browserCards = InstanceFactory.create(list);
            this.paymentMethodsFilterHolder = InstanceFactory.create(paymentMethodsFilter);
            // Combines the availability checker, the methods flag, the browser cards and the
            // caller's filter into the decorator stored in paymentMethodsFilter.
            this.paymentMethodsFilter = DoubleCheck.provider(PaymentMethodsDecoratorFactory.create(componentsFactory, this.availabilityChecker, this.paymentMethodsFlag, this.browserCards, this.paymentMethodsFilterHolder));
            // Takes the decorator, not the caller's raw filter, as its third input.
            this.rawPaymentMethodsProvider = DoubleCheck.provider(RawPaymentMethodsProviderFactory.create(componentsFactory, this.mobileBackendApi, this.showSbpTokensFlag, this.paymentMethodsFilter, this.eventReporter));
            this.bindingValue = InstanceFactory.createNullable(str2);
            this.integerValue = InstanceFactory.create(num);
            this.showSbpFlag = InstanceFactory.create(bool2);
            // Derives PollingConfig from libraryBuildConfig; bindingService, paymentService and
            // the processing subcomponents share it.
            this.paymentRequestFactory = DoubleCheck.provider(PollingConfigFactory.create(componentsFactory, this.libraryBuildConfig));
            // Built from bindModule with context and libraryBuildConfig; the result is passed to
            // bindingService.
            this.sbpSettings = DoubleCheck.provider(CardDataCipherFactory.create(bindModule, this.context, this.libraryBuildConfig));
            this.diehardBackendApi = DoubleCheck.provider(DiehardBackendApiFactory.create(componentsFactory, this.libraryBuildConfig, this.backendValue, this.backendExtraValue, this.consoleLoggingMode, this.eventReporter, this.requestInterceptor, this.context, this.payer, this.backendFlag));
            // Wraps diehardBackendApi, so the tokenization service and the diehard backend used by
            // billing are the same per-component instances.
            this.sdkCoreBackend = DoubleCheck.provider(TokenizationServiceFactory.create(bindModule, this.diehardBackendApi, this.eventReporter));
            this.cardStorageSettings = InstanceFactory.create(paymentEnvironment);
            // Needs most of the earlier providers, so it is created near the end; bindingModel and
            // bindApi below both depend on this same memoized service.
            this.bindingService = DoubleCheck.provider(BindingServiceFactory.create(bindModule, this.payer, this.merchant, this.bindingValue, this.integerValue, this.showSbpFlag, this.paymentRequestFactory, this.sbpSettings, this.sdkCoreBackend, this.mobileBackendApi, this.diehardBackendApi, this.eventReporter, this.cardStorageSettings));
            this.bindingModel = DoubleCheck.provider(BindingModelFactory.create(bindModule, this.bindingService));
            this.tokenRequester = InstanceFactory.create(tokenRequester);
            // bindApi reads both bindingModel and the same bindingService that bindingModel wraps.
            this.bindApi = DoubleCheck.provider(BindApiFactory.create(bindModule, this.bindingModel, this.bindingService, this.tokenRequester));
            this.googlePayData = InstanceFactory.createNullable(googlePayData);
            this.googlePayTokenData = InstanceFactory.createNullable(googlePayAppearance);
            this.googlePayNetworks = InstanceFactory.create(googlePayAllowedCardNetworks);
            // googlePayData and googlePayTokenData may hold null values, and the wrapper receives
            // them as such.
            this.googlePayWrapper = DoubleCheck.provider(GooglePayWrapperFactory.create(this.googlePayData, this.googlePayTokenData, this.libraryBuildConfig, this.googlePayNetworks));
            // Builds the PayBinding held in paymentMethodsStorage from backend and payer data; the
            // billing service of each subcomponent shares it.
            this.paymentMethodsStorage = DoubleCheck.provider(PayBindingFactory.create(googlePayModule, this.payer, this.merchant, this.diehardBackendApi, this.integerValue, this.eventReporter));
            // Joins the Google Pay wrapper, the PayBinding from paymentMethodsStorage and
            // availabilityChecker; googlePayChecker() returns this instance.
            this.googlePayChecker = DoubleCheck.provider(GooglePayModelFactory.create(googlePayModule, this.googlePayWrapper, this.paymentMethodsStorage, this.availabilityChecker));
            this.nspkBackendApi = DoubleCheck.provider(NspkBackendApiFactory.create(componentsFactory, this.merchant, this.libraryBuildConfig, this.consoleLoggingMode, this.requestInterceptor, this.eventReporter));
            // bankAppsProvider is the only consumer of nspkBackendApi in this component.
            this.bankAppsProvider = DoubleCheck.provider(BankAppsProviderFactory.create(this.context, this.nspkBackendApi, this.libraryBuildConfig, this.consoleLoggingMode, this.eventReporter));
            // Reuses the memoized mobile backend, tokenization service and PollingConfig rather
            // than creating its own.
            this.paymentService = DoubleCheck.provider(PaymentServiceFactory.create(componentsFactory, this.mobileBackendApi, this.eventReporter, this.sdkCoreBackend, this.paymentRequestFactory));
            // Assigned last because no factory here reads it; only processing subcomponents reach
            // it, through appInfoProvider.
            this.appInfo = InstanceFactory.create(appInfo);
        }

        @Override
        public IPaymentService paymentService() {
            // Like the other accessors below, returns the memoized instance, which is created
            // together with its dependencies on the first call.
            return this.paymentService.get();
        }

        @Override
        public ProcessingSubcomponent.Builder paymentProcessingBuilder() {
            // Each call returns a new builder; subcomponents built from it share this component's
            // singletons, but each gets its own processing objects.
            return new PaymentProcessingBuilder(this.self);
        }

        @Override
        public PaymentFacade.GooglePayTokenProvider googlePayChecker() {
            return this.googlePayChecker.get();
        }

        @Override
        public BankAppsProvider bankAppsProvider() {
            return this.bankAppsProvider.get();
        }

        @Override
        public RawPaymentMethodsProvider rawPaymentMethodsProvider() {
            return this.rawPaymentMethodsProvider.get();
        }

        @Override
        public BindApiImpl bindApi() {
            return this.bindApi.get();
        }
    }

    /**
     * Per-payment scope: its DoubleCheck providers cache the billing, synchronizer and processing
     * objects for this subcomponent only, while the rest come from the parent component.
     */
    private static final class PaymentProcessingComponent implements ProcessingSubcomponent {
        private Provider<PaymentToken> paymentTokenProvider;
        private Provider<OrderInfo> orderInfoProvider;
        private Provider<BillingService> billingService;
        private Provider<Boolean> saveCardProvider;
        private Provider<PaymentRequestSynchronizer> paymentRequestSynchronizer;
        private Provider<Function0<Unit>> resultCallbackProvider;
        private Provider<PaymentProcessing> paymentProcessing;
        private final PaymentProcessingComponent self;
        private final PaymentComponentImpl component;
        private final PaymentToken paymentToken;

        /**
         * Keeps a reference to the parent so initialize can reach its providers through the static
         * accessors.
         */
        private PaymentProcessingComponent(PaymentComponentImpl paymentComponentImpl, ProcessingModule processingModule, PaymentToken paymentToken, OrderInfo orderInfo, Boolean bool, Function0<Unit> function0) {
            this.self = this;
            this.component = paymentComponentImpl;
            this.paymentToken = paymentToken;
            initialize(processingModule, paymentToken, orderInfo, bool, function0);
        }

        private void initialize(ProcessingModule processingModule, PaymentToken paymentToken, OrderInfo orderInfo, Boolean bool, Function0<Unit> function0) {
            // orderInfo may be null, so it uses createNullable; the token and the boolean use
            // create and must be non-null.
            this.paymentTokenProvider = InstanceFactory.create(paymentToken);
            this.orderInfoProvider = InstanceFactory.createNullable(orderInfo);
            // billingService is memoized here so the synchronizer and paymentProcessing below
            // receive the same billing object.
            this.billingService = DoubleCheck.provider(BillingServiceFactory.create(processingModule, PaymentComponentImpl.payerProvider(this.component), PaymentComponentImpl.showSbpTokensFlagProvider(this.component), this.paymentTokenProvider, this.orderInfoProvider, PaymentComponentImpl.diehardBackendApiProvider(this.component), PaymentComponentImpl.mobileBackendApiProvider(this.component), PaymentComponentImpl.paymentMethodsStorageProvider(this.component), PaymentComponentImpl.paymentRequestFactoryProvider(this.component), PaymentComponentImpl.eventReporterProvider(this.component), PaymentComponentImpl.cardStorageSettingsProvider(this.component), PaymentComponentImpl.sdkCoreBackendProvider(this.component)));
            this.saveCardProvider = InstanceFactory.create(bool);
            // paymentMethodsFilterProvider returns the parent's PaymentMethodsDecorator provider,
            // not the caller's raw filter.
            this.paymentRequestSynchronizer = DoubleCheck.provider(PaymentRequestSynchronizerFactory.create(processingModule, this.billingService, PaymentComponentImpl.googlePayWrapperProvider(this.component), PaymentComponentImpl.paymentMethodsFilterProvider(this.component), PaymentComponentImpl.appInfoProvider(this.component), PaymentComponentImpl.googlePayDataProvider(this.component), this.saveCardProvider, PaymentComponentImpl.eventReporterProvider(this.component)));
            this.resultCallbackProvider = InstanceFactory.create(function0);
            // Built last because it depends on the providers created above in this method.
            this.paymentProcessing = DoubleCheck.provider(PaymentProcessingFactory.create(this.paymentRequestSynchronizer, PaymentComponentImpl.tokenRequesterProvider(this.component), PaymentComponentImpl.payerProvider(this.component), this.orderInfoProvider, PaymentComponentImpl.googlePayWrapperProvider(this.component), this.billingService, PaymentComponentImpl.browserCardsProvider(this.component), this.saveCardProvider, this.resultCallbackProvider, PaymentComponentImpl.eventReporterProvider(this.component)));
        }

        @Override
        public PaymentProcessing paymentProcessing() {
            // The first call builds the whole processing chain; later calls return the same
            // PaymentProcessing.
            return this.paymentProcessing.get();
        }
    }

    /**
     * Collects the per-payment inputs for one subcomponent; the parent component is fixed at
     * construction.
     */
    private static final class PaymentProcessingBuilder implements ProcessingSubcomponent.Builder {
        private PaymentToken paymentToken;
        private OrderInfo orderInfo;
        private Boolean saveCard;
        private Function0<Unit> resultCallback;
        private final PaymentComponentImpl component;

        private PaymentProcessingBuilder(PaymentComponentImpl paymentComponentImpl) {
            this.component = paymentComponentImpl;
        }

        @Override
        public ProcessingSubcomponent build() {
            // paymentToken, saveCard and resultCallback are required; orderInfo is not checked and
            // may be null.
            Preconditions.checkBuilderRequirement(this.paymentToken, PaymentToken.class);
            Preconditions.checkBuilderRequirement(this.saveCard, Boolean.class);
            Preconditions.checkBuilderRequirement(this.resultCallback, Function0.class);
            // A new ProcessingModule is created for every subcomponent built.
            return new PaymentProcessingComponent(this.component, new ProcessingModule(), this.paymentToken, this.orderInfo, this.saveCard, this.resultCallback);
        }

        @Override
        public PaymentProcessingBuilder resultCallback(Function0<Unit> function0) {
            // Null is rejected at once; build also requires this callback.
            this.resultCallback = Preconditions.checkNotNull(function0);
            return this;
        }

        @Override
        public PaymentProcessingBuilder saveCard(boolean z) {
            // Autoboxed like the parent builder's flags, so false still counts as set.
            this.saveCard = Preconditions.checkNotNull(z);
            return this;
        }

        @Override
        public PaymentProcessingBuilder paymentToken(PaymentToken paymentToken) {
            this.paymentToken = Preconditions.checkNotNull(paymentToken);
            return this;
        }

        @Override
        public PaymentProcessingBuilder orderInfo(OrderInfo orderInfo) {
            // No null check: orderInfo is optional and reaches the subcomponent through
            // createNullable.
            this.orderInfo = orderInfo;
            return this;
        }
    }
}
