/*
 * Several unrelated roles share one mutable three-slot holder, and the type fixed at construction
 * decides how the slots are read. Queue variants pair a single-thread executor in methodName with
 * a deque in methodHandler, and executeNext polls that deque and records the started task in
 * method. The type 10 variant collects BoundMethod entries keyed by full method name through
 * addMethod, then checks them against a ServiceSpec in build, so all addMethod calls must come
 * before build. The other callbacks cast the slots to whatever listener, queue or continuation the
 * caller stored, and a slot holding the wrong kind makes the cast throw.
 */
package app.transport.grpc

import dynamicfeatures.FeatureInstaller
import dynamicfeatures.InstallFailure

import background.BackgroundTask

import com.appodeal.ads.O_2
import com.appodeal.ads.S3
import com.appodeal.ads.i3_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.m_2
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.common.base.Preconditions
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager

import completable.BaseCompletion
import completable.CompletionObserver

import entries.Entry

import errors.ErrorUtils

import io.grpc.stub.p_2
import io.reactivex.exceptions.CompositeException
import io.sentry.android.core.x_2

import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import jobs.JobTask

import listeners.ChangeListener

import loadevents.LoadEvent
import loading.LoadListener
import loadtargets.LoadTarget

import relays.Relay

import rpc.BoundMethod
import rpc.MethodSpec
import rpc.ServiceBinding
import rpc.ServiceSpec

import sequences.ItemSequence

import slots.ValueSlot

import subscriptions.SubscriptionHandle

import text.Joiner

import work.WorkTask

import kotlin.coroutines.Continuation

/**
 * Holder shared by several unrelated variants; [type] selects the variant and the
 * three untyped slots hold whatever that variant needs.
 */
class TaskQueueHolder : CompletionObserver, OnFailureListener, m_2, LoadListener {
    @JvmField
    var method: Any? = null
    @JvmField
    var methodName: Any? = null
    @JvmField
    var methodHandler: Any? = null
    @JvmField
    val type: Int

    /**
     * Any type other than 13, 17 or 18 builds the JobTask queue, so type 11, which executeNext
     * reads as JobTask, comes from this branch.
     */
    constructor(type: Int) {
        this.type = type

        when (type) {
            // This variant keeps every slot empty.
            13 -> {}
            17 -> {
                // One core thread, one maximum thread and an unbounded LinkedBlockingQueue mean
                // submitted tasks run one at a time in submission order.
                methodName = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())
                methodHandler = ArrayDeque<WorkTask>()
                method = null
            }
            18 -> {
                methodName = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())
                methodHandler = ArrayDeque<BackgroundTask>()
                method = null
            }
            else -> {
                methodName = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())
                methodHandler = ArrayDeque<JobTask>()
                method = null
            }
        }
    }

    /**
     * The flag argument is not stored; the slots are assigned exactly as passed.
     */
    constructor(type: Int, methodName: Any?, methodHandler: Any?, method: Any?, flag: Boolean) {
        this.type = type
        this.methodName = methodName
        this.methodHandler = methodHandler
        this.method = method
    }

    constructor(method: Any?, type: Int, methodName: Any?, methodHandler: Any?) {
        this.type = type
        this.method = method
        this.methodName = methodName
        this.methodHandler = methodHandler
    }

    constructor(component: x_2) {
        type = 14
        methodName = component
        methodHandler = null
        method = null
    }

    constructor(component: x_2, data: ByteArray?) {
        type = 14
        methodName = component
        methodHandler = data
        method = null
    }

    /**
     * Builds two lists parallel to entries: index i holds a sequence over entry i's source items
     * and the object its factory created. An empty entries list leaves both lists empty.
     */
    constructor(entries: List<Entry>) {
        type = 15
        methodName = ArrayList<ItemSequence>(entries.size)
        methodHandler = ArrayList<Any?>(entries.size)
        method = entries

        for (i in entries.indices) {
            (methodName as ArrayList<ItemSequence>).add(ItemSequence(entries[i].source.items as List<*>))
            (methodHandler as ArrayList<Any?>).add(entries[i].factory.create())
        }
    }

    /**
     * The method map starts empty; addMethod fills it, and build checks it against the descriptor
     * kept in methodHandler.
     */
    constructor(serviceDescriptor: ServiceSpec) {
        type = 10
        methodName = serviceDescriptor.name
        method = HashMap<String, BoundMethod>()
        methodHandler = Preconditions.checkNotNull(serviceDescriptor, "serviceDescriptor")
    }

    /** Starts the next queued task, if any, and remembers it as the active one. */
    fun executeNext() {
        // Type 17 reads WorkTask and 11 reads JobTask, while every other type, including 18, reads
        // BackgroundTask.
        when (type) {
            11 -> {
                // poll returns null on an empty deque and method is overwritten anyway, so once
                // the queue drains the recorded task becomes null and nothing is submitted.
                val task = (methodHandler as ArrayDeque<JobTask>).poll()
                method = task
                if (task != null) {
                    task.executeOnExecutor(methodName as ThreadPoolExecutor)
                }
            }
            17 -> {
                val task = (methodHandler as ArrayDeque<WorkTask>).poll()
                method = task
                if (task != null) {
                    task.executeOnExecutor(methodName as ThreadPoolExecutor)
                }
            }
            else -> {
                val task = (methodHandler as ArrayDeque<BackgroundTask>).poll()
                method = task
                if (task != null) {
                    task.executeOnExecutor(methodName as ThreadPoolExecutor)
                }
            }
        }
    }

    override fun onLoaded() {
        val event = LoadEvent()
        System.currentTimeMillis()
        // The target comes from methodHandler and the event goes onto the queue in method, so
        // whatever drains that queue sees one event per callback.
        event.target = methodHandler as LoadTarget?
        Thread.currentThread().name
        (method as LinkedBlockingQueue<LoadEvent>).add(event)
    }

    /**
     * A failure records an event the same way as a success; neither s nor error is copied into it.
     */
    override fun onLoadFailed(s: String?, error: ReflectiveOperationException?) {
        val event = LoadEvent()
        System.currentTimeMillis()
        event.target = methodHandler as LoadTarget?
        Thread.currentThread().name
        (method as LinkedBlockingQueue<LoadEvent>).add(event)
    }

    /**
     * Logs, then passes the request from methodHandler and the object from method to the g_3
     * controller of methodName, with null as the third argument.
     */
    override fun a() {
        Log.debug("ViewAdRenderer", "VisibilityTracker", "onViewShown")
        val controller = (methodName as i3_2).g_3
        val adRequest = methodHandler as O_2
        val adObject = method as S3
        controller.u(adRequest, adObject, null)
    }

    override fun b() {
        Log.debug("ViewAdRenderer", "VisibilityTracker", "onViewTrackingFinished")
        val controller = (methodName as i3_2).g_3
        val adRequest = methodHandler as O_2
        val adObject = method as S3
        controller.q(adRequest, adObject, null)
    }

    /**
     * Both branches dispatch an InstallFailure for the modules in methodHandler and then resume
     * the continuation with success. The suspended caller therefore continues normally and learns
     * of the failure only through the dispatched result. A SplitInstallException is mapped from
     * its error code, and any other exception uses its localized message, or an empty string when
     * that is null.
     */
    override fun onFailure(exception: Exception) {
        if (exception is SplitInstallException) {
            (methodName as FeatureInstaller).dispatch(methodHandler as List<*>
                , InstallFailure(FeatureInstaller.errorMessage(exception.errorCode)))
            (method as Continuation<Unit>).resumeWith(Result.success(Unit))
        } else {
            (methodName as FeatureInstaller).dispatch(methodHandler as List<*>,
                InstallFailure(exception.localizedMessage ?: ""))
            (method as Continuation<Unit>).resumeWith(Result.success(Unit))
        }
    }

    override fun onError(error: Throwable) {
        val downstream = methodName as CompletionObserver?
        val source = try {
            // A missing fallback holder fails here and is reported downstream.
            (method as FallbackHolder).fallback
            // The value of the try is what InAppMessageStreamManager.z returns for the error, and
            // it becomes the next source.
            InAppMessageStreamManager.z(error)
        } catch (e: Throwable) {
            // Any other throwable from the lookup is reported downstream together with the
            // original error, and return stops the handler from subscribing.
            ErrorUtils.throwIfFatal(e)
            downstream!!.onError(CompositeException(e, error))
            return
        }
        if (source == null) {
            // A null source is reported as a NullPointerException whose cause is the original
            // error.
            val npe = NullPointerException("The CompletableConsumable returned is null")
            npe.initCause(error)
            downstream!!.onError(npe)
            return
        }
        (source as BaseCompletion).subscribe(Relay(this, 1))
    }

    /**
     * Completion is forwarded unchanged to the observer in methodName.
     */
    override fun onComplete() {
        (methodName as CompletionObserver).onComplete()
    }

    /**
     * For the type 10 variant this is the service name set by the constructor.
     */
    override fun getName(): String? {
        return methodName as String?
    }

    fun addMethod(spec: MethodSpec?, handler: p_2?) {
        // A null spec or handler throws NullPointerException, and a spec whose serviceName differs
        // from this service throws IllegalArgumentException. A full name that is already
        // registered throws IllegalStateException, so a rejected call leaves the map unchanged.
        // The handler is only null-checked, because the stored BoundMethod is built from the spec
        // alone.
        val checked = Preconditions.checkNotNull(spec, "method must not be null")
        Preconditions.checkNotNull(handler, "handler must not be null")
        val definition = BoundMethod(checked)
        val serviceName = methodName as String
        val fullName = checked.fullMethodName
        Preconditions.checkArgument(
            serviceName == checked.serviceName,
            "Method name should be prefixed with service name and separated with '/'. Expected service name: '%s'. Actual fully qualifed method name: '%s'.",
            serviceName,
            fullName
        )
        val handlers = method as HashMap<String, BoundMethod>
        Preconditions.checkState(
            !handlers.containsKey(fullName),
            "Method by same name already registered: %s",
            fullName
        )
        handlers.put(fullName, definition)
    }

    /** Builds the service binding, checking that bound methods and descriptor entries match one to one. */
    fun build(): ServiceBinding {
        val handlers = method as HashMap<String, BoundMethod>
        var descriptor = methodHandler as ServiceSpec?
        if (descriptor == null) {
            val methods = ArrayList<MethodSpec>(handlers.size)
            for (definition in handlers.values) {
                methods.add(definition.method)
            }
            val builder = ServiceSpec.newBuilder(methodName as String?)
            builder.methods.addAll(Preconditions.checkNotNull(methods, "methods"))
            descriptor = ServiceSpec(builder)
        }
        // A copy is consumed so that handlers stays intact for the result, and each descriptor
        // entry must remove a binding that holds the very same MethodSpec instance. For example,
        // bound A and B against descriptor [A] removes A, leaves B and throws the no-entry error
        // for B, while descriptor [A, C] throws at C.
        val registry = HashMap<String, BoundMethod>(handlers)
        for (spec in descriptor.methods as List<MethodSpec>) {
            val serverMethodDefinition = registry.remove(spec.fullMethodName)
            val fullName = spec.fullMethodName
            if (serverMethodDefinition == null) {
                throw IllegalStateException(Joiner.join2("No method bound for descriptor entry ", fullName))
            }
            if (serverMethodDefinition.method !== spec) {
                throw IllegalStateException(Joiner.join3("Bound method for ", fullName, " not same instance as method in service descriptor"))
            }
        }
        // Leftover entries are bound methods the descriptor does not list, and only the first one
        // is named in the error.
        if (!(registry.size <= 0)) {
            val str = "No entry in descriptor matching bound method " + registry.values.iterator().next().method.fullMethodName
            throw IllegalStateException(str)
        }
        return ServiceBinding(descriptor, handlers)
    }

    /**
     * The new handle replaces whatever the ValueSlot in methodHandler held.
     */
    override fun onSubscribe(handle: SubscriptionHandle?) {
        (methodHandler as ValueSlot).replace(handle)
    }

    fun putQueryInfo(key: String?, value: String?, info: QueryInfo?) {
        ((method as InfoRegistry).entries as HashMap<String?, String?>).put(key, value)
        // The relay is optional, so without it only the entries map is updated. The listener is
        // notified last, after both writes.
        val relay = methodHandler as Relay?
        if (relay != null) {
            (relay.store as ConcurrentHashMap<String?, QueryInfo?>).put(key, info)
        }
        (methodName as ChangeListener).onChanged()
    }
}
