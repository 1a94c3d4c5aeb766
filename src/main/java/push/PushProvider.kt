package push

/** A push service the app receives pushes through; [tag] names it to the push backend. */
interface PushProvider {
    /**
     * Nothing in this file reads or checks the tag.
     */
    val tag: String
}
