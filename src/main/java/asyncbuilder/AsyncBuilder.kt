/*
 * Runs work held by a builder in coroutines that start on the main dispatcher, move the work to
 * the IO or Default dispatcher, and hand the result or a BusinessException back to a listener on
 * the main dispatcher. A factory method picks one of three private constructors, so a builder
 * holds one task, one void task or one list of tasks. An optional TaskCallback is set by chaining
 * and gets onStart before the work and onFinish after it. Each run method stores its job, adds a
 * DstLifecycleObserver for that job to the owner's lifecycle when an owner is given, and returns
 * the job in a JobHolder. The listener interfaces chain their default methods, so a caller
 * overrides whichever name it uses.
 */
package asyncbuilder

import androidx.lifecycle.LifecycleOwner
import com.talberel.asyncbuilder.DstLifecycleObserver
import com.talberel.base.business.BusinessException
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncBuilder<T> private constructor() : CoroutineScope {
    /**
     * Set by each run method to the job it launched, so a second run on the same builder replaces
     * the first one here.
     */
    private var job: Job? = null

    // A new Job is created on every access
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    /**
     * Only the field matching the constructor used is set; the other two stay null, and each run
     * method skips the null ones.
     */
    private var tasks: List<Task2<T>>? = null
    private var task: Task2<T>? = null
    private var voidTask: VoidTask? = null

    private var callback: TaskCallback? = null

    companion object {
        @JvmStatic
        fun <S> fromTask(task: Task2<S>): AsyncBuilder<S> {
            return AsyncBuilder(task)
        }

        @JvmStatic
        fun <S> fromVoidTask(task: VoidTask): AsyncBuilder<S> {
            // The type argument is free here because a void task yields no value.
            return AsyncBuilder(task)
        }

        @JvmStatic
        fun <S> fromList(observableList: List<Task2<S>>): AsyncBuilder<S> {
            return AsyncBuilder(observableList)
        }

        // The callers' other names for fromTask and fromVoidTask.
        @JvmStatic
        fun <S> create(task: Task2<S>): AsyncBuilder<S> = fromTask(task)

        @JvmStatic
        fun <S> create(task: VoidTask): AsyncBuilder<S> = fromVoidTask(task)

        @JvmStatic
        fun <S> from(task: Task2<S>): AsyncBuilder<S> = fromTask(task)

        @JvmStatic
        fun <S> fromSupplier(task: Task2<S>): AsyncBuilder<S> = fromTask(task)

        @JvmStatic
        fun <S> fromCallable(task: Task2<S>): AsyncBuilder<S> = fromTask(task)

        @JvmStatic
        fun <S> ofTask(task: Task2<S>): AsyncBuilder<S> = fromTask(task)

        @JvmStatic
        fun <S> task(task: Task2<S>): AsyncBuilder<S> = fromTask(task)

        @JvmStatic
        fun <S> supply(task: Task2<S>): AsyncBuilder<S> = fromTask(task)

        @JvmStatic
        fun <S> getTask(task: Task2<S>): AsyncBuilder<S> = fromTask(task)

        /**
         * Overloads fromList(List) by argument type, so passing a VoidTask builds a void-task
         * builder.
         */
        @JvmStatic
        fun <S> fromList(task: VoidTask): AsyncBuilder<S> = fromVoidTask(task)

        @JvmStatic
        fun <S> fromAction(task: VoidTask): AsyncBuilder<S> = fromVoidTask(task)

        @JvmStatic
        fun <S> ofVoid(task: VoidTask): AsyncBuilder<S> = fromVoidTask(task)

        @JvmStatic
        fun <S> fromVoid(task: VoidTask): AsyncBuilder<S> = fromVoidTask(task)

        @JvmStatic
        fun <S> runVoid(task: VoidTask): AsyncBuilder<S> = fromVoidTask(task)
    }

    /**
     * Changes this builder and returns it, so the call can sit in a chain before a run method.
     */
    fun withCallback(callback: TaskCallback): AsyncBuilder<T> {
        this.callback = callback
        return this
    }

    fun setCallback(callback: TaskCallback): AsyncBuilder<T> = withCallback(callback)

    fun setTaskCallback(callback: TaskCallback): AsyncBuilder<T> = withCallback(callback)

    // The callers' other names for resultInMain (IO thread unless a thread type is given).
    fun execute(owner: LifecycleOwner?, resultListener: ResultListener<T>): JobHolder =
        resultInMain(owner, 2, resultListener)

    /**
     * As in resultInMain, threadType 2 means IO and any other value means Default; the
     * two-argument forms pass 2.
     */
    fun execute(owner: LifecycleOwner?, threadType: Int, resultListener: ResultListener<T>): JobHolder =
        resultInMain(owner, threadType, resultListener)

    fun start(owner: LifecycleOwner?, resultListener: ResultListener<T>): JobHolder =
        resultInMain(owner, 2, resultListener)

    fun start(owner: LifecycleOwner?, threadType: Int, resultListener: ResultListener<T>): JobHolder =
        resultInMain(owner, threadType, resultListener)

    fun executeWithResult(owner: LifecycleOwner?, resultListener: ResultListener<T>): JobHolder =
        resultInMain(owner, 2, resultListener)

    fun startForResult(owner: LifecycleOwner?, resultListener: ResultListener<T>): JobHolder =
        resultInMain(owner, 2, resultListener)

    fun observe(owner: LifecycleOwner?, resultListener: ResultListener<T>): JobHolder =
        resultInMain(owner, 2, resultListener)

    fun subscribe(owner: LifecycleOwner?, resultListener: ResultListener<T>): JobHolder =
        resultInMain(owner, 2, resultListener)

    // The callers' other names for resultInMainAction.
    fun execute(owner: LifecycleOwner?, resultListener: ActionListener): JobHolder =
        resultInMainAction(owner, 2, resultListener)

    fun start(owner: LifecycleOwner?, resultListener: ActionListener): JobHolder =
        resultInMainAction(owner, 2, resultListener)

    fun subscribe(owner: LifecycleOwner?, resultListener: ActionListener): JobHolder =
        resultInMainAction(owner, 2, resultListener)

    fun executeAction(owner: LifecycleOwner?, resultListener: ActionListener): JobHolder =
        resultInMainAction(owner, 2, resultListener)

    fun executeWithAction(owner: LifecycleOwner?, resultListener: ActionListener): JobHolder =
        resultInMainAction(owner, 2, resultListener)

    fun startVoid(owner: LifecycleOwner?, resultListener: ActionListener): JobHolder =
        resultInMainAction(owner, 2, resultListener)

    fun executeMulti(owner: LifecycleOwner?, resultListener: MultiResultListener<T>): JobHolder =
        resultMultiInMain(owner, 2, resultListener)

    private constructor(voidTask: VoidTask) : this() {
        this.voidTask = voidTask
    }

    private constructor(tasks: List<Task2<T>>) : this() {
        this.tasks = tasks
    }

    private constructor(task: Task2<T>) : this() {
        this.task = task
    }

    /**
     * 单个任务,主线程获取结果
     * threadType 2 runs the task on the IO dispatcher, any other value on the Default dispatcher.
     */
    @JvmOverloads
    fun resultInMain(owner: LifecycleOwner?, threadType: Int = 2, resultListener: ResultListener<T>): JobHolder{
        // Because coroutineContext makes a fresh Job on each access, every launch gets its own
        // parent job rather than sharing one with earlier runs.
        val job1 = launch(Dispatchers.Main) {
            // Kept so the finally block can tell a cancellation apart from a failure or a success.
            var exception: Exception? = null
            callback?.onStart()
            try {
                // For a builder made from a void task or a list, task is null and the value is
                // null, which then reaches onSuccess.
                val value = withContext(if (threadType == 2) Dispatchers.IO else Dispatchers.Default) {
                    task?.call()
                }
                // A null result (a Void task) is delivered as it is.
                @Suppress("UNCHECKED_CAST")
                resultListener.onSuccess(value as T)
            } catch (e: Exception) {
                exception = e
                // A cancellation reaches neither onError nor onFinish. An exception thrown by
                // onSuccess itself is also caught and sent to onError.
                if (e !is CancellationException) {
                    if (e is BusinessException) {
                        resultListener.onError(e)
                    } else {
                        // Any other exception is wrapped with code 0x01 and the original as its
                        // cause.
                        resultListener.onError(BusinessException(0x01, e))
                    }
                }
            } finally {
                // Example: the job is cancelled while the task runs on IO, withContext throws
                // CancellationException, and onStart has run but onFinish never does.
                if (exception !is CancellationException) {
                    callback?.onFinish()
                }
            }
        }
        this.job = job1
        // With a null owner no observer is added and the job runs until it ends or the JobHolder
        // is used on it.
        owner?.lifecycle?.addObserver(DstLifecycleObserver(job1))
        return JobHolder(job1)
    }

    /**
     * 单个任务,主线程获取结果,执行一个无返回值的方法
     * threadType 2 runs the task on the IO dispatcher, any other value on the Default dispatcher.
     */
    @JvmOverloads
    fun resultInMainAction(owner: LifecycleOwner?, threadType: Int = 2, resultListener: ActionListener): JobHolder {
        val job1 = launch(Dispatchers.Main) {
            var exception: Exception? = null
            callback?.onStart()
            try {
                // Runs the void task, then the single task, then each list task in order,
                // discarding results; an exception stops the steps that follow.
                withContext(if (threadType == 2) Dispatchers.IO else Dispatchers.Default) {
                    // The builder may hold a void task, a task whose result is not wanted, or a list.
                    voidTask?.run()
                    task?.call()
                    tasks?.forEach { it.call() }
                }
                // Reached only after every step in the block above has returned without throwing.
                resultListener.onSuccess3()
            } catch (e: Exception) {
                exception = e
                if (e !is CancellationException) {
                    if (e is BusinessException) {
                        resultListener.onError(e)
                    } else {
                        resultListener.onError(BusinessException(0x01, e))
                    }
                }
            } finally {
                if (exception !is CancellationException) {
                    callback?.onFinish()
                }
            }
        }
        this.job = job1

        owner?.lifecycle?.addObserver(DstLifecycleObserver(job1))

        return JobHolder(job1)
    }

    /**
     * 多个,分线程,主线程获取结果
     * threadType 2 runs the tasks on the IO dispatcher, any other value on the Default dispatcher.
     */
    @JvmOverloads
    fun resultMultiInMain(owner: LifecycleOwner?, threadType: Int = 2, resultListener: MultiResultListener<T>): JobHolder {
        // Built with the CoroutineExceptionHandler key so that it is found as the exception
        // handler of the context it is added to.
        val out = CoroutineErrorHandler(CoroutineExceptionHandler, this, resultListener)
        // Nothing here catches; an exception from a task, from await or from the listener goes to
        // out, which reports it and calls onFinish.
        val job1 = launch(Dispatchers.Main + out) {
            callback?.onStart()
            val size = tasks!!.size
            // Every task is started at once, so they run at the same time on the chosen
            // dispatcher.
            val deferredList = tasks!!.map {
                async(if (threadType == 2) Dispatchers.IO else Dispatchers.Default) {
                    it.call()
                }
            }
            val valueList = arrayListOf<T>()
            // Awaiting in list order keeps results in task order: with tasks [a, b] where b
            // finishes first, valueList is still [a's value, b's value].
            repeat(size) {
                val await = deferredList[it].await()
                valueList.add(await)
            }
            resultListener.onSuccess2(valueList)
            // Reached only on success; on failure onFinish comes from the handler instead.
            callback?.onFinish()
        }
        this.job = job1

        owner?.lifecycle?.addObserver(DstLifecycleObserver(job1))

        return JobHolder(job1)
    }

    /**
     * Reports a failure from resultMultiInMain to its listener in the same way resultInMain does,
     * wrapping exceptions that are not BusinessException with code 0x01.
     */
    class CoroutineErrorHandler(
        key: CoroutineContext.Key<CoroutineExceptionHandler>,private val asyncBuilder: AsyncBuilder<*>,
        private val listener: AsyncBuilder.MultiResultListener<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Starts a new coroutine on the builder's scope, which gets its own fresh Job, so the
            // listener and onFinish run on the main dispatcher.
            asyncBuilder.launch(Dispatchers.Main) {
                if (exception is BusinessException) {
                    listener.onError(exception)
                } else {
                    listener.onError(BusinessException(0x01, exception))
                }
                asyncBuilder.callback?.onFinish()
            }
        }

    }

    /**
     * onSuccess2 forwards to onSuccess, whose default does nothing; overriding onSuccess2 means
     * onSuccess is no longer called.
     */
    interface MultiResultListener<T> {
        fun onSuccess2(value: List<T>) {
            onSuccess(value)
        }

        /** The other name of onSuccess2. */
        fun onSuccess(value: List<T>) {}

        /**
         * The only abstract member, so every implementation must handle the error.
         */
        fun onError(e: BusinessException)
    }

    /** The callers name the failure onError or onFailure. */
    interface ResultListener<T> {
        /**
         * The declared exception only matters to Java callers, which must then catch or declare
         * it.
         */
        @Throws(ClassNotFoundException::class)
        fun onSuccess(value: T)
        /**
         * Forwards to onFailure, whose default does nothing, so overriding either name works.
         */
        fun onError(e: BusinessException) {
            onFailure(e)
        }

        fun onFailure(e: BusinessException) {
        }
    }

    /** The callers name the success onSuccess3, onSuccess or onComplete, the failure onError or onFailure. */
    interface ActionListener {
        /**
         * Each default forwards to the next: onSuccess3 to onSuccess to onComplete. Overriding an
         * earlier link stops the later ones from running.
         */
        fun onSuccess3() {
            onSuccess()
        }

        fun onSuccess() {
            onComplete()
        }

        fun onComplete() {}

        /**
         * Forwards to onFailure, so errors are ignored unless one of the two is overridden.
         */
        fun onError(e: BusinessException) {
            onFailure(e)
        }

        fun onFailure(e: BusinessException) {}
    }

    /** The other name of ResultListener. */
    interface Callback<T> : ResultListener<T>

    /**
     * As a fun interface it can be written as a lambda in Kotlin; call may throw any Exception,
     * which the run methods report through onError.
     */
    fun interface Task2<S> {
        @Throws(Exception::class)
        fun call(): S
    }

    /** The other name of Task2. */
    interface Task<S> : Task2<S>

    /**
     * Not a fun interface, so Kotlin callers pass an object expression; run returns nothing and
     * its exceptions are reported like a task's.
     */
    interface VoidTask {
        @Throws(Exception::class)
        fun run()
    }

    /**
     * onStart runs on the main dispatcher before any work; onFinish is skipped when a run is
     * cancelled.
     */
    interface TaskCallback {
        fun onStart()
        fun onFinish()
    }

}
