// Stand-in names for kotlinx.coroutines' Job, as the view model and gesture code hold it.
package unnamed

typealias TaskHandle = kotlinx.coroutines.Job
typealias CancellableTask = kotlinx.coroutines.Job
