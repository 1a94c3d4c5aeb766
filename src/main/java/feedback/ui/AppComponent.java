/*
 * Builds the SDK's object graph from Dagger's DoubleCheck and InstanceFactory helpers in nested
 * scopes: this application component, a per-campaign CampaignComponent, a per-page PageComponent
 * and a per-field ElementVisitorComponent. The constructor stores settings and application, then
 * runs initialize, which creates every provider in dependency order. DoubleCheck.provider creates
 * its instance on the first get and returns that same instance afterwards; InstanceFactory just
 * wraps a value that already exists. Inner components are non-static inner classes, so they read
 * the outer providers directly and share their instances while adding providers of their own. The
 * inject, bindField and visit methods fill public fields of the objects passed to them.
 */
package feedback.ui;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import ru.ixrenia.sdk.api.network.entities.Campaign;
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult;
import ru.ixrenia.sdk.api.network.entities.Design;
import ru.ixrenia.sdk.api.network.entities.Field;
import xyz.ixrenia.gson.FieldResultAdapter;
import xyz.ixrenia.gson.LoadImageAdapter;

public final class AppComponent implements SdkComponent {
    public javax.inject.Provider<SdkSettings> configProvider;

    public javax.inject.Provider<Application> applicationProvider;

    public javax.inject.Provider<UrlBuilder> managerProvider;

    public javax.inject.Provider<KeyValueStore> storageProvider;

    public javax.inject.Provider<String> baseUrlProvider;

    public javax.inject.Provider<Logger> holderProvider;

    public javax.inject.Provider<ImageLoader> elementProvider;

    public javax.inject.Provider<Gson> gsonProvider;

    public javax.inject.Provider<RequestQueueStorage> endpointProvider;

    public javax.inject.Provider<RequestQueue> queueProvider;

    public javax.inject.Provider<EventsListenerHolder> sessionProvider;

    public javax.inject.Provider<CampaignFinishListener> resultProvider;

    public javax.inject.Provider<Map<String, Campaign>> campaignMapProvider;

    public javax.inject.Provider<Context> contextProvider;

    public javax.inject.Provider<CampaignRequestManager> pagesProvider;

    public javax.inject.Provider<CampaignEventHandler> visitProvider;

    public javax.inject.Provider<CampaignListener> componentProvider;

    /**
     * Read directly by inject(IxreNiaImpl), injectContext and the getters, without going through
     * configProvider or applicationProvider.
     */
    public final SdkSettings config;

    public final Application application;

    public final void initialize(
            SdkModule module,
            Application application,
            String baseUrl,
            CampaignFinishListener resultListener,
            SdkSettings config
    ) {
        // applicationProvider is assigned inside the argument, so it exists before
        // contextProvider; contextProvider memoizes that same Application and hands it out as a
        // Context through a raw cast.
        this.contextProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(this.applicationProvider = dagger.internal.InstanceFactory.create(application));
        this.configProvider = dagger.internal.InstanceFactory.create(config);
        // Wrappers from DoubleCheck.provider are used for shared services; plain values such as the
        // application, settings, base URL and listeners go through InstanceFactory.create instead.
        this.managerProvider = dagger.internal.DoubleCheck.provider(new ManagerFactory(contextProvider, configProvider));
        // Holder.INSTANCE is memoized, so every caller of storageProvider shares one
        // KeyValueStore.
        this.storageProvider = dagger.internal.DoubleCheck.provider(StorageModule.Holder.INSTANCE);
        this.holderProvider = dagger.internal.DoubleCheck.provider(new LoggerFactory(configProvider));
        this.elementProvider = dagger.internal.DoubleCheck.provider(new NetworkApiProvider(managerProvider, holderProvider, contextProvider));
        this.baseUrlProvider = dagger.internal.InstanceFactory.create(baseUrl);
        this.gsonProvider = dagger.internal.DoubleCheck.provider(new GsonProvider(module));
        // Needs gsonProvider, holderProvider, applicationProvider and configProvider, so it has to
        // follow all of them.
        this.endpointProvider = dagger.internal.DoubleCheck.provider(new RequestQueueStorageFactory(module, applicationProvider, holderProvider, gsonProvider, configProvider));
        // The queue is built over the memoized storage, so it shares one RequestQueueStorage with
        // GlobalTimerHolder, which is injected from endpointProvider.
        this.queueProvider = dagger.internal.DoubleCheck.provider(new RequestQueueProvider(module, endpointProvider));
        this.sessionProvider = dagger.internal.DoubleCheck.provider(new EventsListenerHolderProvider(module));
        // One map instance, shared by IxreNiaImpl, the request manager and the
        // CampaignEventHandler.
        this.campaignMapProvider = dagger.internal.DoubleCheck.provider(new CampaignMapProvider(module));
        // Takes seven providers, so this line must come after every one of them.
        this.pagesProvider = dagger.internal.DoubleCheck.provider(new SessionProvider(module, elementProvider, baseUrlProvider, holderProvider, configProvider, queueProvider, sessionProvider, campaignMapProvider));
        this.resultProvider = dagger.internal.InstanceFactory.create(resultListener);
        // the storage provider is handed over as the KeyValueSink provider
        this.visitProvider = new CampaignEventHandlerFactory(holderProvider, pagesProvider, campaignMapProvider, sessionProvider, resultProvider, (javax.inject.Provider) storageProvider, configProvider);
        // ActiveCampaign and CampaignController both receive their listener from this memoized
        // wrapper, so all campaigns and pages share one CampaignEventHandler.
        this.componentProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(visitProvider);
    }

    /**
     * Every provider read here is memoized, so repeated injections see the same services;
     * sdkSettings comes from the config field rather than from a provider.
     */
    public void inject(IxreNiaImpl linkData) {
        linkData.urlBuilder = managerProvider.get();
        linkData.sdkSettings = config;
        linkData.sdkProperties = storageProvider.get();
        linkData.logEvent = holderProvider.get();
        linkData.networkManager = pagesProvider.get();
        linkData.externalListenerHelper = sessionProvider.get();
        linkData.loadedCampaigns = campaignMapProvider.get();
    }

    public void inject(LoadImageAdapter linkData) {
        // DoubleCheck.lazy creates the ImageLoader only when the adapter first asks for it; later
        // requests get the shared instance from elementProvider.
        linkData.networkApi = dagger.internal.DoubleCheck.lazy(elementProvider);
    }

    public void inject(FieldResultAdapter linkData) {
        // Gson is resolved lazily in the same way, on the adapter's first request.
        linkData.gson = dagger.internal.DoubleCheck.lazy(gsonProvider);
    }

    public void injectContext(CurrentActivityTracker linkData) {
        linkData.application = application;
    }

    public void inject(GlobalTimerHolder linkData) {
        // Receives the same RequestQueueStorage the request queue was built on.
        linkData.sharedPrefApi = endpointProvider.get();
    }

    public AppComponent(
            SdkModule module,
            Application application,
            String baseUrl,
            CampaignFinishListener resultListener,
            SdkSettings config
    ) {
        // Both fields are final, so the constructor assigns them; initialize then builds its
        // providers from the arguments, not from these fields.
        this.config = config;
        this.application = application;
        initialize(module, application, baseUrl, resultListener, config);
    }

    /**
     * Each call returns a new builder, and each build creates an independent CampaignComponent.
     */
    public CampaignComponentApi.Builder builder() {
        return new CampaignComponentBuilder();
    }

    public Gson getGson() {
        // Creates Gson on the first call and returns that same instance afterwards.
        return gsonProvider.get();
    }

    public SdkSettings getConfig() {
        return config;
    }

    public Application getApp() {
        return application;
    }

    public final class CampaignComponentBuilder implements CampaignComponentApi.Builder {
        /**
         * The campaign must not be null; Preconditions.checkNotNull checks it before a per-campaign component is
         * created.
         */
        @Override
        public CampaignComponentApi build(Campaign campaign) {
            dagger.internal.Preconditions.checkNotNull(campaign);
            // Campaign-scoped providers are memoized only inside the new component, so building
            // twice for the same campaign yields separate pages, results, design and disposables.
            return new CampaignComponent(new CampaignModule(), campaign);
        }
    }

    /**
     * Per-campaign scope: reads outer providers such as componentProvider and configProvider and
     * holds campaign-specific ones.
     */
    public final class CampaignComponent implements CampaignComponentApi {
        public javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

        public javax.inject.Provider<Campaign> campaignProvider;

        public javax.inject.Provider<CampaignPagesResult> campaignPagesResultProvider;

        public javax.inject.Provider<PageNavigator> campaignPagesProvider;

        public javax.inject.Provider<CurrentActivityHolder> activityHolderProvider;

        public javax.inject.Provider<Design> designProvider;

        public final Campaign campaign;

        /**
         * campaignProvider must be assigned before the pages, results and design providers that
         * capture it.
         */
        public final void initialize(CampaignModule module, Campaign campaign) {
            this.disposablesProvider = dagger.internal.DoubleCheck.provider(new DisposablesProvider(module));
            this.campaignProvider = dagger.internal.InstanceFactory.create(campaign);
            this.campaignPagesProvider = dagger.internal.DoubleCheck.provider(new CampaignPagesProvider(module, campaignProvider));
            this.campaignPagesResultProvider = dagger.internal.DoubleCheck.provider(new ResultsProvider(module, campaignProvider));
            this.activityHolderProvider = dagger.internal.DoubleCheck.provider(new ActivityHolderProvider(module));
            this.designProvider = dagger.internal.DoubleCheck.provider(new DesignProvider(module, campaignProvider));
        }

        public void injectActiveCampaign(ActiveCampaign linkData) {
            // One CompositeDisposable per campaign; ScreenFactory passes the same one to each
            // page's FormController.
            linkData.disposables = disposablesProvider.get();
            // pages and results are resolved here but not injected
            campaignPagesProvider.get();
            campaignPagesResultProvider.get();
            // The application-wide shared listener, not a campaign-scoped one.
            linkData.eventsListener = componentProvider.get();
            linkData.activityHolder = activityHolderProvider.get();
        }

        public CampaignComponent(CampaignModule module, Campaign campaign) {
            this.campaign = campaign;
            initialize(module, campaign);
        }

        public PageComponentApi.Builder builder() {
            return new PageComponentBuilder();
        }

        /**
         * Rejects null listeners before any page component exists.
         */
        public final class PageComponentBuilder
        implements PageComponentApi.Builder {
            @Override
            public PageComponentApi build(DialogCloseListener listener, PageResultListener resultListener) {
                dagger.internal.Preconditions.checkNotNull(listener);
                dagger.internal.Preconditions.checkNotNull(resultListener);
                // A fresh PageModule per build, so each page gets its own page-scoped providers.
                return new PageComponent(new PageModule(), listener, resultListener);
            }
        }

        /**
         * Per-page scope: its providers combine this page's two listeners with the campaign's
         * campaign, activity holder, pages and disposables providers.
         */
        public final class PageComponent implements PageComponentApi {
            public final CampaignComponent campaignComponent = CampaignComponent.this;

            public javax.inject.Provider<DialogCloseListener> listenerProvider;

            public javax.inject.Provider<FeedbackPopupDialog> popupDialogProvider;

            public javax.inject.Provider<BaseFormView> formViewProvider;

            public javax.inject.Provider<PageResultListener> resultListenerProvider;

            public javax.inject.Provider<FeedbackBottomSheet> sheetProvider;

            public javax.inject.Provider<FormController> screenControllerProvider;

            public final void initialize(PageModule module, DialogCloseListener listener, PageResultListener resultListener) {
                this.listenerProvider = dagger.internal.InstanceFactory.create(listener);
                // Both dialog providers are memoized and lazy, so each dialog is built at most
                // once per page and only if something calls get on it.
                this.popupDialogProvider = dagger.internal.DoubleCheck.provider(new FeedbackPopupDialogProvider(listenerProvider, activityHolderProvider, campaignProvider, configProvider));
                this.sheetProvider = dagger.internal.DoubleCheck.provider(new FeedbackBottomSheetProvider(listenerProvider, activityHolderProvider, campaignProvider, configProvider));
                // Must follow both dialog providers, which it captures.
                this.formViewProvider = dagger.internal.DoubleCheck.provider(new FormViewProvider(module, campaignProvider, popupDialogProvider, sheetProvider));
                this.resultListenerProvider = dagger.internal.InstanceFactory.create(resultListener);
                // Memoized, so CampaignController and every field's bindField on this page share
                // one FormController.
                this.screenControllerProvider = dagger.internal.DoubleCheck.provider(new ScreenFactory(campaignProvider, campaignPagesProvider, resultListenerProvider, disposablesProvider));
            }

            /**
             * campaignPages and campaignPagesResult are the instances injectActiveCampaign cached
             * if it ran first for this campaign.
             */
            public void inject(CampaignController linkData) {
                linkData.campaignDialogWrapper = formViewProvider.get();
                linkData.currentCampaign = campaign;
                linkData.campaignPages = campaignPagesProvider.get();
                linkData.campaignPagesResult = campaignPagesResultProvider.get();
                linkData.campaignResultListener = componentProvider.get();
                linkData.transformManager = screenControllerProvider.get();
            }

            /**
             * The module and listeners are not kept as fields; they survive only inside the
             * providers that initialize builds.
             */
            public PageComponent(PageModule module, DialogCloseListener listener, PageResultListener resultListener) {
                initialize(module, listener, resultListener);
            }

            /**
             * Per-field scope for one Field and its View; implements ElementVisitor by assigning
             * dependencies to each visited element.
             */
            public final class ElementVisitorComponent
            implements ElementVisitor {
                public javax.inject.Provider<ElementVisitor> component;

                public javax.inject.Provider<DialogHolder> dialogHolderProvider;

                public javax.inject.Provider<ScreenshotButton> screenshotButtonProvider;

                public javax.inject.Provider<FieldCoordinator> hintViewProvider;

                public javax.inject.Provider<ScreenshotButton> takeFieldProvider;

                public javax.inject.Provider<ScreenshotPreviewDialog> previewDialogProvider;

                public javax.inject.Provider<AttachScreenshotDialog> dialogViewProvider;

                public javax.inject.Provider<ImageFieldAdapter> adapterProvider;

                public javax.inject.Provider<FieldItemsAdapter> screenshotViewProvider;

                public javax.inject.Provider<ImageFinder> finderProvider;

                public javax.inject.Provider<List<ImageData>> listProvider;

                public javax.inject.Provider<ScreenshotDialog> takeScreenshotDialogProvider;

                public final View view;

                public final Field field;

                public final void initialize(UiModule module) {
                    // The component wraps itself as its own ElementVisitor provider, so every
                    // factory below receives this same instance.
                    this.component = dagger.internal.InstanceFactory.create(this);
                    this.dialogHolderProvider = dagger.internal.DoubleCheck.provider(new DialogHolderProvider(module, component));
                    this.screenshotButtonProvider = dagger.internal.DoubleCheck.provider(new AttachButtonProvider(module, component));
                    this.takeFieldProvider = dagger.internal.DoubleCheck.provider(new TakeButtonProvider(module, component));
                    this.hintViewProvider = dagger.internal.DoubleCheck.provider(new FieldCoordinatorFactory(module, component));
                    this.previewDialogProvider = dagger.internal.DoubleCheck.provider(new ScreenshotPreviewProvider(module, activityHolderProvider, component));
                    this.dialogViewProvider = dagger.internal.DoubleCheck.provider(new AttachScreenshotDialogProvider(module, activityHolderProvider, component));
                    this.takeScreenshotDialogProvider = dagger.internal.DoubleCheck.provider(new TakeScreenshotDialogProvider(module, activityHolderProvider, component));
                    this.adapterProvider = dagger.internal.DoubleCheck.provider(new ScreenshotPagerAdapterFactory(module, component));
                    // One list per field component, shared by FieldCoordinator,
                    // ScreenshotPreviewDialog, ImageFieldAdapter, AttachScreenshotDialog and
                    // FieldItemsAdapter, so changes one of them makes to the items are seen by the
                    // others.
                    this.listProvider = dagger.internal.DoubleCheck.provider(new ListFactory(module));
                    this.screenshotViewProvider = dagger.internal.DoubleCheck.provider(new FieldItemsAdapterProvider(module, component));
                    this.finderProvider = dagger.internal.DoubleCheck.provider(new ImageFinderProvider(module, activityHolderProvider));
                }

                /**
                 * Gives a field view the page's shared FormController as its button-change
                 * listener, the campaign design and this component's view.
                 */
                public void bindField(BaseFieldView linkData) {
                    linkData.onFieldsButtonsChangeListener = screenControllerProvider.get();
                    linkData.design = designProvider.get();
                    linkData.view = view;
                }

                public void visit(ScreenshotButton linkData) {
                    linkData.field = field;
                    linkData.design = designProvider.get();
                }

                public void visit(FieldCoordinator linkData) {
                    linkData.items = listProvider.get();
                    linkData.design = designProvider.get();
                    linkData.pagesResult = campaignPagesResultProvider.get();
                }

                public void visit(ScreenshotPreviewDialog linkData) {
                    linkData.screenshotPreviewViewPagerAdapter = adapterProvider.get();
                    linkData.items = listProvider.get();
                }

                public void visit(DialogHolder linkData) {
                    // Uses setters instead of field assignment and forces creation of the page
                    // form view and this field's screenshot dialog.
                    linkData.setDialog(formViewProvider.get());
                    linkData.setScreenshotDialog(takeScreenshotDialogProvider.get());
                }

                public void visit(ScreenshotDialog linkData) {
                    linkData.design = designProvider.get();
                }

                public void visit(ImageFieldAdapter linkData) {
                    linkData.items = listProvider.get();
                }

                public void visit(AttachScreenshotDialog linkData) {
                    linkData.items = listProvider.get();
                    linkData.screenshotView = screenshotViewProvider.get();
                    linkData.design = designProvider.get();
                }

                public View getView() {
                    return view;
                }

                public void visit(FieldItemsAdapter linkData) {
                    linkData.fieldItems = listProvider.get();
                    linkData.imageFinder = finderProvider.get();
                    linkData.design = designProvider.get();
                    // contextProvider yields the memoized Application, not an activity.
                    linkData.setContext(contextProvider.get());
                    linkData.view = view;
                }

                public ElementVisitorComponent(UiModule module, Field field, View view) {
                    this.view = view;
                    this.field = field;
                    initialize(module);
                }
            }
        }
    }
}
