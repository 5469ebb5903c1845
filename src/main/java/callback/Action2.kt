package callback

/** 带一个参数的回调。 */
fun interface Action2<T> {
    fun invoke(value: T)
}
