// Stand-ins for the barcode library's Reed-Solomon pieces: the Galois field GF(size) from a
// primitive polynomial, polynomials over it and the failure to correct.
package unnamed

/** Evaluation points start at 2^0, or at 2^1 when shiftedBase. */
class GaloisField(primitive: Int, @JvmField val size: Int, generatorBase: Int) {
    @JvmField val shiftedBase = generatorBase == 1
    @JvmField val expTable = IntArray(size)
    @JvmField val logTable = IntArray(size)

    init {
        var x = 1
        for (i in 0 until size) {
            expTable[i] = x
            x = x shl 1
            if (x >= size) x = (x xor primitive) and (size - 1)
        }
        for (i in 0 until size - 1) logTable[expTable[i]] = i
    }

    @JvmField val zero = GaloisPolynomial(this, intArrayOf(0))
    @JvmField val one = GaloisPolynomial(this, intArrayOf(1))

    fun multiply(a: Int, b: Int) = if (a == 0 || b == 0) 0 else expTable[(logTable[a] + logTable[b]) % (size - 1)]

    fun inverse(a: Int): Int {
        if (a == 0) throw ArithmeticException()
        return expTable[size - logTable[a] - 1]
    }

    /** coefficient times x^degree. */
    fun monomial(degree: Int, coefficient: Int) =
        if (coefficient == 0) zero else GaloisPolynomial(this, IntArray(degree + 1).also { it[0] = coefficient })

    companion object {
        @JvmField val defaultField = GaloisField(0x011D, 256, 0)
    }
}

/** coefficients[0] is the highest degree's; leading zeros are dropped. */
class GaloisPolynomial(private val field: GaloisField, coefficients: IntArray) {
    /**
     * An empty array gives the zero polynomial here, unlike the barcode library's polynomial,
     * which throws IllegalArgumentException.
     */
    private val coefficients = coefficients.indexOfFirst { it != 0 }
        .let { if (it < 0) intArrayOf(0) else coefficients.copyOfRange(it, coefficients.size) }

    fun degree() = coefficients.size - 1

    fun isZero() = coefficients[0] == 0

    fun coefficient(degree: Int) = coefficients[coefficients.size - 1 - degree]

    fun evaluateAt(a: Int) = coefficients.reduce { result, c -> field.multiply(a, result) xor c }

    /** The sum, in this field also the difference. */
    fun plus(other: GaloisPolynomial): GaloisPolynomial {
        // Nothing checks that other uses this field, unlike the library, which throws
        // IllegalArgumentException for polynomials of different fields; times skips that check
        // too.
        val size = maxOf(coefficients.size, other.coefficients.size)
        return GaloisPolynomial(field, IntArray(size) { at(size - 1 - it) xor other.at(size - 1 - it) })
    }

    fun times(other: GaloisPolynomial): GaloisPolynomial {
        val product = IntArray(coefficients.size + other.coefficients.size - 1)
        for (i in coefficients.indices) {
            for (j in other.coefficients.indices) product[i + j] = product[i + j] xor field.multiply(coefficients[i], other.coefficients[j])
        }
        return GaloisPolynomial(field, product)
    }

    fun scale(scalar: Int) = timesMonomial(0, scalar)

    /** This times coefficient times x^degree. */
    fun timesMonomial(degree: Int, coefficient: Int) =
        GaloisPolynomial(field, IntArray(coefficients.size + degree) { if (it < coefficients.size) field.multiply(coefficients[it], coefficient) else 0 })

    private fun at(degree: Int) = if (degree < coefficients.size) coefficient(degree) else 0

    override fun toString() = coefficients.contentToString()
}

class CorrectionException(message: String) : Exception(message)
