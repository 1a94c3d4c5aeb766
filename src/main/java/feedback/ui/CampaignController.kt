/*
 * Shows a campaign's pages one at a time in a form dialog and passes each page's result back to
 * the campaign listener. The constructor builds a page component with two listeners, calls
 * inject(this) on it, and keeps it as pageController for every field and button view.
 * showCurrentPage rebuilds the dialog's views from the navigator's current page and hands them to
 * transformManager. formListener.onPageResult then stores each result and either moves to the next
 * page, which calls showCurrentPage again, or reports the finished campaign.
 */
package feedback.ui

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ru.ixrenia.sdk.api.network.entities.Button
import ru.ixrenia.sdk.api.network.entities.ButtonType
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldType
import ru.ixrenia.sdk.api.network.entities.PageResult
import ru.ixrenia.sdk.api.network.entities.PageType

internal class CampaignController(campaignComponent: CampaignComponentApi) {

    private val pageStateListener: DialogCloseListener
    private val formListener: PageResultListener
    private val pageController: PageComponentApi
    lateinit var transformManager: FormController

    init {
        // When the dialog closes, it submits a result from createPageResult(Int.one) with an empty
        // next page id. On a REGULAR page, onPageResult finishes the campaign only when
        // result.close equals Int.one.
        pageStateListener = object : DialogCloseListener {
            override fun onDialogClose() {
                with(transformManager) {
                    pageResultListener.onPageResult(String.empty, createPageResult(Int.one))
                }
            }
        }

        formListener = object : PageResultListener {
            // Only onCloseRequested sets this, and nothing resets it. Every later
            // onCampaignFinished call therefore reports the campaign as closed.
            var isClosed: Boolean = false

            override fun onCloseRequested() {
                isClosed = true
                // The flag is set before onFormClick, so any finish that this click triggers
                // already sees isClosed as true.
                campaignDialogWrapper.onFormClick()
            }

            override fun onPageResult(nextPageId: String, result: PageResult) {
                campaignDialogWrapper.hideKeyboard()
                // The result is appended before the branch, so the CampaignPagesResult passed to
                // onCampaignFinished includes this page's answers.
                campaignPagesResult.append(result)
                // currentPage is still the page that produced the result, because the next page is
                // selected only in the REGULAR branch. For page types other than REGULAR and LAST,
                // the result is stored and nothing else happens.
                when (campaignPages.currentPage.type) {
                    PageType.REGULAR -> {
                        if (result.close == Int.one) {
                            campaignResultListener.onCampaignFinished(
                                campaignPagesResult,
                                currentCampaign,
                                isClosed
                            )
                        } else {
                            campaignPages.selectPageById(nextPageId)
                            showCurrentPage()
                        }
                    }

                    PageType.LAST -> {
                        campaignDialogWrapper.hideKeyboard()
                        campaignResultListener.onCampaignFinished(
                            campaignPagesResult,
                            currentCampaign,
                            isClosed
                        )
                    }

                    else -> {}
                }
            }

            override fun onFieldChanged(field: BaseFieldView) {
                campaignResultListener.onFieldsAnswered(currentCampaign, field)
            }
        }

        // The cast assumes the concrete page component type; any other PageComponentApi fails
        // here with a ClassCastException.
        val pageComponent = campaignComponent
            .builder()
            .build(pageStateListener, formListener)
        (pageComponent as AppComponent.CampaignComponent.PageComponent).inject(this)
        // The constructor uses campaignDialogWrapper on the next line, so the inject call must
        // have set it; otherwise the lateinit access throws.
        pageController = pageComponent
        campaignDialogWrapper.hideKeyboard()
    }

    lateinit var currentCampaign: Campaign
    lateinit var campaignPages: PageNavigator
    lateinit var campaignResultListener: CampaignListener
    lateinit var campaignPagesResult: CampaignPagesResult
    lateinit var campaignDialogWrapper: BaseFormView

    fun showCurrentPage() {
        val buttonViews = mutableListOf<RadioButtonHolder>()
        val fieldViews = mutableListOf<BaseFieldView>()

        with(campaignDialogWrapper) {
            // The title counts every page except the last. For example, with 4 pages, index 0
            // shows "1/3" and index 2 shows "3/3". Index 3 gives page 4, which equals the total,
            // so the title is empty.
            val currentPageNumber = campaignPages.currentIndex + 1
            val totalPages = campaignPages.pages.size
            if (currentPageNumber != totalPages) {
                titleView.text = "$currentPageNumber/${totalPages - 1}"
            } else {
                titleView.text = String.empty
            }

            // The container is cleared first so that views from the previous page do not stay on
            // screen.
            mUxFormContainer.removeAllViews()
            // Each field type maps to one view class. EMAIL and COMMENT share TextFieldView, and
            // HEADER and TEXT share HeaderFieldView. The when is exhaustive, so a new FieldType
            // needs a branch here.
            campaignPages.currentPage.fields.forEach { field: Field ->
                fieldViews.add(
                    inflateField(
                        when (field.type) {
                            FieldType.EMAIL -> TextFieldView(field, pageController)
                            FieldType.COMMENT -> TextFieldView(field, pageController)
                            FieldType.HEADER -> HeaderFieldView(field, pageController)
                            FieldType.RADIO_BUTTONS -> RadioFieldView(field, pageController)
                            FieldType.CHECK_BOXES -> CheckFieldView(field, pageController)
                            FieldType.SMILES -> ScaleFieldView(field, pageController)
                            FieldType.RATING -> RatingFieldView(field, pageController)
                            FieldType.TEXT -> HeaderFieldView(field, pageController)
                            FieldType.IMAGE -> ImageFieldView(field, pageController)
                            FieldType.NPS -> NpsFieldView(field, pageController)
                            FieldType.SCREENSHOT -> ScreenshotFieldView(field, pageController)
                        }
                    )
                )
            }
            campaignPages.currentPage.buttons.forEach { button: Button ->
                val buttonView: RadioButtonHolder =
                    when (button.type) {
                        ButtonType.REGULAR ->
                            PageButton(button, pageController)
                    }

                // Buttons are added to the form in the order the page lists them, right after the
                // fields.
                addFormButton(buttonView)

                buttonViews.add(buttonView)
            }
            transformManager.apply {
                // The previous page's fields are replaced, not merged, so transforms only see
                // views from the current page.
                fields.clear()
                fields.addAll(fieldViews)
                // Targets of a transform stay hidden until the transform shows them
                fields.forEach { field: BaseFieldView ->
                    if (campaign.transforms?.any { it.toField == field.field.id } == true) {
                        field.setViewVisible(false)
                    }
                }

                buttons.clear()
                buttons.addAll(buttonViews)
                // Buttons follow the same rule as fields: a button that a transform targets
                // through toButton starts hidden.
                buttons.forEach { button ->
                    if (campaign.transforms?.any { it.toButton == button.button.id } == true) {
                        button.setViewVisible(false)
                    }
                }
                // The last page closes itself after the campaign's autoclose delay
                if (campaignPages.currentPage.type == PageType.LAST && !allRequiredFieldsFilled()
                    && campaign.autoclose != 0
                ) {
                    // For example, with autoclose 5 the close runs on the main thread 5 seconds
                    // after the page is shown. The timer is started only when
                    // allRequiredFieldsFilled() returns false and autoclose is not 0.
                    compositeDisposable.add(
                        Completable.timer(campaign.autoclose.toLong(), TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::close)
                    )
                }
            }
            onClose()
        }
    }
}
