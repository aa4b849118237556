package ng.jiji.utils.common

/**
 * Holds one value that is set later and read from any thread.
 */
class Holder<T> {
    @Volatile
    private var value: T? = null

    fun set(value: T?) {
        this.value = value
    }

    fun get(): T? = value
}
