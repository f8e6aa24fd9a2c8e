/*
 * Searches the runtime class, then each superclass, and takes the first declared method with a
 * matching name and arity, private ones included. Argument types are not checked, and an exception
 * thrown by the call propagates to the caller.
 */
package app.ads

/**
 * Calls the method of that name and argument count on the target (the SDK's own listener that a
 * forwarder stands in front of); a target without it is left alone.
 */
object AdEventDispatcher {
    @JvmStatic
    fun dispatch(target: Any?, name: String, vararg args: Any?) {
        target ?: return
        var type: Class<*>? = target.javaClass
        while (type != null) {
            val method = type.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size }
            if (method != null) {
                method.isAccessible = true
                method.invoke(target, *args)
                return
            }
            type = type.superclass
        }
    }
}
