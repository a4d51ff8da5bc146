/*
 * Callable reference to ResourceLoader.loadResource, bound to a receiver. Invoke casts its
 * argument to String and the receiver to ResourceLoader, then returns the loaded resource; name,
 * owner and signature give reflection the method's identity. An argument or receiver of the wrong
 * type throws ClassCastException.
 */
package app.resources

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class ResourceLoadFunction(arity: Int, receiver: Any?) : FunctionReference(arity, receiver), (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        val path = p1 as String
        return (receiver as ResourceLoader).loadResource(path)
    }


    override val name: String
        get() = "loadResource"

    override fun getOwner(): KDeclarationContainer {
        return ResourceLoader::class
    }

    override fun getSignature(): String {
        return "loadResource(Ljava/lang/String;)Ljava/io/InputStream;"
    }
}
