// Stand-in for the toolkit's vector converters: FloatToVector is Float's.
package unnamed

object VectorConverters {
    @JvmField
    val FloatToVector = VectorConverter(SuspendFunction1 { (it as Velocity).value })
}

/** Converts an animation vector back to its value. */
class VectorConverter(@JvmField val convertFromVector: SuspendFunction1)
