package feedback.ui

/** One form page's component (AppComponent.CampaignComponent.PageComponent implements it). */
interface PageComponentApi {
    interface Builder {
        /**
         * Takes the page's close listener and result listener when the component is built.
         */
        fun build(listener: DialogCloseListener, resultListener: PageResultListener): PageComponentApi
    }
}
