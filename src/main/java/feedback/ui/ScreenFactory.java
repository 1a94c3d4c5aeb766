package feedback.ui;

import ru.ixrenia.sdk.api.network.entities.Campaign;

/**
 * Builds the FormController for a page from the campaign, the page navigator, the page result
 * listener and the campaign's disposables, so work it registers lives in the campaign scope.
 */
public final class ScreenFactory implements wh.b_2 {
    public final fk.a_2<Campaign> campaignProvider;
    public final fk.a_2<PageNavigator> pagesProvider;
    public final fk.a_2<PageResultListener> listenerProvider;
    public final fk.a_2<qj.a_2> disposablesProvider;

    @Override
    public Object get() {
        FormController formController = new FormController(this.campaignProvider.get(), this.pagesProvider.get(), this.listenerProvider.get(), this.disposablesProvider.get());
        return formController;
    }

    public ScreenFactory(fk.a_2<Campaign> campaignProvider, fk.a_2<PageNavigator> pagesProvider, fk.a_2<PageResultListener> listenerProvider, fk.a_2<qj.a_2> disposablesProvider) {
        this.campaignProvider = campaignProvider;
        this.pagesProvider = pagesProvider;
        this.listenerProvider = listenerProvider;
        this.disposablesProvider = disposablesProvider;
    }
}
