package result

/** The outcome of a loaded list (my orders): the same Success/Error pair as [Result]. */
typealias ResultData<T> = Result<T>
