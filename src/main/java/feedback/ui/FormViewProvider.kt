/*
 * Creates a page's form view through PageModule.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.ixrenia.sdk.api.network.entities.Campaign

internal class FormViewProvider(
    private val module: PageModule,
    private val campaignProvider: Provider<Campaign>,
    private val popupDialogProvider: Provider<FeedbackPopupDialog>,
    private val sheetProvider: Provider<FeedbackBottomSheet>
) : Factory<BaseFormView> {
    /**
     * The popup and sheet providers go in unresolved, so PageModule builds only the one the
     * campaign type picks. The campaign is resolved on every get.
     */
    override fun get(): BaseFormView = Preconditions.checkNotNullFromProvides(
        module.provideFormView(campaignProvider.get(), popupDialogProvider, sheetProvider)
    )
}
