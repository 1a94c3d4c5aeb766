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

/**
 * Root dependency graph for the SDK. Provider fields are filled once by initialize and shared by
 * the nested campaign, page and element components, which read them directly.
 */
public final class AppComponent implements SdkComponent {
    public fk.a_2<SdkSettings> configProvider;

    public fk.a_2<Application> applicationProvider;

    public fk.a_2<UrlBuilder> managerProvider;

    public fk.a_2<KeyValueStore> storageProvider;

    public fk.a_2<String> baseUrlProvider;

    public fk.a_2<Logger> holderProvider;

    public fk.a_2<NetworkApi> elementProvider;

    public fk.a_2<Gson> gsonProvider;

    public fk.a_2<RequestQueueStorage> endpointProvider;

    public fk.a_2<RequestQueue> queueProvider;

    public fk.a_2<EventsListenerHolder> sessionProvider;

    public fk.a_2<CampaignFinishListener> resultProvider;

    public fk.a_2<Map<String, Campaign>> campaignMapProvider;

    public fk.a_2<Context> contextProvider;

    public fk.a_2<CampaignRequestManager> pagesProvider;

    public fk.a_2<CampaignEventHandler> visitProvider;

    public fk.a_2<CampaignListener> componentProvider;

    public final SdkSettings config;

    public final Application application;

    /**
     * Order matters: each provider is built only after the providers it takes as arguments,
     * because factories capture the provider references, not values, and a null field here would
     * be captured as null.
     */
    public final void initialize(
            SdkModule module,
            Application application,
            String baseUrl,
            CampaignFinishListener resultListener,
            SdkSettings config
    ) {
        // The application provider is assigned first and reused as the source of the Context
        // provider, so both resolve to the same Application instance.
        this.contextProvider = wh.a_2.b(this.applicationProvider = wh.c_2.a(application));
        this.configProvider = wh.c_2.a(config);
        // Wrappers from wh.a_2.b are used for shared services; plain values such as the
        // application, settings, base URL and listeners go through wh.c_2.a instead.
        this.managerProvider = wh.a_2.b(new ManagerFactory(contextProvider, configProvider));
        this.storageProvider = wh.a_2.b(StorageModule.Holder.INSTANCE);
        this.holderProvider = wh.a_2.b(new HolderFactory(configProvider));
        this.elementProvider = wh.a_2.b(new NetworkApiProvider(managerProvider, holderProvider, contextProvider));
        this.baseUrlProvider = wh.c_2.a(baseUrl);
        this.gsonProvider = wh.a_2.b(new GsonProvider(module));
        this.endpointProvider = wh.a_2.b(new EventRecorderFactory(module, applicationProvider, holderProvider, gsonProvider, configProvider));
        this.queueProvider = wh.a_2.b(new RequestQueueProvider(module, endpointProvider));
        this.sessionProvider = wh.a_2.b(new EventsListenerHolderProvider(module));
        this.campaignMapProvider = wh.a_2.b(new CampaignMapProvider(module));
        this.pagesProvider = wh.a_2.b(new SessionProvider(module, elementProvider, baseUrlProvider, holderProvider, configProvider, queueProvider, sessionProvider, campaignMapProvider));
        this.resultProvider = wh.c_2.a(resultListener);
        // the storage provider is handed over as the SdkProperties provider
        this.visitProvider = new ConfigFactory(holderProvider, pagesProvider, campaignMapProvider, sessionProvider, resultProvider, (fk.a_2) storageProvider, configProvider);
        this.componentProvider = wh.a_2.b(visitProvider);
    }

    /**
     * Fills the SDK facade with shared services; config is the field set in the constructor, not a
     * provider value.
     */
    public void injectSession(IxreNiaImpl linkData) {
        linkData.urlBuilder = managerProvider.get();
        linkData.sdkSettings = config;
        linkData.sdkProperties = storageProvider.get();
        linkData.logEvent = holderProvider.get();
        linkData.networkManager = pagesProvider.get();
        linkData.externalListenerHelper = sessionProvider.get();
        linkData.loadedCampaigns = campaignMapProvider.get();
    }

    /**
     * These adapters receive a provider wrapper rather than an instance, so the NetworkApi or Gson
     * is only resolved when the adapter asks for it.
     */
    public void injectQueue(LoadImageAdapter linkData) {
        linkData.networkApiProvider = wh.a_2.a(elementProvider);
    }

    public void injectGson(FieldResultAdapter linkData) {
        linkData.gsonProvider = wh.a_2.a(gsonProvider);
    }

    public void injectContext(CurrentActivityTracker linkData) {
        linkData.application = application;
    }

    public void injectEndpoint(GlobalTimerHolder linkData) {
        linkData.sharedPrefApi = endpointProvider.get();
    }

    /**
     * config and application are assigned before initialize runs, so the inject methods can rely
     * on them afterwards.
     */
    public AppComponent(
            SdkModule module,
            Application application,
            String baseUrl,
            CampaignFinishListener resultListener,
            SdkSettings config
    ) {
        this.config = config;
        this.application = application;
        initialize(module, application, baseUrl, resultListener, config);
    }

    public CampaignComponentApi.Builder builder() {
        return new CampaignComponentBuilder();
    }

    public Gson getGson() {
        return gsonProvider.get();
    }

    public SdkSettings getConfig() {
        return config;
    }

    public final class CampaignComponentBuilder implements CampaignComponentApi.Builder {
        /**
         * The campaign must not be null; wh.d_2.b checks it before a per-campaign component is
         * created.
         */
        @Override
        public CampaignComponentApi build(Campaign campaign) {
            wh.d_2.b(campaign);
            return new CampaignComponent(new CampaignModule(), campaign);
        }
    }

    /**
     * Per-campaign scope: its providers live as long as this component, while componentProvider,
     * configProvider and contextProvider come from the enclosing AppComponent.
     */
    public final class CampaignComponent implements CampaignComponentApi {
        public fk.a_2<qj.a_2> disposablesProvider;

        public fk.a_2<Campaign> campaignProvider;

        public fk.a_2<CampaignPagesResult> campaignPagesResultProvider;

        public fk.a_2<PageNavigator> campaignPagesProvider;

        public fk.a_2<CurrentActivityHolder> activityHolderProvider;

        public fk.a_2<Design> designProvider;

        public final Campaign campaign;

        public final void initialize(CampaignModule module, Campaign campaign) {
            this.disposablesProvider = wh.a_2.b(new DisposablesProvider(module));
            this.campaignProvider = wh.c_2.a(campaign);
            this.campaignPagesProvider = wh.a_2.b(new CampaignPagesProvider(module, campaignProvider));
            this.campaignPagesResultProvider = wh.a_2.b(new ResultsProvider(module, campaignProvider));
            this.activityHolderProvider = wh.a_2.b(new ActivityHolderProvider(module));
            this.designProvider = wh.a_2.b(new DesignProvider(module, campaignProvider));
        }

        /**
         * Pages and results providers are resolved here so that they exist before any page
         * component reads them.
         */
        public void injectActiveCampaign(ActiveCampaign linkData) {
            linkData.disposables = disposablesProvider.get();
            // pages and results are resolved here but not injected
            campaignPagesProvider.get();
            campaignPagesResultProvider.get();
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

        public final class PageComponentBuilder
        implements PageComponentApi.Builder {
            @Override
            public PageComponentApi build(DialogCloseListener listener, PageResultListener resultListener) {
                wh.d_2.b(listener);
                wh.d_2.b(resultListener);
                return new PageComponent(new PageModule(), listener, resultListener);
            }
        }

        /**
         * Per-page scope nested in a campaign; the popup dialog, bottom sheet and form view are
         * built against this campaign's activity holder and campaign.
         */
        public final class PageComponent implements PageComponentApi {
            public fk.a_2<DialogCloseListener> listenerProvider;

            public fk.a_2<FeedbackPopupDialog> popupDialogProvider;

            public fk.a_2<BaseFormView> formViewProvider;

            public fk.a_2<PageResultListener> resultListenerProvider;

            public fk.a_2<FeedbackBottomSheet> sheetProvider;

            public fk.a_2<FormController> screenControllerProvider;

            public final void initialize(PageModule module, DialogCloseListener listener, PageResultListener resultListener) {
                this.listenerProvider = wh.c_2.a(listener);
                this.popupDialogProvider = wh.a_2.b(new CampaignSourceFactory(listenerProvider, activityHolderProvider, campaignProvider, configProvider));
                this.sheetProvider = wh.a_2.b(new FeedbackBottomSheetProvider(listenerProvider, activityHolderProvider, campaignProvider, configProvider));
                this.formViewProvider = wh.a_2.b(new FormViewProvider(module, campaignProvider, popupDialogProvider, sheetProvider));
                this.resultListenerProvider = wh.c_2.a(resultListener);
                this.screenControllerProvider = wh.a_2.b(new ScreenFactory(campaignProvider, campaignPagesProvider, resultListenerProvider, disposablesProvider));
            }

            public void inject(CampaignController linkData) {
                linkData.transformManager = formViewProvider.get();
                linkData.campaign = campaign;
                linkData.pager = campaignPagesProvider.get();
                linkData.results = campaignPagesResultProvider.get();
                linkData.eventListener = componentProvider.get();
                linkData.screensController = screenControllerProvider.get();
            }

            public PageComponent(PageModule module, DialogCloseListener listener, PageResultListener resultListener) {
                initialize(module, listener, resultListener);
            }

            /**
             * Per-field scope. The component passes itself in as an ElementVisitor provider, so
             * the views it builds can call back into visit to receive their dependencies.
             */
            public final class ElementVisitorComponent
            implements ElementVisitor {
                public fk.a_2<ElementVisitor> component;

                public fk.a_2<DialogHolder> dialogHolderProvider;

                public fk.a_2<ScreenshotButton> screenshotButtonProvider;

                public fk.a_2<HintView> hintViewProvider;

                public fk.a_2<ScreenshotButton> takeFieldProvider;

                public fk.a_2<ScreenshotPreviewDialog> previewDialogProvider;

                public fk.a_2<DialogView> dialogViewProvider;

                public fk.a_2<ImageFieldAdapter> adapterProvider;

                public fk.a_2<ScreenshotView> screenshotViewProvider;

                public fk.a_2<ImageViewHolder> finderProvider;

                public fk.a_2<List<ScreenshotItem>> listProvider;

                public fk.a_2<ScreenshotDialog> takeScreenshotDialogProvider;

                public final View view;

                public final Field field;

                public final void initialize(SdkModule2 module) {
                    // Must be set before the other providers below, since every factory that takes
                    // component captures this field.
                    this.component = wh.c_2.a(this);
                    this.dialogHolderProvider = wh.a_2.b(new FieldComponentProvider2(module, component));
                    this.screenshotButtonProvider = wh.a_2.b(new AttachButtonProvider(module, component));
                    this.takeFieldProvider = wh.a_2.b(new TakeFieldProvider(module, component));
                    this.hintViewProvider = wh.a_2.b(new FieldComponentProvider(module, component));
                    this.previewDialogProvider = wh.a_2.b(new ScreenshotPreviewProvider(module, activityHolderProvider, component));
                    this.dialogViewProvider = wh.a_2.b(new AttachScreenshotDialogProvider(module, activityHolderProvider, component));
                    this.takeScreenshotDialogProvider = wh.a_2.b(new TakeScreenshotDialogProvider(module, activityHolderProvider, component));
                    this.adapterProvider = wh.a_2.b(new ImageFieldAdapterProvider(module, component));
                    // One list is shared by the hint view, preview dialog, adapter, dialog view
                    // and screenshot view, so they all see the same screenshot items.
                    this.listProvider = wh.a_2.b(new ListFactory(module));
                    this.screenshotViewProvider = wh.a_2.b(new ComponentProvider2(module, component));
                    this.finderProvider = wh.a_2.b(new ImageFinderProvider(module, activityHolderProvider));
                }

                public void bindField(BaseField linkData) {
                    linkData.fieldsButtonsListener = screenControllerProvider.get();
                    linkData.design = designProvider.get();
                    linkData.view = view;
                }

                public void visit(ScreenshotButton linkData) {
                    linkData.field = field;
                    linkData.design = designProvider.get();
                }

                public void visit(HintView linkData) {
                    linkData.items = listProvider.get();
                    linkData.design = designProvider.get();
                }

                public void visit(ScreenshotPreviewDialog linkData) {
                    linkData.screenshotAdapter = adapterProvider.get();
                    linkData.items = listProvider.get();
                }

                public void visit(DialogHolder linkData) {
                    linkData.dialog = formViewProvider.get();
                    linkData.screenshotDialog = takeScreenshotDialogProvider.get();
                }

                public void visit(ScreenshotDialog linkData) {
                    linkData.design = designProvider.get();
                }

                public void visit(ImageFieldAdapter linkData) {
                    linkData.items = listProvider.get();
                }

                public void visit(DialogView linkData) {
                    linkData.items = listProvider.get();
                    linkData.screenshotView = screenshotViewProvider.get();
                    linkData.design = designProvider.get();
                }

                public View getView() {
                    return view;
                }

                public void visit(ScreenshotView linkData) {
                    linkData.items = listProvider.get();
                    linkData.imageViewHolder = finderProvider.get();
                    linkData.design = designProvider.get();
                    linkData.context = contextProvider.get();
                    linkData.view = view;
                }

                public ElementVisitorComponent(SdkModule2 module, Field field, View view) {
                    this.view = view;
                    this.field = field;
                    initialize(module);
                }
            }
        }
    }
}
