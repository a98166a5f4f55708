// Stand-ins for the HTTP library's URL parameters: the builder interface, the builder of encoded
// names and values (in the order added), the read-only decoded view, the decoding and the UTF-8
// percent-encoding of names and values.
package unnamed

import java.net.URLDecoder

interface ValuesBuilder {
    fun isEmpty(): Boolean

    fun getSet(): Set<*>

    fun setValues(name: String, values: Iterable<*>)
}

class EncodedValuesBuilder : SharedBase() {
    @JvmField val values = LinkedHashMap<String, MutableList<String>>()

    override fun appendAll(name: String, values: Iterable<*>) {
        values.mapTo(this.values.getOrPut(name) { ArrayList() }) { it as String }
    }
}

class ValuesView(private val values: Map<String, List<String>>) {
    fun entries(): Set<Map.Entry<String, List<String>>> = values.entries
}

object ParameterCodec {
    /** The builder's names and values decoded; + is a space in values only. */
    @JvmStatic
    fun decode(builder: EncodedValuesBuilder): ValuesView {
        val decoded = LinkedHashMap<String, MutableList<String>>()
        for ((name, values) in builder.values) {
            values.mapTo(decoded.getOrPut(UrlEncoding.decode(name, false)) { ArrayList() }) { UrlEncoding.decode(it, true) }
        }
        return ValuesView(decoded)
    }
}

object UrlEncoding {
    /** Escapes all but letters, digits and -._~; a space is + when spaceToPlus, else %20. */
    @JvmStatic
    fun encode(text: String, spaceToPlus: Boolean): String = UrlCodec.encode(text, spaceToPlus)

    /** Undoes encode; + is a space only when plusIsSpace. */
    @JvmStatic
    fun decode(text: String, plusIsSpace: Boolean): String =
        URLDecoder.decode(if (plusIsSpace) text else text.replace("+", "%2B"), Charsets.UTF_8)
}
