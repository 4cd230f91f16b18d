package result

/** The outcome of a request read as a flow: Success with its data, or Error with the failure. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Throwable? = null, val message: String? = null) : ApiResult<Nothing>()
}
