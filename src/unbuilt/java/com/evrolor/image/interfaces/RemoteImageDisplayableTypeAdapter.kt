package com.evrolor.image.interfaces

import java.lang.reflect.Type

import oo.h_2
import oo.i_2
import oo.j_2
import oo.o_2
import oo.p_2

import q40.v_2

// Chooses the concrete displayable from the name of the requested type
class RemoteImageDisplayableTypeAdapter : i_2<RemoteImageDisplayable>, p_2<RemoteImageDisplayable> {

    /**
     * The type's string form decides the class, so renaming a class changes which branch matches.
     */
    override fun deserialize(
        json: j_2,
        typeOfT: Type,
        context: h_2
    ): RemoteImageDisplayable {
        val input: String? = context.a(json, String::class.java)
        return when {
            // For the exact base type, input that parses as a URL becomes Prismic; anything else
            // is treated as a Talretor GUID without transparency.
            typeOfT.toString() == "RemoteImageDisplayable" ->
                if (v_2.f(input!!) != null)
                    PrismicImageDisplayable(input)
                else
                    TalretorImageDisplayable(input, false)

            typeOfT.toString().contains("Prismic") ->
                PrismicImageDisplayable(input!!)

            // Checked before the "Talretor" branch because the transparent type's name also contains
            // "Talretor".
            typeOfT.toString().contains("Transparent") ->
                TransparentTalretorImageDisplayable(guid = input!!)

            typeOfT.toString().contains("Talretor") ->
                TalretorImageDisplayable(input!!, false)

            else -> throw IllegalArgumentException("the type $typeOfT doesn't match any RemoteImageDisplayable")
        }
    }

    /**
     * Serialization always throws; these types are only ever read from JSON.
     */
    override fun serialize(
        src: RemoteImageDisplayable,
        typeOfSrc: Type,
        context: o_2
    ): j_2 = error("can't serialize a RemoteImageDisplayable")
}
