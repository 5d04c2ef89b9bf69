/*
 * Stands for a reference to MemberDeserializer.loadFunction taking a FunctionProto. Name, owner
 * and JVM signature describe that target for reflection. invoke passes its first argument as the
 * receiver and its second as the parameter.
 */
package app.reflect

import deserialization.MemberDeserializer
import functions.BiConsumer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import metadata.FunctionProto
import reflection.DeclarationContainer

class LoadFunctionReference(arity: Int) : FunctionReference(arity),
    BiConsumer<MemberDeserializer, FunctionProto, Any?> {

    override val name: String
        get() = "loadFunction"

    override fun getOwner(): DeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override fun invoke(p0: MemberDeserializer, p1: FunctionProto): Any? {
        return p0.loadFunction(p1)
    }

    companion object {
        /**
         * One shared instance; arity 2 counts the receiver plus the proto, matching the two
         * parameters of invoke.
         */
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
