// Stand-in for the toolkit's vector converters under this short name: n is Float's.
package unnamed

object jc1 {
    @JvmField
    val n = VectorConverter(SuspendFunction1 { (it as Velocity).value })
}

/** Converts an animation vector back to its value (b). */
class VectorConverter(@JvmField val b: SuspendFunction1)
