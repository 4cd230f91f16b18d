package paging

/** The outcome of a one-shot load: the loaded data, or the error message. */
sealed class ResourceWrapper<out T> {
    data class Success<out T>(val data: T?) : ResourceWrapper<T>()
    data class Error(val errorMessage: String?) : ResourceWrapper<Nothing>()
}
