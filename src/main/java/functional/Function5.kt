package functional

/**
 * Five-argument function type returning R; declares no invoke method.
 */
internal interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
