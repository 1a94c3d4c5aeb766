package feedback.ui

/**
 * Пользовательская реализация [KeyValueSink] на основе [LinkedHashMap], что сохраняет порядок
 * вставки.
 */
internal class KeyValueStore : KeyValueSink {

    /**
     * mutableMapOf returns a LinkedHashMap, so entriesView iterates in insertion order; re-adding
     * a key keeps its first position.
     */
    private val entries = mutableMapOf<String, String>()

    override fun add(key: String, value: String) {
        entries[key] = value
    }

    override fun clear() {
        entries.clear()
    }

    override fun entriesView(): Map<String, String> {
        return entries
    }
}
