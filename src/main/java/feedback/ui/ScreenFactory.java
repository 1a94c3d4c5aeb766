/*
 * Builds a FormController from the campaign, its page navigator, the page's result listener and
 * the campaign's CompositeDisposable. In AppComponent the campaign, navigator and disposables come
 * from the campaign component and the listener from the page component. The result is memoized per
 * PageComponent, so CampaignController and every field view on one page share a single controller.
 */
package feedback.ui;

import dagger.internal.Factory;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;
import ru.ixrenia.sdk.api.network.entities.Campaign;

public final class ScreenFactory implements Factory<FormController> {
    public final Provider<Campaign> campaignProvider;
    public final Provider<PageNavigator> pagesProvider;
    public final Provider<PageResultListener> listenerProvider;
    public final Provider<CompositeDisposable> disposablesProvider;

    @Override
    public FormController get() {
        FormController formController = new FormController(this.campaignProvider.get(), this.pagesProvider.get(), this.listenerProvider.get(), this.disposablesProvider.get());
        return formController;
    }

    public ScreenFactory(Provider<Campaign> campaignProvider, Provider<PageNavigator> pagesProvider, Provider<PageResultListener> listenerProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.campaignProvider = campaignProvider;
        this.pagesProvider = pagesProvider;
        this.listenerProvider = listenerProvider;
        this.disposablesProvider = disposablesProvider;
    }
}
