/*
 * Packs three behaviours into one Function1, chosen by kind, which each secondary constructor
 * fixes along with how context, secondary and tertiary are filled. Kind 1 updates one of two
 * values read from the input and passes both to c_2.g. Kind 2 turns a reflected Field into a
 * result through property. Any other kind calls f on context and returns null. The constructor
 * arguments are stored as Any? and cast back in invoke, so each branch depends on its constructor
 * having stored matching types.
 */
package app.dispatch

import java.lang.reflect.Field
import java.lang.reflect.Modifier

class ReflectiveFieldMapper private constructor(
    val kind: Int,
    val enabled : Boolean,
    val context : Any?,
    val secondary : Any?,
    val tertiary: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 1 stores the target as context and the delegate as tertiary, and always sets secondary
     * to z5.w0_2.c.
     */
    constructor(target: Any?, delegate: androidx.appcompat.app.c_2) :
        this(1, false, target, z5.w0_2.c, delegate)

    /**
     * Kind 3 stores typeConstructor as context, which the else branch of invoke casts back.
     */
    constructor(list: List<*>, descriptor: uk.i_2, typeConstructor: jm.t0_2, enabled: Boolean) :
        this(3, enabled, typeConstructor, list, descriptor)

    constructor(property: nk.y0_2, enabled: Boolean, secondary: nk.f1_2, tertiary: nk.f1_2) :
        this(2, enabled, property, secondary, tertiary)

    override fun invoke(input: Any?): Any? {
        return when(kind){
            1 -> {
                val current = input as z5.z_2?
                var first = current?.d ?: z5.y0_2.d
                var second = current?.e ?: z5.y0_2.d
                // enabled selects which of the two values gets b applied; the other one is passed
                // on unchanged.
                if (enabled) {
                    second = second.b(context as z5.z0_2, secondary as z5.x0_2)
                } else {
                    first = first.b(context as z5.z0_2, secondary as z5.x0_2)
                }
                androidx.appcompat.app.c_2.g(
                    tertiary as androidx.appcompat.app.c_2,
                    current,
                    first,
                    second
                )
            }
            2 -> property(input as Field)
            else ->{
                (context as jm.t0_2).f()
                null
            }
        }

    }


    /**
     * Chooses a result constructor from four conditions: whether the field is handled as static,
     * tertiary's b(), enabled, and descriptorHolder.m(). For example, a static field with tertiary
     * b() false and enabled true gives ok.j_2(field, 2).
     */
    fun property(field: Field): ok.u_2 {
        val descriptorHolder = context as nk.y0_2
        val descriptor = descriptorHolder.o().k()
        val containing = (descriptor as wk.r_2).f_3()
        // When this holds, the field is accessed as an instance field whatever its modifiers
        val instanceAccess = vl.f_2.l(containing) && run {
            val outer = containing.f_3()
            !vl.f_2.n(outer, 2) && !vl.f_2.n(outer, 5) ||
                descriptor is hm.r_2 && rl.i_2.d(descriptor.z)
        }
        // Only a static field outside the instance-access case takes this path; the trailing
        // integer passed to j_2 or n_2 is 1 when tertiary's b() holds and 2 otherwise.
        if (!instanceAccess && Modifier.isStatic(field.modifiers)) {
            return if ((tertiary as nk.f1_2).b()) {
                if (enabled) {
                    if (descriptorHolder.m()) {
                        ok.i_2(field, false)
                    } else {
                        ok.j_2(field, 1)
                    }
                } else {
                    if (descriptorHolder.m()) {
                        ok.m_2(
                            field,
                            (secondary as nk.f1_2).b(),
                            false
                        )
                    } else {
                        ok.n_2(
                            field,
                            (secondary as nk.f1_2).b(),
                            1
                        )
                    }
                }
            } else {
                if (enabled) {
                    ok.j_2(field, 2)
                } else {
                    ok.n_2(
                        field,
                        (secondary as nk.f1_2).b(),
                        2
                    )
                }
            }
        }
        // Non-static fields, and static ones under instance access, end here: the trailing
        // argument is 0, or pc.a_2.r(descriptorHolder) when m() holds.
        return if (enabled) {
            if (descriptorHolder.m()) {
                ok.h_2(
                    field,
                    pc.a_2.r(descriptorHolder)
                )
            } else {
                ok.j_2(field, 0)
            }
        } else {
            if (descriptorHolder.m()) {
                ok.l_2(
                    field,
                    (secondary as nk.f1_2).b(),
                    pc.a_2.r(descriptorHolder)
                )
            } else {
                ok.n_2(
                    field,
                    (secondary as nk.f1_2).b(),
                    0
                )
            }
        }
    }



}
