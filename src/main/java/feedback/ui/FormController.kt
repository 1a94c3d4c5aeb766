/*
 * Drives one form page of a campaign. Field views and radio buttons are registered in fields and
 * buttons, and field changes and button clicks arrive through FormListener. On each field change,
 * applyTransforms evaluates the campaign's transforms for the current page to show or hide target
 * fields and buttons, then notifies pageResultListener and clears button selection. On a button
 * click, onButtonClick checks required fields, closes the form on the last page, or picks a
 * navigation transform and sends a PageResult built from the fields that hold values. Visibility
 * set by applyTransforms feeds back into the required-field check, which only looks at visible
 * fields.
 */
package feedback.ui

import android.util.Log
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.PageResult
import ru.ixrenia.sdk.api.network.entities.PageType
import ru.ixrenia.sdk.api.network.entities.TransformType
import ru.ixrenia.sdk.api.network.entities.Transforms

internal class FormController(
    val currentCampaign: Campaign,
    val campaignPages: PageNavigator,
    val pageResultListener: PageResultListener,
    val compositeDisposable: CompositeDisposable
) : FormListener {
    /**
     * These lists are filled from outside. Lookups by id return the first entry with that id, so a
     * duplicate id shadows later entries.
     */
    var fields = mutableListOf<BaseFieldView>()
    var buttons = mutableListOf<RadioButtonHolder>()

    fun findField(id: String): BaseFieldView? {
        return fields.find { it.field.id == id }
    }

    fun findButton(id: String): RadioButtonHolder? {
        return buttons.find { it.button.id == id }
    }

    /**
     * Records the move from the current page to newPageId and keeps only field results whose value
     * is present. With no filled fields the array is empty.
     */
    fun createPageResult(newPageId: Int): PageResult {
        return PageResult(
            campaignPages.currentPage.id,
            newPageId,
            fields.filter { it.result.isValuePresent() }.map { it.result }.toTypedArray()
        )
    }

    override fun onButtonClick(baseButton: RadioButtonHolder) {
        Log.d(FormController::class.simpleName, baseButton.toString())

        // ищем подходящий фильтр
        var selected: Transforms? = null

        // без трансформаций нажатие не обрабатывается
        currentCampaign.transforms?.filter { it.fromPage == campaignPages.currentPage.id }
            ?.forEach {
                // Only transforms whose action has ordinal 1 steer navigation; applyTransforms
                // uses ordinal 0. Each match overwrites selected, so the last matching transform
                // in campaign order wins. A rule-less transform is taken only if nothing was
                // selected before it. For example, with [null-rule A, matching EQUAL B], B is
                // chosen; with [non-matching EQUAL B, null-rule A], A is chosen.
                if (it.action.ordinal == 1) when (it.rule) {
                    TransformType.EQUAL -> {
                        // EQUAL matches when the source field's availableTransforms holds any of
                        // the transform's strings. A missing field or missing value leaves
                        // accepted null, which counts as no match.
                        val accepted = it.fromField?.let { it1 -> findField(it1) }
                            ?.let { sField -> it.value?.stringArrayValues?.any { sValue -> sField.availableTransforms.contains(sValue) } }
                        if (true == accepted) selected = it
                    }
                    // FILLED and UNFILLED both look at the source field's buttonIds. A source
                    // field that is not on the page matches neither rule.
                    TransformType.FILLED -> {
                        it.fromField?.let { it1 ->
                            val isFilled =
                                findField(it1)?.let { bf -> bf.buttonIds.isNotEmpty() }
                                    ?: false
                            if (isFilled) selected = it
                        }
                    }
                    TransformType.UNFILLED -> {
                        it.fromField?.let { it1 ->
                            val isFilled =
                                findField(it1)?.let { bf -> bf.buttonIds.isEmpty() }
                                    ?: false
                            if (isFilled) selected = it
                        }
                    }
                    null -> if (selected == null) selected = it
                }
            } ?: return

        // если обязательные поля не заполнены - переводим кнопки в состояние True и остаемся на странице
        if (allRequiredFieldsFilled()) {
            // allRequiredFieldsFilled returns true here when a visible required field is still
            // empty, and it has already dispatched warnings to every such field. The click then
            // only marks the buttons and sends no result.
            buttons.forEach {
                it.setSelectedState(true)
            }
            return
        }

        // последняя страница - завершаем форму
        if (campaignPages.currentPage.type == PageType.LAST) {
            // On the last page no transform is consulted; the form closes and no PageResult is
            // sent.
            pageResultListener.onCloseRequested()
            return
        }

        // переходим на страницу выбранной трансформации (или пустую, если ничего не выбрано)
        val toPage = selected?.toPage ?: String.empty
        // The target page travels separately as toPage, while the PageResult's own next-page id is
        // Int.zero here.
        val result = createPageResult(Int.zero)
        pageResultListener.onPageResult(toPage, result)
    }

    override fun onFieldChanged(baseField: BaseFieldView) {
        applyTransforms(baseField)
    }

    /**
     * Ends the form as finished, as the last page's button does (the last page's autoclose timer).
     */
    fun close() {
        pageResultListener.onCloseRequested()
    }

    /**
     * Handles only transforms on the current page whose source is baseField and whose action has
     * ordinal 0; a transform without a rule is skipped. A target is shown when baseField satisfies
     * the rule, or when isTransformSatisfied or shouldEnableButton finds another source field
     * satisfying a transform to the same target. Because of this, one field clearing does not hide
     * a target that another field still unlocks.
     */
    fun applyTransforms(baseField: BaseFieldView) {
        Log.d(FormController::class.simpleName, baseField.toString())

        currentCampaign.transforms?.filter { it.fromPage == campaignPages.currentPage.id }
            ?.filter { it.fromField == baseField.field.id }?.forEach { transform ->
                if (transform.action.ordinal == 0) when (transform.rule ?: return@forEach) {

                    TransformType.EQUAL -> {
                        transform.toField?.let {
                            val targetField = findField(it) ?: return@let
                            val fieldChangedState = isTransformSatisfied(targetField, baseField)

                            // выполнено ли условие по значениям текущего поля
                            var uiChangedState = false

                            // For example, value strings [a, b] and a baseField whose
                            // availableTransforms contains b make uiChangedState true, so the
                            // target is shown whatever the other sources say.
                            transform.value?.stringArrayValues?.forEach { sValue ->
                                if (baseField.availableTransforms.contains(sValue)) {
                                    uiChangedState = true
                                }
                            }

                            // отмечаем в поле, применена ли трансформация
                            if (!uiChangedState && !fieldChangedState) baseField.removeTransform(
                                transform.id
                            ) else baseField.addTransform(transform.id)

                            // поле видимо, если условие выполнено текущим или другим полем
                            targetField.setViewVisible(uiChangedState || fieldChangedState)
                        }

                        // When a transform names both a toField and a toButton, this branch runs
                        // last, and its add or remove decides whether the id stays on baseField.
                        transform.toButton?.let {
                            val targetButton = findButton(it) ?: return@let

                            var buttonChangedState = false

                            val fieldChangedState =
                                shouldEnableButton(targetButton, baseField)

                            transform.value?.stringArrayValues?.forEach { sValue ->
                                if (baseField.availableTransforms.contains(sValue)) {
                                    buttonChangedState = true
                                }
                            }

                            if (!buttonChangedState && !fieldChangedState) baseField.removeTransform(
                                transform.id
                            ) else baseField.addTransform(transform.id)

                            // кнопка видима, если условие выполнено текущим или другим полем
                            val visible = buttonChangedState || fieldChangedState

                            targetButton.setViewVisible(visible)
                        }
                    }

                    // видимо, если текущее поле заполнено или условие выполнено другим полем
                    TransformType.FILLED -> {
                        transform.toField?.let {
                            val targetField = findField(it) ?: return@let
                            // FILLED uses only baseField.buttonIds and, unlike EQUAL, never adds
                            // or removes the transform id on baseField.
                            val state = baseField.buttonIds.isNotEmpty()

                            val visibleState = state || isTransformSatisfied(
                                targetField,
                                baseField
                            )

                            targetField.setViewVisible(visibleState)
                        }

                        transform.toButton?.let {
                            val targetButton = findButton(it) ?: return@let
                            val state = baseField.buttonIds.isNotEmpty() || shouldEnableButton(
                                targetButton, baseField
                            )

                            targetButton.setViewVisible(state)
                        }
                    }

                    // UNFILLED drives navigation in onButtonClick only and has no effect on
                    // visibility.
                    TransformType.UNFILLED -> Unit
                }
            }

        // Runs after all transforms are applied, even when the campaign has none, so the listener
        // sees the field with visibility already updated.
        pageResultListener.onFieldChanged(baseField)

        // сбрасываем состояние кнопок
        buttons.forEach {
            // Any field change clears button selection, including the true state that
            // onButtonClick sets when required fields were empty.
            it.setSelectedState(false)
        }
    }

    // true, если есть незаполненное видимое обязательное поле;
    // предупреждение обновляется у всех полей, поэтому без раннего выхода
    fun allRequiredFieldsFilled(): Boolean {
        // A field counts as empty when its availableTransforms is empty; hidden or non-required
        // fields map to true and are left untouched. For example, one visible required field with
        // no availableTransforms maps to false, all() is false, and the function returns true.
        return !fields.map {
            if (it.field.required == true && it.view.visibility == View.VISIBLE) {
                it.warningShown = it.availableTransforms.isEmpty()
                it.dispatchWarning()
                !it.warningShown
            } else true
        }.all { it }
    }

    // решает первая трансформация, исходное поле которой найдено
    fun shouldEnableButton(
        button: RadioButtonHolder,
        baseField: BaseFieldView
    ): Boolean {
        // Considers only other transforms on the current page that target this button from a
        // different source field, with action ordinal 0. EQUAL with a found source but no value
        // strings yields false rather than null, so it still decides the result. Rules other than
        // EQUAL and FILLED are skipped, and when no transform decides, the answer is false.
        return currentCampaign.transforms?.filter { it.fromPage == campaignPages.currentPage.id }
            ?.filter { it.toButton == button.button.id }?.filter { it.fromField != baseField.field.id }
            ?.filter { it.action.ordinal == 0 }?.firstNotNullOfOrNull {
                when (it.rule) {
                    TransformType.EQUAL -> {
                        val sField = findField(it.fromField ?: String.empty)
                        sField?.let { source ->
                            it.value?.stringArrayValues?.any { sValue ->
                                source.availableTransforms.contains(
                                    sValue
                                )
                            } ?: false
                        }
                    }
                    TransformType.FILLED -> {
                        val sField =
                            findField(it.fromField ?: String.empty)
                        sField?.buttonIds?.isNotEmpty()
                    }
                    else -> null
                }
            } ?: false
    }

    // решает первая трансформация, исходное поле которой найдено
    fun isTransformSatisfied(
        target: BaseFieldView,
        source: BaseFieldView
    ): Boolean {
        // Same evaluation as shouldEnableButton, keyed on the target field instead of a button.
        return currentCampaign.transforms?.filter { it.fromPage == campaignPages.currentPage.id }
            ?.filter { it.toField == target.field.id }?.filter { it.fromField != source.field.id }
            ?.filter { it.action.ordinal == 0 }?.firstNotNullOfOrNull {
                when (it.rule) {
                    TransformType.EQUAL -> {
                        val sField = findField(it.fromField ?: String.empty)
                        sField?.let { found ->
                            it.value?.stringArrayValues?.any { sValue ->
                                found.availableTransforms.contains(
                                    sValue
                                )
                            } ?: false
                        }
                    }
                    TransformType.FILLED -> {
                        val sField = findField(it.fromField ?: String.empty)
                        sField?.buttonIds?.isNotEmpty()
                    }
                    else -> null
                }
            } ?: false
    }
}
